/*
 * Shows a bottom sheet half the screen height tall with a snapping, wheel-style list of
 * contentArrayList, titled with a fixed label. When a scroll comes to rest, the view under the
 * snap point becomes the selection and is passed to the adapter. Tapping the sheet's root reports
 * the current selection through onItemClick and then dismisses, with onDismiss running first. The
 * context is held weakly and dereferenced with !!, so show() throws if the context has been
 * collected.
 */
package com.evsatro.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.PopCommonViewBottomCenterBinding
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R
import java.lang.ref.WeakReference

class SelectIDTypePop(
    val context: WeakReference<Context>,
    val contentArrayList: ArrayList<String>,
    val onItemClick: (xPopup: BasePopupView, itemIndex: Int, str: String) -> Unit,
    val onDismiss: (() -> Unit)? = null
) {
    private var xPopup: BasePopupView?=null

    companion object {

        fun getList(): ArrayList<String> {

            // Returns fourteen copies of the same label, so callers can tell entries apart only by
            // index.
            return arrayListOf("身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证", "身份证")
        }
    }


    fun show() {
        xPopup = XPopup.Builder(context.get())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .hasShadowBg(true)

            .asCustom(object : BottomPopupView(context.get()!!) {
                override fun getPopupHeight(): Int {
                    // Inside this anonymous view, context resolves to the view's own Context
                    // rather than the WeakReference, so no get() is needed.
                    return context.resources.displayMetrics.heightPixels / 2
                }

                override fun getMaxHeight(): Int {

                    return context.resources.displayMetrics.heightPixels
                }

                override fun getMaxWidth(): Int {

                    return context.resources.displayMetrics.widthPixels
                }

                override fun getShadowBgColor(): Int {
                    return super.getShadowBgColor()
                }

                override fun onCreate() {
                    val binding = PopCommonViewBottomCenterBinding.bind(popupImplView)
                    binding.tvTitle.text = "证件类型"
                    binding.rvContent.layoutManager =
                        LinearLayoutManager(context)
                    val adapter = WheelAdapter(contentArrayList)
                    binding.rvContent.adapter = adapter
                    binding.rvContent.addItemDecoration(LinearItemDecoration())
                    val helper = LinearSnapHelper()
                    helper.attachToRecyclerView(binding.rvContent)
                    val popupView: BasePopupView = this
                    // Starts at 0, so a tap made before any scroll settles reports the first
                    // entry.
                    var selectedPos = 0
                    // Once scrolling stops, mark the snapped item as selected
                    binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    // findSnapView returns null when there is no child to snap to.
                                    // In that case the selection keeps its previous value.
                                    val snapView = helper.findSnapView(binding.rvContent.layoutManager)
                                    val pos = snapView?.let { binding.rvContent.layoutManager?.getPosition(it) }
                                    if (pos != null) {
                                        adapter.setSelectedPosition(pos)
                                        selectedPos = pos
                                    }
                                }
                            }
                        }
                    })

                    binding.root.throttleClicks{
                        // getOrNull skips the callback for an empty list or an out-of-range
                        // position, but the sheet still dismisses.
                        contentArrayList.getOrNull(selectedPos)?.let { onItemClick(popupView, selectedPos, it) }
                        dismiss()
                    }
                }

                // onDismiss runs before the library dismissal, on every dismiss call, including
                // the one right after a selection.
                override fun dismiss() {
                    onDismiss?.invoke()
                    super.dismiss()
                }


                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_view_bottom_center
                }
            })

            .show()
    }


}
