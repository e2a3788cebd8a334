/*
 * Multi-selection tag view built on TagSelectView, with an optional select-all tag recognized by
 * an id equal to SELECT_ALL_TYPE. It keeps two parallel lists, one of selected beans and one of
 * their positions, aligned by index so a bean's index finds its position. checkChildSelectBean
 * builds this state from each item's initial flag, and checkSelectIndexFinish then applies the
 * empty-selection rule. selectItem updates the state on each tap and reports it through onSelect.
 * The rule is that when a select-all tag exists and nothing is selected, select-all becomes
 * selected, and choosing any other tag drops it.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.views.selectView.TagSelectViewLayoutConfig
import com.qingyun.distributor.R

class TagMoreSelectView(context: Context, attrs: AttributeSet?) : TagSelectView(context, attrs) {
    /**
     * Receives the tapped position and the view's own lists, not copies, so their contents change
     * on later taps.
     */
    var onSelect: ((selectPos: Int, selectPosList: ArrayList<Int>, selectBeanList: ArrayList<ItemSingleSelectBean>) -> Unit)? =
        null  //默认 -1是未选中

    /**
     * isHasSelectAll marks that a select-all tag was found; isSelectAll tracks whether it is
     * currently selected.
     */
    private var isHasSelectAll = false
    private var selectAllItem: ItemSingleSelectBean? = null
    private var selectAllItemPos: Int = -1
    private var isSelectAll = false

    //自己选中的，可能自己选中0个，就把全选选中
    private val selectedItemSelectBeanList = ArrayList<ItemSingleSelectBean>()
    private val selectedItemSelectPosList = ArrayList<Int>()

    fun renderView(
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false,
        onSelect: ((selectPos: Int, selectPosList: ArrayList<Int>, selectBeanList: ArrayList<ItemSingleSelectBean>) -> Unit)? = null
    ) {
        // The listener and the state are reset before the base render, so a new list never
        // inherits the previous list's selection.
        this.onSelect = onSelect
        resetSelectState()

        super.renderView(false, R.color.transparent, sourceList, doFirstSelect)
    }

    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig, sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false,
        onSelect: ((selectPos: Int, selectPosList: ArrayList<Int>, selectBeanList: ArrayList<ItemSingleSelectBean>) -> Unit)? = null
    ) {
        this.onSelect = onSelect
        resetSelectState()
        super.renderView(layoutConfig, R.color.transparent, sourceList, doFirstSelect)
    }

    private fun resetSelectState() {
        isHasSelectAll = false
        selectAllItem = null
        selectAllItemPos = -1
        isSelectAll = false
        selectedItemSelectBeanList.clear()
        selectedItemSelectPosList.clear()
    }

    override fun selectItem(
        selectPos: Int, selectItem: ItemSingleSelectBean,
        adapter: BaseCommonAdapter<ItemSingleSelectBean>
    ) {

        // Example: tags 2 and 4 are selected and select-all at 0 is tapped. Both are cleared and
        // refreshed, the lists empty, checkNoSelectCondition selects 0, and onSelect gets (0, [0],
        // [select-all]). Tapping select-all while it is already selected clears it and selects it
        // again, so it stays on.
        if(selectItem.id==SELECT_ALL_TYPE){
            clickSelectAll(adapter)
        }else{
            clickSelectOther(selectPos,selectItem,adapter)
        }
        checkNoSelectCondition(adapter)//判定没选中时的条件
        onSelect?.invoke(selectPos,selectedItemSelectPosList,selectedItemSelectBeanList)

    }

    override fun checkChildSelectBean(itemPos:Int,item: ItemSingleSelectBean) {

        // Only the first item with the select-all id becomes that tag; any later one gets its id
        // cleared and is treated as an ordinary tag.
        if(!isHasSelectAll&&(item.id?:"").equals(SELECT_ALL_TYPE)){//有个全选
            isHasSelectAll = true
            selectAllItem = item
            selectAllItemPos = itemPos

            // A preselected select-all is recorded and ends the handling of this item; items
            // handled after it are forced to unselected below.
            if (item.isSelect){
                isSelectAll = true
                selectedItemSelectPosList.add(selectAllItemPos)
                selectedItemSelectBeanList.add(item)
                return
            }
        }else if(isHasSelectAll){
            if((item.id?:"").equals(SELECT_ALL_TYPE)){//有个全选
                item.id = ""
            }
        }

        if(isSelectAll){//如果选择全选
            item.isSelect=false
        }

        if (item.isSelect) {
            selectedItemSelectBeanList.add(item)
            selectedItemSelectPosList.add(itemPos)
        }
    }

    override fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectBean>) {
        // No adapter is passed, so the state changes without any item refresh.
        checkNoSelectCondition()//判定没选中时的条件
    }

    override fun doFirstCallback() {
        // Reports the last recorded position, or -1 when nothing is selected.
        onSelect?.invoke(if(selectedItemSelectPosList.isNotEmpty()) selectedItemSelectPosList.last() else -1,selectedItemSelectPosList,selectedItemSelectBeanList)

    }

    //---------------------------------------------------其他选项方法----------------

    private fun checkNoSelectCondition(adapter: BaseCommonAdapter<ItemSingleSelectBean>?=null){
        if(isHasSelectAll){//有个全选
            // selectAllItem is non-null here because it is set together with isHasSelectAll.
            if (selectedItemSelectBeanList.size == 0){
                isSelectAll = true
                selectAllItem?.isSelect = true
                selectedItemSelectPosList.add(selectAllItemPos)
                selectedItemSelectBeanList.add(selectAllItem!!)
                adapter?.notifyItemChanged(selectAllItemPos)
            }
        }
    }



    private fun clickSelectAll(adapter: BaseCommonAdapter<ItemSingleSelectBean>) {
        var selectPos=0
        // A counter walks alongside the beans to read each matching position from the parallel
        // list.
        selectedItemSelectBeanList.forEach {
            it.isSelect = false
            adapter.notifyItemChanged(selectedItemSelectPosList[selectPos])
            selectPos++
        }
        selectedItemSelectPosList.clear()
        selectedItemSelectBeanList.clear()
    }





    private fun clickSelectOther(
        selectPos: Int,
        selectItem: ItemSingleSelectBean,
        adapter: BaseCommonAdapter<ItemSingleSelectBean>
    ) {

        if (isSelectAll) {//如果已选择了全选，那么把全选设置状态，并删除自己，其他的人自己选不选
            // The remove path finds the entry by bean, so selectPos plays no part here.
            clearOrAddOneItem(selectPos, selectAllItem!!, true)//删除全选

            isSelectAll = false
            adapter.data
            adapter.notifyItemChanged(selectAllItemPos)

        }

        selectItem.run {
            // After the toggle, a now-selected item is added and a now-unselected one is removed.
            // Example: only tag 3 is selected and tapped again; it is removed, the lists empty,
            // and checkNoSelectCondition selects select-all again.
            this.isSelect = !this.isSelect
            clearOrAddOneItem(selectPos, this, !this.isSelect)//自己选中或者取消，根据上面单选或多选给自己插入删除
            adapter.notifyItemChanged(selectPos)
        }

    }

    private fun clearOrAddOneItem(
        selectPos: Int,
        selectItem: ItemSingleSelectBean,
        isClearItem: Boolean
    ) {
        if (isClearItem) {//清除一个item状态和列表

            // The position is removed at the bean's index, which relies on the two lists staying
            // aligned; a bean not in the list is left unchanged.
            var indexOf = selectedItemSelectBeanList.indexOf(selectItem)
            if (indexOf != -1) {
                selectItem.isSelect = false
                selectedItemSelectBeanList.remove(selectItem)
                selectedItemSelectPosList.removeAt(indexOf)
            }
        } else {//增加一个item状态和列表
            selectItem.isSelect = true
            selectedItemSelectBeanList.add(selectItem)
            selectedItemSelectPosList.add(selectPos)
        }
    }


    companion object {
        const val SELECT_ALL_TYPE = "all"
    }
}
