/*
 * Four WarningAdapters, indexed by tab type, each collect one paging flow from
 * WarningNewViewModel. The view model's currentTab drives everything tab-related: the pager page,
 * the tab colours, leaving choose mode and whether the right button is shown. After each page
 * update, an adapter pushes the keys of its loaded rows into that tab's id list in the view model.
 * Each tab's selection LiveData makes its adapter rebind and refreshes the count on the right
 * button. Row actions pass through confirmRow, and a batch confirm ends by updating ids, leaving
 * choose mode and refreshing that tab.
 */
package com.evsatro.center.activity.early_warning

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.runfastpeisong.databinding.ActivityWarningNewBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.pop.CommonTipsPop
import kotlinx.coroutines.launch

/**
 * 预警中心: four paged tabs (0 fail, 1 success, 2 repeal, 3 reminder) with corner counts, manual
 * handling per row, batch confirm of the selected rows and a voice notice on the reminder tab.
 */
class WarningNewActivity : BaseViewBindActivity<ActivityWarningNewBinding>() {

    /**
     * The view model holds all shared state: the current tab, the per-tab selected ids, the loaded
     * ids and the four paging flows.
     */
    private val viewModel: WarningNewViewModel by viewModels()

    private val titles = arrayOf("通知失败", "通知成功", "撤销订单", "催单提醒")
    private val tabViews = ArrayList<TextView>()
    /**
     * The list position is the tab type, so adapters[i], titles[i] and the flows below must stay
     * in the same order.
     */
    private val adapters = List(4) { WarningAdapter(it) }

    /** Whether the rows show their check marks and the right button confirms the selection. */
    private var choosing = false

    override fun getViewBinding(layoutInflater: LayoutInflater) =
        ActivityWarningNewBinding.inflate(layoutInflater)

