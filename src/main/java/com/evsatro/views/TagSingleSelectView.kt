/*
 * Keeps exactly one tag item selected among those shown by the parent TagSelectView. The selected
 * position and item are tracked in lastSelectPos and lastSelectItem, with -1 and null meaning
 * nothing is selected. Each renderView overload stores the callback and clears this tracking
 * before delegating to the parent. checkChildSelectBean keeps only the first item already marked
 * as selected, and checkSelectIndexFinish falls back to index 0 when no item was marked.
 * selectItem moves the selection on a tap and reports it through onSelect.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.views.selectView.TagSelectViewLayoutConfig
import com.qingyun.distributor.R

/**
 * 类说明：滞后回调-> 从而实现初始化视图和回调两种操作分离
 */
class TagSingleSelectView(context: Context, attrs: AttributeSet?) : TagSelectView(context, attrs) {
    /**
     * -1 means nothing is tracked; selectItem then skips clearing and refreshing a previous row.
     */
    private var lastSelectPos = -1
    private var lastSelectItem: ItemSingleSelectBean? = null
    private var onSelect: ((Int,ItemSingleSelectBean?) -> Unit)? = null

    fun renderView(
        isGrid: Boolean,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false,
        onSelect: ((Int, ItemSingleSelectBean?) -> Unit)? = null
    ) {
        this.onSelect = onSelect
        // Reset before super.renderView so a selection from an earlier list does not carry over
        // into checkChildSelectBean.
        lastSelectPos = -1
        lastSelectItem = null
        super.renderView(isGrid, rootBackgroundRes, sourceList, doFirstSelect)
    }

    fun renderView(
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false,
        onSelect: ((Int, ItemSingleSelectBean?) -> Unit)? = null
    ) {
        this.onSelect = onSelect
        lastSelectPos = -1
        lastSelectItem = null
        super.renderView(false, R.color.transparent, sourceList, doFirstSelect)
    }

    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig,
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false,
        onSelect: ((Int, ItemSingleSelectBean?) -> Unit)? = null
    ) {
        this.onSelect = onSelect
        lastSelectPos = -1
        lastSelectItem = null
        super.renderView(layoutConfig, R.color.transparent, sourceList, doFirstSelect)
    }

    override fun selectItem(
        selectPos: Int,
        selectItem: ItemSingleSelectBean,
        adapter: BaseCommonAdapter<ItemSingleSelectBean>
    ) {
        // The old item is unmarked and its row refreshed before the new one is marked, so only one
        // row shows as selected.
        if (lastSelectPos != -1) {
            lastSelectItem?.isSelect = false
            adapter.notifyItemChanged(lastSelectPos)
        }
        selectItem.isSelect = true
        lastSelectItem = selectItem
        adapter.notifyItemChanged(selectPos)
        lastSelectPos = selectPos
        onSelect?.invoke(selectPos,selectItem)
    }

    override fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectBean) {
        // Only the first marked item seen while nothing is tracked stays selected; if items 1 and
        // 3 arrive marked, position 1 is kept and item 3 is cleared.
        if (lastSelectPos == -1 && item.isSelect) {
            //无选中子条目并且当前数据就是选中的
            item.isSelect = true
            lastSelectPos = itemPos
            lastSelectItem = item
        } else {
            //有选中的，重置选中状态为false
            item.isSelect = false
        }
    }

    override fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectBean>) {
        if (lastSelectPos == -1) {
            // With no item marked, index 0 becomes the selection; an empty list makes
            // sourceList[0] throw IndexOutOfBoundsException.
            lastSelectPos = 0
            lastSelectItem = sourceList[0]
            lastSelectItem!!.isSelect = true
        }
    }

    override fun doFirstCallback() {
        // Reports the tracked selection directly, without refreshing any rows as selectItem does.
        onSelect?.invoke(lastSelectPos,lastSelectItem)
    }
}
