/*
 * Shows a paged list of study items, filtered by category and by studied status. Both filters live
 * on a view model shared with the host activity. Each filter change writes its value there,
 * scrolls the list to the top and calls onRefresh, which asks the paging adapter to reload. The
 * refresh load state drives the swipe spinner and the empty-data view. Tapping a row opens
 * StudyDetailWebActivity with that item's studyId.
 */
package com.evsatro.activity.study

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.example.runfastpeisong.databinding.FragmentStudyItemBinding
import com.example.runfastpeisong.databinding.FragmentStudyListBinding
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.model.StudyItem
import com.evsatro.pop.BottomListItemMenuBean
import com.evsatro.pop.BottomListPop
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.evsatro.views.ItemSingleSelectBean
import com.qingyun.distributor.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StudyFragment : BaseViewBindFragment<FragmentStudyListBinding>(), OnRefreshListener {

    /**
     * activityViewModels gives every fragment of the host activity the same instance, so the
     * filter values set here stay in it when this fragment's view is rebuilt.
     */
    private val viewModel: StudyCenterViewModel by activityViewModels()
    /**
     * Created in onViewCreated; before that, onRefresh and the load-state code do nothing because
     * of the safe calls.
     */
    var adapter: StudyAdapter? = null
    var isFirstLoad = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStudyListBinding =
        FragmentStudyListBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        renderTagView()

        // Categories load on first use: the first tap fetches them behind a progress dialog, and
        // later taps reuse the cached studyCategoryList.
        binding.llSelectClassify.throttleClicks {
            if (viewModel.studyCategoryList.isNotEmpty()) {
                showSelectPop()
            } else {
                showProgressDialog()
                // The popup only opens when the callback gets a non-null result, but the dialog is
                // dismissed in both cases so it cannot stay on screen.
                viewModel.getCategoryList("1") {
                    if (it != null) {// 只有查询到分类数据才显示
                        showSelectPop()
                    }
                    dismissProgressDialog()
                }
            }
        }

        binding.refresh.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = StudyAdapter()
        binding.recyclerView.adapter = adapter
        // Only the refresh state is handled, so loading more pages at the end of the list does not
        // toggle the spinner or the empty view.
        adapter?.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Loading -> {
                    binding.refresh.isRefreshing = true
                }

                is LoadState.NotLoading -> {
                    binding.refresh.isRefreshing = false
                    // Checked only once a refresh has finished: zero items shows llNoData, and any
                    // item hides it.
                    if (adapter?.itemCount == 0) {
                        binding.llNoData.visibility = View.VISIBLE
                    } else {
                        binding.llNoData.visibility = View.GONE
                    }
                }

                is LoadState.Error -> {
                    // On error only the spinner stops; llNoData keeps whatever visibility the last
                    // successful load gave it.
                    binding.refresh.isRefreshing = false
                }
            }
        }

        // Scoped to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest drops work on an older PagingData once a newer one is emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.studyList.collectLatest {
                adapter?.submitData(it)
                isFirstLoad = false
            }
        }
    }

    fun scrollViewToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, for example after returning from the detail
        // screen, so each row's study status is reloaded.
        onRefresh()
    }


    /**
     * 显示分类选择弹窗
     */
    fun showSelectPop() {
        // Index 0 is always the added "all" entry with id "0", so popup index i > 0 maps to
        // category i - 1; picking index 2 selects the second category.
        val list: ArrayList<BottomListItemMenuBean> = arrayListOf()
        list.add(BottomListItemMenuBean("0", "全部"))
        viewModel.studyCategoryList.forEach { list.add(BottomListItemMenuBean(it.id, it.name)) }

        // The current studyCategorizeId is passed in so the popup can mark the active entry.
        BottomListPop(
            requireContext(),
            list,
            viewModel.studyCategorizeId,
            {
                // A null id falls back to "0", the same value the "all" entry uses.
                viewModel.studyCategorizeId = list[it].id ?: "0"
                scrollViewToTop()
                onRefresh()
            }
        ).show()
    }


    /**
     * 渲染标签筛选
     */
    private fun renderTagView() {
        // The order of these adds sets the tag indexes: index 0 sends "0", 1 sends "1", 2 sends
        // "2"; only the first starts selected.
        val selectList = arrayListOf<ItemSingleSelectBean>()
        selectList.add(createSelectViewBean("0", "全部", true));
        selectList.add(createSelectViewBean("1", "已学习"));
        selectList.add(createSelectViewBean("2", "未学习"));

        // Tapping the second tag stores "1" in viewModel.studyStatus, then scrolls to the top and
        // reloads.
        binding.viewTagSingleSelect.renderView(selectList, true) { index, _ ->
            selectList[index].let { selectBean ->
                viewModel.studyStatus = selectBean.id ?: "0"
                scrollViewToTop()
                onRefresh()
            }
        }
    }

    /**
     * 创建ItemSingleSelectBean对象
     */
    private fun createSelectViewBean(
        id: String, text: String, isSelect: Boolean = false
    ): ItemSingleSelectBean {
        // Every tag gets the same colors, backgrounds, text sizes, typefaces and dp2px-converted
        // dimensions; only the id, the label and the initial selection differ.
        return ItemSingleSelectBean(
            id,
            text,
            R.color.color_666666, com.example.tencent_map.R.color.white,
            R.drawable.bg_corner_5dp_white, R.drawable.bg_corner_5dp_main,
            12, 12, dp2px(63),
            ItemSingleSelectBean.ViewMarginPadding(dp2px(0), dp2px(10), dp2px(0), dp2px(0)),
            ItemSingleSelectBean.ViewMarginPadding(dp2px(0), dp2px(7)),
            isSelect, Typeface.DEFAULT_BOLD, Typeface.DEFAULT
        )
    }


    /**
     * Swipe-to-refresh, onResume and both filters all reload through this method.
     */
    override fun onRefresh() {
        adapter?.refresh()
    }


    /**
     * Declared inner so the view holders can reach the fragment's requireContext and
     * startActivity.
     */
    inner class StudyAdapter : PagingDataAdapter<StudyItem, ViewHolder>(DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            StudyViewHolder(
                FragmentStudyItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            // getItem may return null for a position not yet loaded; such a row is left unbound.
            if (holder is StudyViewHolder && item != null) {
                holder.bindView(item)
            }
        }

        inner class StudyViewHolder(val itemBinding: FragmentStudyItemBinding) :
            ViewHolder(itemBinding.root) {

            fun bindView(item: StudyItem) {
                itemBinding.tvName.text = item.name
                itemBinding.tvType.text = item.categorizeName
                // The tvMust label shows only when auth is "1".
                itemBinding.tvMust.visibility =
                    if (item.auth == "1") View.VISIBLE else View.GONE
                // status 为 "1" 表示已学习
                if (item.status == "1") {
                    itemBinding.tvStudyBtn.text = "已学习"
                    // Both branches set the text, background and text color, because a recycled
                    // holder would otherwise keep the previous row's styling.
                    itemBinding.tvStudyBtn.background =
                        ContextCompat.getDrawable(
                            this@StudyFragment.requireContext(),
                            R.drawable.bg_corner_50_f3f4f6
                        )
                    itemBinding.tvStudyBtn.setTextColor(
                        ContextCompat.getColor(
                            this@StudyFragment.requireContext(), R.color.color_666666
                        )
                    )
                } else {
                    itemBinding.tvStudyBtn.text = "去学习"
                    itemBinding.tvStudyBtn.background =
                        ContextCompat.getDrawable(
                            this@StudyFragment.requireContext(),
                            R.drawable.bg_corner_50_main
                        )
                    itemBinding.tvStudyBtn.setTextColor(
                        ContextCompat.getColor(
                            this@StudyFragment.requireContext(),
                            com.example.tencent_map.R.color.white
                        )
                    )
                }
                // The listener is set again on every bind, so it always uses the studyId of the
                // item currently bound.
                itemBinding.root.setOnClickListener {
                    val intent = Intent(
                        this@StudyFragment.context,
                        StudyDetailWebActivity::class.java
                    )
                    intent.putExtra("study_id", item.studyId)
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<StudyItem> =
            object : DiffUtil.ItemCallback<StudyItem>() {
                override fun areItemsTheSame(
                    oldItem: StudyItem,
                    newItem: StudyItem
                ): Boolean {
                    // Status is part of identity here, so a row whose status changed counts as a
                    // different item and is removed and re-inserted rather than updated in place.
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(
                    oldItem: StudyItem,
                    newItem: StudyItem
                ): Boolean {
                    // Only id, name and status are compared, so a change limited to fields such as
                    // categorizeName or auth does not rebind the row.
                    return (oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.status == newItem.status)
                }
            }
    }
}
