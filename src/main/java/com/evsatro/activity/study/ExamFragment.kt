/*
 * Shows a paged, pull-to-refresh list of exam items that can be filtered by status tags and by a
 * category popup. Each filter choice is written into the activity-scoped StudyCenterViewModel, the
 * list scrolls to the top and the adapter is refreshed. The view model's examList flow feeds
 * PagingData into ExamAdapter. The adapter's refresh load state drives the swipe spinner and the
 * empty view. Every resume reloads the list, and tapping a row that is not passed opens
 * StartExamWebActivity.
 */
package com.evsatro.activity.study

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.runfastpeisong.databinding.FragmentExamBinding
import com.example.runfastpeisong.databinding.FragmentExamItemBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.ExamItem
import com.evsatro.pop.BottomListItemMenuBean
import com.evsatro.pop.BottomListPop
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.views.ItemSingleSelectBean
import com.qingyun.distributor.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * @Description:考试/测试
 */
class ExamFragment : BaseViewBindFragment<FragmentExamBinding>(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Scoped to the hosting activity, so the filter fields and the cached category list are shared
     * with whatever else in that activity uses this view model.
     */
    private val viewModel: StudyCenterViewModel by activityViewModels()
    /**
     * Created in onViewCreated; until then onRefresh is a no-op through the safe call.
     */
    private var adapter: ExamAdapter? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExamItem>() {
            override fun areItemsTheSame(oldItem: ExamItem, newItem: ExamItem): Boolean {
                // Status is part of identity, so an item whose status changes is treated as a
                // remove plus an insert rather than a rebind of the same row.
                return oldItem.id == newItem.id && oldItem.status == newItem.status
            }

            override fun areContentsTheSame(oldItem: ExamItem, newItem: ExamItem): Boolean {
                // Only id, name and status are compared, so a change to categorizeName or auth
                // alone does not rebind the row.
                return oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.status == newItem.status
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentExamBinding {
        return FragmentExamBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderTagView()
        binding.llSelectClassify.throttleClicks {
            // Categories already cached in the view model open the popup at once; otherwise they
            // are loaded with type "3". The popup then opens only for a non-null callback value,
            // and the progress dialog is dismissed in both cases.
            if (viewModel.examCategoryList.isNotEmpty())
                showSelectPop()
            else {
                showProgressDialog()
                viewModel.getCategoryList("3") {
                    it?.let {
                        showSelectPop()
                    }
                    dismissProgressDialog()
                }
            }
        }
        binding.refresh.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ExamAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.addLoadStateListener {
            // Only the refresh state is watched, so append loads never touch the spinner or the
            // empty view.
            when (it.refresh) {
                is LoadState.Loading -> {
                    binding.refresh.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    // Checked only once loading stops, so a filter with no results shows llNoData,
                    // and any result hides it.
                    if (adapter?.itemCount == 0)
                        binding.llNoData.visibility = View.VISIBLE
                    else binding.llNoData.visibility = View.GONE
                }

                is LoadState.Error -> {
                    // On error the spinner stops but llNoData keeps its previous visibility.
                    binding.refresh.isRefreshing = false
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the pending submitData when a new PagingData arrives, and the
            // collector is tied to the view lifecycle.
            viewModel.examList.collectLatest {
                adapter?.submitData(it)
                isFirstLoad = false
            }
        }
    }

    var isFirstLoad = true


    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, and again after returning from the exam screen, so item
        // statuses are reloaded.
        onRefresh()
    }


    private fun showSelectPop() {
        // "0" is prepended as the "all" entry, so popup index 0 maps to it and index n maps to
        // category n-1.
        val list: ArrayList<BottomListItemMenuBean> = arrayListOf(BottomListItemMenuBean("0", "全部"))
        viewModel.examCategoryList.forEach {
            list.add(BottomListItemMenuBean(it.id, it.name))
        }
        BottomListPop(requireContext(), list, viewModel.examCategorizeId, {
            // A null id falls back to "0", the "all" value.
            viewModel.examCategorizeId = list[it].id ?: "0"
            scrollViewToTop()
            onRefresh()
        }).show()
    }

    private fun renderTagView() {
        val list: ArrayList<ItemSingleSelectBean> = arrayListOf()
        // Tag ids go into viewModel.examStatus; "0" (all) starts selected, and "1" matches the
        // status the row binder styles as passed.
        list.add(createSelectViewBean("0", "全部", true))
        list.add(createSelectViewBean("2", "待考试", false))
        list.add(createSelectViewBean("1", "已通过", false))

        binding.viewTagSingleSelect.renderView(list, true) { index, view ->
            viewModel.examStatus = list[index].id ?: "0"
            scrollViewToTop()
            onRefresh()
        }
    }

    private fun createSelectViewBean(id: String, value: String, isSelect: Boolean = false): ItemSingleSelectBean {
        return ItemSingleSelectBean(
            id = id,
            text = value,
            unSelectTextColorRes = R.color.color_666666,
            selectTextColorRes = com.example.tencent_map.R.color.white,
            unSelectBGRes = R.drawable.bg_corner_5dp_white,
            selectBGRes = R.drawable.bg_corner_5dp_main,
            selectTextSize = 12,
            unSelectTextSize = 12,
            minWidth = dp2px(63),
            margin = ItemSingleSelectBean.ViewMarginPadding(
                dp2px(0),
                dp2px(10),
                dp2px(0),
                dp2px(0)
            ),
            padding = ItemSingleSelectBean.ViewMarginPadding(
                dp2px(0), dp2px(7)
            ),
            isSelect = isSelect,
            selectTextBold = Typeface.DEFAULT_BOLD,
            unSelectTextBold = Typeface.DEFAULT
        )
    }

    fun scrollViewToTop() {
        // Keeps new filter results from appearing below the old scroll position.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onRefresh() {
        // Reloads from the paging source; the Loading state that follows turns the spinner on.
        adapter?.refresh()
    }

    inner class ExamAdapter : PagingDataAdapter<ExamItem, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView =
                FragmentExamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StudyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem can return null (for example placeholders), and such rows are left unbound.
            if (holder is StudyViewHolder && item != null) {
                holder.bindView(item)
            }
        }

        inner class StudyViewHolder(val itemBinding: FragmentExamItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bindView(item: ExamItem) {
                itemBinding.tvName.text = item.name
                itemBinding.tvType.text = item.categorizeName
                // The required tag shows only when auth is exactly "1".
                itemBinding.tvMust.isVisible = item.auth == "1"
                // Status "3" hides the icon; "1" shows exam_pass on a green background; "2" shows
                // exam_no_pass on white; any other status gets white.
                itemBinding.ivPassStatus.isVisible = item.status != "3"

                if (item.status == "1") {
                    itemBinding.ivPassStatus.setImageResource(R.drawable.exam_pass)
                    itemBinding.root.setBackgroundResource(R.drawable.bg_corner_8dp_gradient_green)
                } else if (item.status == "2") {
                    itemBinding.ivPassStatus.setImageResource(R.drawable.exam_no_pass)
                    itemBinding.root.setBackgroundResource(R.drawable.bg_corner_8dp_white)
                } else {
                    itemBinding.root.setBackgroundResource(R.drawable.bg_corner_8dp_white)
                }
                // Passed items hide the exam button, and the click handler below also ignores
                // them.
                itemBinding.tvExamBtn.isVisible = item.status != "1"

                itemBinding.root.setOnClickListener {
                    if (item.status != "1") {
                        // The inner-class context is the fragment's; the exam is identified to the
                        // next screen through the "exam_id" extra.
                        val intent = Intent(context, StartExamWebActivity::class.java)
                        intent.putExtra("exam_id", item.examId)
                        startActivity(intent)
                    }
                }
            }

        }
    }

}
