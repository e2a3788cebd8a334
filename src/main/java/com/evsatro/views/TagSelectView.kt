/*
 * Shows a list of selectable text tags in a RecyclerView inside this FrameLayout, and leaves the
 * selection rules to subclasses. Each renderView call first rebuilds dataList from copies of the
 * caller's items and runs the subclass hooks on them. Only after that does it install a layout
 * manager and an adapter whose bind step styles every tag from its isSelect flag. A tap on a tag,
 * or a call to selectItem(pos), ends in the abstract selectItem with the tapped copy and the live
 * adapter.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewBinding
import com.example.runfastpeisong.databinding.ViewTagSingleSelectBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.views.selectView.TagSelectViewLayoutConfig
import com.evsatro.views.selectView.TagSelectViewLayoutType
import com.qingyun.distributor.R

abstract class TagSelectView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * attachToParent is true, so the inflated RecyclerView becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val viewBinding: ViewTagSingleSelectBinding = ViewTagSingleSelectBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Holds copies of the caller's items, so changes to isSelect or text here never touch
     * sourceList. The margin and padding objects are still shared with the originals. The list is
     * refilled on every render.
     */
    internal val dataList = ArrayList<ItemSingleSelectBean>()
    /**
     * This flag is read only inside checkSelectIndex, so both render overloads set it before
     * calling that method.
     */
    private var doFirstSelect = false
    private var isGrid: Boolean = false
    private var rootBackgroundRes: Int = R.color.transparent
    private var layoutConfig: TagSelectViewLayoutConfig? = null

    /** 当RecyclerView使用 GridLayout 或 FlexboxLayout -> 使用该render函数 */
    fun renderView(
        isGrid: Boolean,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false
    ) {
        // These fields are assigned before checkSelectIndex runs, so the hooks it calls already
        // see this render's settings.
        this.doFirstSelect = doFirstSelect
        this.isGrid = isGrid
        this.rootBackgroundRes = rootBackgroundRes
        checkSelectIndex(sourceList)

        // Span count equals the item count, so every tag sits in one row with equal-width cells.
        // An empty list still gets a span count of 1, since GridLayoutManager rejects 0 with an
        // IllegalArgumentException.
        viewBinding.rvTagSingleSelect.layoutManager =
            if (isGrid) GridLayoutManager(context, dataList.size.coerceAtLeast(1))
            else FlexboxLayoutManager(context)
        viewBinding.rvTagSingleSelect.setBackgroundResource(rootBackgroundRes)
        // With no item animator, the notifyItemChanged calls made on selection redraw a tag at
        // once instead of running the default change animation.
        viewBinding.rvTagSingleSelect.itemAnimator = null
        viewBinding.rvTagSingleSelect.adapter =
            object : BaseCommonAdapter<ItemSingleSelectBean>(
                R.layout.item_tag_single_select_view,
                dataList
            ) {
                // Each bind restyles the tag entirely from isSelect, so a recycled view never
                // keeps the previous item's look. The text color line uses item!!, so this
                // overload needs a non-null item.
                override fun convert(holder: BaseCommonViewHolder, item: ItemSingleSelectBean?) {
                    super.convert(holder, item)
                    // The adapter is captured here because inside apply, this refers to the item
                    // binding and not the adapter.
                    val adapter = this
                    (holder.binding as ItemTagSingleSelectViewBinding).apply {
                        tvText.updateLayoutParams<RecyclerView.LayoutParams> {
                            setMargins(
                                item?.margin?.start ?: 0,
                                item?.margin?.top ?: 0,
                                item?.margin?.end ?: 0,
                                item?.margin?.bottom ?: 0
                            )
                            // In grid mode the tag fills its equal-width cell; in flex mode it
                            // wraps its text, so tags flow and wrap like words.
                            width = if (isGrid) LayoutParams.MATCH_PARENT
                            else LayoutParams.WRAP_CONTENT
                        }
                        tvText.setPadding(
                            item?.padding?.start ?: 0,
                            item?.padding?.top ?: 0,
                            item?.padding?.end ?: 0,
                            item?.padding?.bottom ?: 0
                        )
                        // The TextView textSize property takes sp, so a selectTextSize of 14 shows
                        // as 14sp. A null item gives 0f.
                        tvText.textSize =
                            item?.run { if (isSelect) selectTextSize else unSelectTextSize }
                                ?.toFloat() ?: 0f
                        tvText.setBackgroundResource(
                            item?.run { if (isSelect) selectBGRes else unSelectBGRes } ?: 0
                        )
                        tvText.setTextColor(
                            colorResources(
                                item!!.run { if (isSelect) selectTextColorRes else unSelectTextColorRes }
                            )
                        )
                        tvText.text = item?.text
                        tvText.setTypeface(item?.run { if (isSelect) selectTextBold else unSelectTextBold })
                        tvText.minWidth = item?.minWidth ?: 0

                        tvText.throttleClicks {
                            // The index is looked up when the tap happens, not captured at bind
                            // time, so it follows dataList's current contents. If no equal element
                            // remains the result is -1, and that value is passed on without the
                            // check that selectItem(pos) makes.
                            val selectIndex = dataList.indexOf(item!!)
                            selectItem(selectIndex, item, adapter)
                        }
                    }
                }
            }
    }

    /** 按 layoutConfig 指定的布局类型(LinearLayout、GridLayout、FlexboxLayout) -> 使用该render函数 */
    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectBean>,
        doFirstSelect: Boolean = false
    ) {
        this.doFirstSelect = doFirstSelect
        this.layoutConfig = layoutConfig
        this.rootBackgroundRes = rootBackgroundRes

        checkSelectIndex(sourceList)

        // This when is used as an expression without an else branch, so it compiles only because
        // these four branches cover every TagSelectViewLayoutType value.
        viewBinding.rvTagSingleSelect.layoutManager = when (layoutConfig.type) {
            TagSelectViewLayoutType.LINEARLAYOUT_HORIZONTAL ->
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            TagSelectViewLayoutType.LINEARLAYOUT_VERTICAL ->
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // spanCount goes to GridLayoutManager unchanged, and that constructor throws for
            // values below 1.
            TagSelectViewLayoutType.GRIDLAYOUT ->
                GridLayoutManager(context, layoutConfig.spanCount)
            TagSelectViewLayoutType.FLOWLAYOUT ->
                FlexboxLayoutManager(context)
        }
        viewBinding.rvTagSingleSelect.setBackgroundResource(rootBackgroundRes)
        viewBinding.rvTagSingleSelect.itemAnimator = null
        viewBinding.rvTagSingleSelect.adapter =
            object : BaseCommonAdapter<ItemSingleSelectBean>(
                R.layout.item_tag_single_select_view,
                dataList
            ) {
                override fun convert(holder: BaseCommonViewHolder, item: ItemSingleSelectBean?) {
                    super.convert(holder, item)
                    val adapter = this
                    (holder.binding as ItemTagSingleSelectViewBinding).apply {
                        // Unlike the grid overload, this bind step leaves tvText's width
                        // untouched, so the item layout's own width applies in every layout type.
                        tvText.updateLayoutParams<RecyclerView.LayoutParams> {
                            setMargins(
                                item?.margin?.start ?: 0,
                                item?.margin?.top ?: 0,
                                item?.margin?.end ?: 0,
                                item?.margin?.bottom ?: 0
                            )
                        }
                        tvText.setPadding(
                            item?.padding?.start ?: 0,
                            item?.padding?.top ?: 0,
                            item?.padding?.end ?: 0,
                            item?.padding?.bottom ?: 0
                        )
                        tvText.textSize =
                            item?.run { if (isSelect) selectTextSize else unSelectTextSize }
                                ?.toFloat() ?: 0f
                        tvText.setBackgroundResource(
                            item?.run { if (isSelect) selectBGRes else unSelectBGRes } ?: 0
                        )
                        // Here a null item falls back to color resource 0 rather than failing on
                        // !!.
                        tvText.setTextColor(
                            colorResources(
                                item?.run { if (isSelect) selectTextColorRes else unSelectTextColorRes } ?: 0
                            )
                        )
                        tvText.text = item?.text
                        tvText.setTypeface(item?.run { if (isSelect) selectTextBold else unSelectTextBold })
                        tvText.minWidth = item?.minWidth ?: 0

                        tvText.throttleClicks {
                            val selectIndex = dataList.indexOf(item)
                            selectItem(selectIndex, item!!, adapter)
                        }
                    }
                }
            }
    }

    /**
     * Public entry point for selecting a tag by position from outside. Only -1 and positions past
     * the end are ignored, so any other negative pos reaches dataList[pos] and throws.
     */
    fun selectItem(pos: Int) {
        if (pos == -1 || pos >= dataList.size)
            return

        val item = dataList[pos]
        // This unchecked cast requires that a renderView overload has already installed an
        // adapter.
        val adapter = viewBinding.rvTagSingleSelect.adapter as BaseCommonAdapter<ItemSingleSelectBean>
        selectItem(pos, item, adapter)
    }

    /**
     * For example, with three source items the hook calls run checkChildSelectBean(0..2) in list
     * order, then checkSelectIndexFinish once, then doFirstCallback if requested. All of this
     * happens before the caller installs the new adapter and layout manager.
     */
    private fun checkSelectIndex(sourceList: ArrayList<ItemSingleSelectBean>) {
        dataList.clear()
        sourceList.forEachIndexed { index, item ->
            val copyItem = ItemSingleSelectBean(
                item.id,
                item.text,
                item.unSelectTextColorRes,
                item.selectTextColorRes,
                item.unSelectBGRes,
                item.selectBGRes,
                item.selectTextSize,
                item.unSelectTextSize,
                item.minWidth,
                item.margin,
                item.padding,
                item.isSelect,
                item.selectTextBold,
                item.unSelectTextBold
            )
            dataList.add(copyItem)
            checkChildSelectBean(index, copyItem)
        }
        // The finish hook receives the caller's original list, not the copies in dataList.
        checkSelectIndexFinish(sourceList)
        if (doFirstSelect)
            doFirstCallback()
    }

    /** 更新其中某个text变化后 */
    fun notifyDataChangePos(pos: Int, text: String) {
        try {
            val item = dataList[pos]
            item?.text = text
            val adapter = viewBinding.rvTagSingleSelect.adapter
            adapter?.notifyItemChanged(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binding reads only isSelect, so a tap shows a visible change only when this implementation
     * updates isSelect on dataList entries and notifies the given adapter.
     */
    abstract fun selectItem(
        selectPos: Int,
        selectItem: ItemSingleSelectBean,
        adapter: BaseCommonAdapter<ItemSingleSelectBean>
    )

    /**
     * Called once per copied item, in list order, during every render. It can adjust the copy
     * before any binding happens.
     */
    abstract fun checkChildSelectBean(itemPos: Int, item: ItemSingleSelectBean)
    open fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectBean>) {
    }

    /**
     * Runs only when doFirstSelect is true, after checkSelectIndexFinish. The view still holds the
     * previous render's adapter at this point, or none on the first render.
     */
    open fun doFirstCallback() {
    }
}
