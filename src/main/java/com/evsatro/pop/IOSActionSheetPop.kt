/*
 * Builds and shows a bottom sheet with a list of menu rows above a separate cancel text. Each
 * show() call creates a new dialog, keeps it in dialog and inflates the sheet layout. It then
 * styles the cancel text from the constructor options and each row from its IOSCommonMenuBean. A
 * row click passes the dialog, the row position and the bean to onItemClick, so the callback
 * decides whether to dismiss. Cancel always dismisses.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class IOSActionSheetPop(
    private val context: Context,
    private val items: List<IOSCommonMenuBean>,
    private var cancelTextColorRes : Int = R.color.color_999999,
    private var cancelTextSize : Float = 16f,
    private var cancelIsBold : Boolean = false,
    val onItemClick: (dialog: BottomSheetDialog, position: Int, itemBean: IOSCommonMenuBean) -> Unit
) {
    /**
     * Null until show() runs, and replaced by a new dialog on every later call.
     */
    var dialog: BottomSheetDialog? = null

    fun show() {
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ios_action_sheet, null)
        dialog?.setContentView(view)
        // A transparent window background lets only the inflated layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val rvItems = view.findViewById<RecyclerView>(R.id.rv_items)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        tvCancel.setTextColor(colorResources(cancelTextColorRes))
        tvCancel.textSize = cancelTextSize
        tvCancel.typeface = if (cancelIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        rvItems.layoutManager = LinearLayoutManager(context)
        rvItems.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 10dp gap below every row except the last. With three items, positions 0
                // and 1 get the gap and position 2 does not.
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                if (childAdapterPosition != items.size - 1)
                    outRect.bottom = dp2px(10)
            }
        })
        rvItems.adapter = object :
            BaseQuickAdapter<IOSCommonMenuBean, BaseViewHolder>(R.layout.item_ios_bottom_sheet, items.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: IOSCommonMenuBean) {
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                tvContent.text = item.content
                // A null contentColorRes falls back to color_323233.
                tvContent.setTextColor(colorResources(item.contentColorRes ?: R.color.color_323233))
                tvContent.typeface = if (item.contentIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tvContent.textSize = item.contentSize

                // layoutPosition is read at click time, so it matches the row's current place in
                // the list. The click does not close the dialog by itself.
                holder.itemView.throttleClicks {
                    dialog?.let {
                        onItemClick(it, holder.layoutPosition, item)
                    }
                }
            }
        }

        tvCancel.throttleClicks { dialog?.dismiss() }

        dialog?.show()
    }
}