    override fun initView() {
        binding.hand.tvTitle.text = "预警中心"
        binding.hand.btnRight.visibility = View.GONE
        binding.hand.btnBack.setOnClickListener { onBackPressed() }
        // The right text acts as a two-step button: the first tap enters choose mode and the
        // second sends the batch.
        binding.hand.tvRight.setOnClickListener {
            if (choosing) batchConfirm() else setChoosing(true)
        }

        // The tab bar is built in code. Each TextView has weight 1, so the four tabs share the
        // width equally.
        val tabBar = binding.llTabLayout.root
        tabBar.orientation = LinearLayout.HORIZONTAL
        titles.forEachIndexed { i, title ->
            val tv = TextView(this).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(0, 30, 0, 30)
                // A tab tap only moves the pager. The page-change listener then reports the
                // position, and the currentTab observer recolours the tabs.
                setOnClickListener { binding.pager.currentItem = i }
            }
            tabViews.add(tv)
            tabBar.addView(tv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }

        // A limit of 3 with 4 pages keeps every page instantiated once it has been created.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount() = 4
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val list = RecyclerView(this@WarningNewActivity)
                list.layoutManager = LinearLayoutManager(this@WarningNewActivity)
                // Each page gets a new RecyclerView but reuses the adapter from adapters, so
                // loaded rows survive a page being rebuilt.
                list.adapter = adapters[position].withLoadStateFooter(ReposLoadStateAdapter())
                container.addView(list)
                return list
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // This is the only path from a swipe or tab tap into the view model's tab state.
                viewModel.setCurrentTab(position)
            }
        })

        // The order here is fail, success, repeal, reminder, matching tab indices 0 to 3.
        listOf(viewModel.warningFailData, viewModel.warningSuccessData,
            viewModel.warningRepealData, viewModel.warningReminderData).forEachIndexed { i, flow ->
            lifecycleScope.launch { flow.collect { adapters[i].submitData(it) } }
            adapters[i].addOnPagesUpdatedListener {
                // After each page update, the keys of all loaded rows are published with nulls
                // dropped. Repeal and reminder rows contribute order_id, the others id.
                val ids = adapters[i].snapshot().items.mapNotNull { key(it) }.toMutableList()
                when (i) {
                    3 -> viewModel.reminderDataId.value = ids
                    2 -> viewModel.repealDataId.value = ids
                    1 -> viewModel.successDataId.value = ids
                    else -> viewModel.failDataId.value = ids
                }
            }
        }

        viewModel.currentTab.observe(this) { tab ->
            binding.pager.currentItem = tab
            tabViews.forEachIndexed { i, tv ->
                tv.setTextColor(if (i == tab) Color.parseColor("#FF6A00") else Color.parseColor("#333333"))
            }
            // Switching tabs always leaves choose mode, which clears the selection.
            setChoosing(false)
            // The fail tab is handled row by row; the others confirm in batches.
            viewModel.setShowChooseBtn(tab != 0)
        }
        viewModel.showChooseBtn.observe(this) {
            binding.hand.tvRight.visibility = if (it) View.VISIBLE else View.GONE
        }
        listOf(viewModel.selectFailId, viewModel.selectSuccessId,
            viewModel.selectRepealId, viewModel.selectReminderId).forEachIndexed { i, selected ->
            selected.observe(this) {
                adapters[i].notifyDataSetChanged()
                // currentTab.value is compared as an Int?, so before the first tab is set no text
                // update happens here.
                if (i == viewModel.currentTab.value) updateRightText()
            }
        }
    }

    /** Repeal and reminder rows are confirmed by order id, fail and success rows by their own id. */
    private fun key(item: NoticeBeanWithType): String? =
        if (item.type >= 2) item.notice.order_id else item.notice.id

    /**
     * A null selection becomes an empty list. Tab 0 and any unknown index read selectFailId.
     */
    private fun selectedOf(tab: Int): List<String> = when (tab) {
        3 -> viewModel.selectReminderId.value
        2 -> viewModel.selectRepealId.value
        1 -> viewModel.selectSuccessId.value
        else -> viewModel.selectFailId.value
    } ?: emptyList()

    private fun setChoosing(on: Boolean) {
        choosing = on
        // Leaving choose mode clears the selection, while entering it keeps whatever is there.
        if (!on) viewModel.setSelectId(emptyList())
        updateRightText()
        // All four adapters rebind because check-mark and action visibility depend on choosing.
        adapters.forEach { it.notifyDataSetChanged() }
    }

    private fun updateRightText() {
        // While choosing, the count comes from the view model, e.g. "确认(3)" with three rows
        // selected; otherwise the text is "选择".
        binding.hand.tvRight.text =
            if (choosing) "确认(${viewModel.getGetSelectDataIdSize()})" else "选择"
    }

    private fun batchConfirm() {
        // Falls back to tab 0 if no tab has been set yet.
        val tab = viewModel.currentTab.value ?: 0
        // The selection is copied before the request, so later taps do not change the ids that are
        // sent.
        val ids = selectedOf(tab).toList()
        val onSuccess: (List<String>) -> Unit = { done ->
            runOnUiThread {
                // Confirmed ids go to the view model first, then choose mode ends, then only this
                // tab reloads.
                viewModel.updateDataId(done)
                setChoosing(false)
                adapters[tab].refresh()
            }
        }
        // There is no branch for tab 0, so a confirm there sends nothing; the right button is
        // hidden on that tab.
        when (tab) {
            3 -> viewModel.postWarningReminderConfirm(ids, onSuccess)
            2 -> viewModel.postWarningRepealConfirm(ids, onSuccess)
            1 -> viewModel.postWarningSuccessConfirm(ids, onSuccess)
        }
    }

    /** Asks before a row action; the popup closes once the request succeeded, or on cancel. */
    private fun confirmRow(tab: Int, content: String, action: (() -> Unit) -> Unit) {
        // The ok callback receives the popup's view. The action is given a DismissAfterSuccess
        // built from this tab's refresh and that view, and calls it when its request succeeds.
        CommonTipsPop(
            this, "温馨提示", content,
            tvOkString = "确定", tvCancelString = "取消",
            ok = { view -> action(DismissAfterSuccess({ adapters[tab].refresh() }, view)) },
            cancel = DismissPopup
        ).show()
    }

    override fun onBackPressed() {
        // Back first leaves choose mode; only a second back closes the screen.
        if (choosing) setChoosing(false) else super.onBackPressed()
    }

    /**
     * The class is inner so binding can read choosing, viewModel and key; tab fixes which
     * selection and which row action apply.
     */
    private inner class WarningAdapter(val tab: Int) :
        PagingDataAdapter<NoticeBeanWithType, RowHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(parent)

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            // Rows whose item is null are left unbound.
            val item = getItem(position) ?: return
            val notice = item.notice
            val id = key(item) ?: ""
            holder.info.text = "订单号：${notice.order_id ?: ""}\n顾客电话：${notice.customer_tel ?: ""}"
            holder.check.visibility = if (choosing) View.VISIBLE else View.GONE
            // The mark is filled when the row's key is in this tab's selection.
            holder.check.text = if (selectedOf(tab).contains(id)) "●" else "○"
            holder.itemView.setOnClickListener {
                // Outside choose mode a row tap does nothing. Inside it, a one-item list goes to
                // the view model, which decides how the selection changes.
                if (choosing) viewModel.setSelectId(listOf(id))
            }
            // The action is hidden while choosing, so rows can only be selected then.
            holder.action.visibility = if (choosing) View.GONE else View.VISIBLE
            // Tabs 0 and 1 call manual handling with notice.id. Tabs 2 and 3 send a voice notice
            // with order_id, tel and the view model's dataType.
            when (tab) {
                0 -> {
                    holder.action.text = "人工处理"
                    holder.action.setOnClickListener {
                        // it is the callback passed in from confirmRow; the view model gets it
                        // together with the id.
                        confirmRow(tab, "确认已人工通知该顾客？") { viewModel.postWarningFailArtificial(notice.id ?: "", it) }
                    }
                }
                1 -> {
                    holder.action.text = "人工处理"
                    holder.action.setOnClickListener {
                        confirmRow(tab, "确认人工处理该预警？") { viewModel.postWarningSuccessArtificial(notice.id ?: "", it) }
                    }
                }
                else -> {
                    holder.action.text = "语音通知"
                    holder.action.setOnClickListener {
                        confirmRow(tab, "确认给顾客发送语音通知？") {
                            viewModel.sendMessage(notice.order_id ?: "", notice.customer_tel ?: "",
                                "${viewModel.dataType.value}", it)
                        }
                    }
                }
            }
        }
    }

    /** A plain row: check mark, order id and customer tel, and the row's action. */
    private class RowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        /**
         * The row views are created in code, so there is no layout file to edit.
         */
        val check = TextView(parent.context)
        val info = TextView(parent.context)
        val action = TextView(parent.context)

        init {
            (itemView as LinearLayout).apply {
                // MATCH_PARENT makes each row span the full list width.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(30, 24, 30, 24)
                check.setPadding(0, 0, 20, 0)
                action.setTextColor(Color.parseColor("#FF6A00"))
                addView(check)
                // The info text takes weight 1 and fills the middle, pushing the action to the
                // right edge.
                addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(action)
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<NoticeBeanWithType>() {
            // Rows count as the same item when both type and notice.id match, so equal ids on
            // different tabs never collide.
            override fun areItemsTheSame(oldItem: NoticeBeanWithType, newItem: NoticeBeanWithType) =
                oldItem.type == newItem.type && oldItem.notice.id == newItem.notice.id
            // The content check uses data-class equality, so any changed field rebinds the row.
            override fun areContentsTheSame(oldItem: NoticeBeanWithType, newItem: NoticeBeanWithType) =
                oldItem == newItem
        }
    }
}
