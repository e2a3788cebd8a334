/*
 * An abstract FrameLayout that shows tag beans in a RecyclerView and leaves the selection rule to
 * subclasses. renderView stores its arguments, builds the controller through init, and copies the
 * caller's beans into dataList through checkSelectIndex, which calls the subclass hooks. It then
 * picks a layout manager from the config type and installs an adapter that styles each bean from
 * its isSelect and isCantSelect flags. Clicks on enabled items go to the interceptor first and,
 * unless it returns true, to the subclass's selectItem. renderView must run before the other
 * methods, because mController is lateinit and the adapter is only created there.
 */
package com.evsatro.views.selectView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewBinding
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewNewBinding
import com.example.runfastpeisong.databinding.ViewTagSingleSelectBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.views.selectView.controller.base.BaseNewSelectViewController
import com.qingyun.distributor.R

abstract class TagSelectView<BC : BaseNewSelectViewController<BC>>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the list view is a child of this layout as soon as it
     * is constructed.
     */
    private val viewBinding: ViewTagSingleSelectBinding =
        ViewTagSingleSelectBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The adapter is built on this same list instance, so changes made in place show up after a
     * notify call.
     */
    internal val dataList = arrayListOf<ItemSingleSelectNewBean>()
    private var rootBackgroundRes = R.color.transparent
    private var layoutConfig: TagSelectViewLayoutConfig? = null
    private var interceptorSelectItem: ((Int, ItemSingleSelectNewBean, BC) -> Boolean)? = null
    /**
     * When true, doFirstCallback runs after every checkSelectIndex, including the ones triggered
     * by setData.
     */
    private var doFirstSelect = false

    protected lateinit var mController: BC

    /**
     * Order matters: the controller must exist before it receives the interceptor and before
     * initView, since subclasses may use mController there. Each renderView creates a new
     * controller.
     */
    private fun init() {
        mController = initController()
        mController.setInterceptorSelectItem(interceptorSelectItem)
        initView()
    }

    /**
     * 初始化接口
     */
    abstract fun initController(): BC

    /**
     * 初始化view样式需要的属性值设置
     */
    open fun initView() {}

    /**
     * The full overload puts a defaulted doFirstSelect before the required interceptor, so this
     * overload lets callers leave the interceptor out and passes null.
     */
    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectNewBean>,
        doFirstSelect: Boolean = false
    ) {
        renderView(layoutConfig, rootBackgroundRes, sourceList, doFirstSelect, null)
    }

    /**
     * 渲染selectView
     * @param layoutConfig 布局配置
     * @param rootBackgroundRes rootView背景颜色
     * @param sourceList 单选组列表
     */
    fun renderView(
        layoutConfig: TagSelectViewLayoutConfig,
        rootBackgroundRes: Int,
        sourceList: ArrayList<ItemSingleSelectNewBean>,
        doFirstSelect: Boolean = false,
        interceptorSelectItem: ((Int, ItemSingleSelectNewBean, BC) -> Boolean)?,
    ) {
        // The fields are stored before init, so init hands the new interceptor to the controller.
        this.doFirstSelect = doFirstSelect
        this.rootBackgroundRes = rootBackgroundRes
        this.layoutConfig = layoutConfig
        this.interceptorSelectItem = interceptorSelectItem
        init()
        // Appends to dataList rather than replacing it; calling renderView twice with 3 beans
        // each, without clearDataList, leaves 6 items. The hooks run here, before any adapter is
        // attached on the first render.
        checkSelectIndex(sourceList)
        val layoutManager = when (layoutConfig.type) {
            TagSelectViewLayoutType.LINEARLAYOUT_HORIZONTAL -> LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            TagSelectViewLayoutType.LINEARLAYOUT_VERTICAL -> LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // spanCount gives the number of columns.
            TagSelectViewLayoutType.GRIDLAYOUT -> GridLayoutManager(context, layoutConfig.spanCount)
            TagSelectViewLayoutType.FLOWLAYOUT -> FlexboxLayoutManager(context)
        }
        viewBinding.rvTagSingleSelect.layoutManager = layoutManager
        viewBinding.rvTagSingleSelect.setBackgroundResource(rootBackgroundRes)
        // No item animator, so notifyItemChanged rebinds a row without the default change
        // animation.
        viewBinding.rvTagSingleSelect.itemAnimator = null
        viewBinding.rvTagSingleSelect.adapter = object : BaseCommonAdapter<ItemSingleSelectNewBean>(
            R.layout.item_tag_single_select_view_new,
            dataList
        ) {
            override fun convert(holder: BaseCommonViewHolder, item: ItemSingleSelectNewBean?) {
                super.convert(holder, item)
                // Captured here because inside apply and the click lambda `this` no longer refers
                // to the adapter.
                val adapter = this

                (holder.binding as ItemTagSingleSelectViewNewBinding).apply {
                    // The cast assumes llRoot is the item's root view inside the RecyclerView; a
                    // missing bean or missing margin falls back to 0 on each side.
                    llRoot.layoutParams = (llRoot.layoutParams as RecyclerView.LayoutParams).apply {
                        setMargins(
                            item?.margin?.start ?: 0,
                            item?.margin?.top ?: 0,
                            item?.margin?.end ?: 0,
                            item?.margin?.bottom ?: 0
                        )
                        // Grid cells stretch to their span width; the linear and flow layouts size
                        // items to their content.
                        width = if (layoutConfig.type == (TagSelectViewLayoutType.GRIDLAYOUT))
                            ViewGroup.LayoutParams.MATCH_PARENT
                        else
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    llRoot.setPadding(
                        item?.padding?.start ?: 0,
                        item?.padding?.top ?: 0,
                        item?.padding?.end ?: 0,
                        item?.padding?.bottom ?: 0
                    )

                    // The optional icon gets its own size and a start margin only; without textImg
                    // it is hidden, so a recycled row does not show a stale icon.
                    val textImg = item?.textImg
                    if (textImg != null) {
                        ivImg.visibility = View.VISIBLE
                        ivImg.setImageResource(textImg.imgRes)
                        ivImg.layoutParams = (ivImg.layoutParams as LinearLayout.LayoutParams).apply {
                            width = textImg.width
                            height = textImg.height
                            setMargins(textImg.marginStart, 0, 0, 0)
                        }

                        // The tint follows the selection state; when the matching tint res is
                        // null, no color filter is set in this pass.
                        if (item?.isSelect == true) {
                            textImg.selectTintImgRes?.let {
                                ivImg.setColorFilter(ContextCompat.getColor(context, it))
                            }
                        } else {
                            textImg.unSelectTintImgRes?.let {
                                ivImg.setColorFilter(ContextCompat.getColor(context, it))
                            }
                        }
                    } else {
                        ivImg.visibility = View.GONE
                    }

                    tvText.text = item?.text

                    imCollect.visibility = if (item?.isCollect == true) View.VISIBLE else View.GONE

                    // Bold is used only when the bean is both marked bold and selected; every
                    // other case resets to the default typeface.
                    tvText.typeface = if (item?.isBold == true && item.isSelect == true) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    llRoot.minimumWidth = item?.minWidth ?: 0
                    // Items that cannot be selected are disabled and get the cant-select size,
                    // background and color whatever their isSelect value, and no click handler is
                    // set for them here.
                    if (item?.isCantSelect == true) {
                        llRoot.isEnabled = false
                        tvText.textSize = item.cantSelectTextSize
                        llRoot.setBackgroundResource(item.cantSelectBGRes)
                        tvText.setTextColor(item.cantSelectTextColorRes.colorResources())
                    } else {
                        llRoot.isEnabled = true
                        // Selected beans use selectTextSize and the rest use unSelectTextSize;
                        // setTextSize(float) reads the value in sp.
                        tvText.textSize =
                            if (item?.isSelect == true) item.selectTextSize else item?.unSelectTextSize ?: 0f
                        llRoot.setBackgroundResource(
                            if (item?.isSelect == true)
                                item.selectBGRes
                            else item?.unSelectBGRes ?: 0
                        )
                        tvText.setTextColor(
                            (if (item?.isSelect == true) item.selectTextColorRes else item?.unSelectTextColorRes
                                ?: 0).colorResources()
                        )
                        // The position is looked up with indexOf when the click happens rather
                        // than at bind time. The interceptor called here is the one passed to this
                        // renderView call, not the field.
                        llRoot.throttleClicks {
                            // 拦截器返回 true 时不执行默认的选中逻辑
                            val result = interceptorSelectItem?.invoke(dataList.indexOf(item), item!!, mController) ?: false
                            if (!result) {
                                selectItem(dataList.indexOf(item), item!!, adapter)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses decide how a tap changes the isSelect flags in dataList and which rows the
     * adapter must refresh.
     */
    abstract fun selectItem(
        selectPos: Int,
        selectItem: ItemSingleSelectNewBean,
        adapter: BaseCommonAdapter<ItemSingleSelectNewBean>
    )

    /**
     * An out-of-range index is caught, printed, and returned as null instead of thrown.
     */
    fun getItem(pos : Int): ItemSingleSelectNewBean? {
        return try {
            dataList.get(pos)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * The unchecked cast fails when called before renderView has set an adapter.
     */
    fun getAdapter(): BaseCommonAdapter<ItemSingleSelectNewBean> {
        return viewBinding.rvTagSingleSelect.adapter as BaseCommonAdapter<ItemSingleSelectNewBean>
    }

    /**
     * Null when the row is not laid out (for example scrolled off screen) or when its binding is
     * of another type.
     */
    fun getItemViewBinding(itemPos: Int): ItemTagSingleSelectViewBinding? {
        return viewBinding.rvTagSingleSelect.findViewHolderForLayoutPosition(itemPos)?.let {
            val itemBinding = (it as BaseCommonViewHolder).binding
            if (itemBinding is ItemTagSingleSelectViewBinding)
                itemBinding
            else
                null
        }
    }

    /**
     * Programmatic selection: it goes straight to the subclass's selectItem, skipping the
     * interceptor, and does nothing for -1 or an index past the end.
     */
    fun selectItem(pos: Int) {
        if (pos != -1 && pos < dataList.size) {
            val bean = dataList[pos]
            val adapter = viewBinding.rvTagSingleSelect.adapter as BaseCommonAdapter<ItemSingleSelectNewBean>
            selectItem(pos, bean, adapter)
        }
    }

    /**
     * Only updates the stored field; the click handler already built in renderView keeps the
     * lambda it was given.
     */
    fun setInterceptorSelectItem(interceptorSelectItem: ((Int, ItemSingleSelectNewBean, BC) -> Boolean)?) {
        this.interceptorSelectItem = interceptorSelectItem
    }

    /**
     * Each bean is rebuilt field by field into a new instance, so flag changes in dataList do not
     * touch the caller's objects. Nested values such as children, margin and textImg are passed by
     * reference. The index given to checkChildSelectBean counts within sourceList, which matches
     * the dataList position only when dataList was empty beforehand. For example, with 2 existing
     * items, source index 0 lands at position 2.
     */
    private fun checkSelectIndex(sourceList: ArrayList<ItemSingleSelectNewBean>) {
        sourceList.forEachIndexed { index, bean ->
            val rightBean = ItemSingleSelectNewBean(
                id = bean.id,
                text = bean.text,
                count = bean.count,
                customData = bean.customData,
                textImg = bean.textImg,
                unSelectTextColorRes = bean.unSelectTextColorRes,
                selectTextColorRes = bean.selectTextColorRes,
                cantSelectTextColorRes = bean.cantSelectTextColorRes,
                unSelectBGRes = bean.unSelectBGRes,
                selectBGRes = bean.selectBGRes,
                cantSelectBGRes = bean.cantSelectBGRes,
                selectTextSize = bean.selectTextSize,
                unSelectTextSize = bean.unSelectTextSize,
                cantSelectTextSize = bean.cantSelectTextSize,
                isBold = bean.isBold,
                minWidth = bean.minWidth,
                margin = bean.margin,
                padding = bean.padding,
                isSelect = bean.isSelect,
                isCantSelect = bean.isCantSelect,
                isCollect = bean.isCollect,
                level = bean.level,
                children = bean.children,
                pid = bean.pid
            )
            dataList.add(rightBean)
            checkChildSelectBean(index, rightBean)
        }
        // Runs once after every bean has been copied, so subclasses can act on the whole list; the
        // optional first-select callback follows.
        checkSelectIndexFinish(sourceList)
        if (doFirstSelect)
            doFirstCallback()
    }

    open fun doFirstCallback() {}

    abstract fun checkChildSelectBean(
        itemPos: Int,
        item: ItemSingleSelectNewBean
    )

    open fun checkSelectIndexFinish(sourceList: ArrayList<ItemSingleSelectNewBean>) {}

    /**
     * With isRefresh false, several rows can be updated and then redrawn once with
     * notifyDataChangeAll; a bad index is caught and printed.
     */
    fun notifyDataChangePos(
        pos: Int,
        text: String,
        isRefresh: Boolean = true
    ) {
        try {
            dataList.get(pos)?.text = text
            if (isRefresh) {
                viewBinding.rvTagSingleSelect.adapter?.notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets one bean's flag only; it does not clear other selections, so single-choice rules are
     * left to the caller.
     */
    fun notifyDataChangePos(
        pos: Int,
        selectStatus: Boolean,
        isRefresh: Boolean = true
    ) {
        try {
            dataList.get(pos)?.isSelect = selectStatus
            if (isRefresh) {
                viewBinding.rvTagSingleSelect.adapter?.notifyItemChanged(pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebinds every row, for example after clearDataList or a batch of updates made with isRefresh
     * false.
     */
    fun notifyDataChangeAll() {
        viewBinding.rvTagSingleSelect.adapter?.notifyDataSetChanged()
    }

    /**
     * Appends and reruns the hooks, so call clearDataList first to replace the list rather than
     * extend it.
     */
    fun setData(sourceList: ArrayList<ItemSingleSelectNewBean>) {
        checkSelectIndex(sourceList)
        notifyDataChangeAll()
    }

    /**
     * The adapter is not notified, so the removed rows stay on screen until a notify call or
     * setData.
     */
    fun clearDataList() {
        dataList.clear()
    }
}
