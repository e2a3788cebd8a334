/*
 * Fills in the selection hooks of TagSelectView for single choice, keeping the state in a
 * SingleSelectViewController. checkChildSelectBean keeps the first item flagged as selected and
 * clears the flag on any later ones. checkSelectIndexFinish falls back to the first item when none
 * was flagged. selectItem moves the selection on a tap and refreshes only the rows that changed.
 */
package com.evsatro.views.selectView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.views.selectView.controller.SingleSelectViewController

/**
 * Single choice over ItemSingleSelectNewBean items. The first item marked selected wins; with none,
 * the first item is selected. onSelect gets every tap (and, with doFirstSelect, the initial
 * selection). withAnim animates the change of selection.
 */
class TagSingleSelectView(context: Context, attrs: AttributeSet?) :
    TagSelectView<SingleSelectViewController>(context, attrs) {

    /**
     * Replaced on every renderView call; null means no callback.
     */
    private var onSelect: ((Int, ItemSingleSelectNewBean?) -> Unit)? = null

    override fun initController(): SingleSelectViewController = SingleSelectViewController()

    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectNewBean>,
        doFirstSelect: Boolean = false,
        withAnim: Boolean = false,
        onSelect: ((Int, ItemSingleSelectNewBean?) -> Unit)? = null
    ) {
        this.onSelect = onSelect
        clearDataList()
        super.renderView(layoutConfig, rootBackgroundRes, sourceList, doFirstSelect)
        if (withAnim) {
            getAdapter().recyclerView.itemAnimator = DefaultItemAnimator()
        }
    }

    override fun selectItem(
        selectPos: Int,
        selectItem: ItemSingleSelectNewBean,
        adapter: BaseCommonAdapter<ItemSingleSelectNewBean>
    ) {
        // previous is -1 for the first selection, and it equals selectPos when the selected item
        // is tapped again.
        val previous = mController.select(selectPos, selectItem)
        // With row 2 selected, a tap on 5 refreshes rows 2 and 5. A second tap on 2 refreshes only
        // row 2 and still calls onSelect.
        if (previous != -1 && previous != selectPos) {
            adapter.notifyItemChanged(previous)
        }
        adapter.notifyItemChanged(selectPos)
        onSelect?.invoke(selectPos, selectItem)
    }

    override fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectNewBean) {
        // If items 1 and 3 both arrive flagged, item 1 is selected and item 3's flag is cleared.
        // Unflagged items are simply set false again.
        if (item.isSelect && mController.selectPos == -1) {
            mController.select(itemPos, item)
        } else {
            item.isSelect = false
        }
    }

    override fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectNewBean>) {
        // Runs only when no item was flagged. An empty list leaves the selection at -1.
        if (mController.selectPos == -1 && dataList.isNotEmpty()) {
            mController.select(0, dataList[0])
        }
    }

    override fun doFirstCallback() {
        // With an empty list this passes -1 and null.
        onSelect?.invoke(mController.selectPos, mController.selectItem)
    }
}
