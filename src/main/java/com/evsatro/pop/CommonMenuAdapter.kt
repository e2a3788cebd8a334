/*
 * Binds ItemCommonMenuBean rows for a CommonMenuPop menu. Each row looks up its own index in
 * pop.getContentArrayList() instead of using the holder position. It uses that index to hide the
 * divider on the last row, and passes it with the item to CommonMenuItemClick on tap. Rows with no
 * content text hide the second line and get larger vertical padding.
 */
package com.evsatro.pop

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evsatro.bean.ItemCommonMenuBean
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * 通用菜单列表
 */
class CommonMenuAdapter(
    private val pop: CommonMenuPop,
    list: ArrayList<ItemCommonMenuBean>
) : BaseQuickAdapter<ItemCommonMenuBean, BaseViewHolder>(R.layout.item_common_menu_pop, list) {
    override fun convert(holder: BaseViewHolder, item: ItemCommonMenuBean) {
        // indexOf matches by equals. Two equal items both get the first index, and an item missing
        // from the pop's list gets -1.
        val index = pop.getContentArrayList().indexOf(item)
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val vLine = holder.getView<View>(R.id.v_line)
        tvTitle.text = item.title
        // titleColorRes must be set, or the non-null assertion throws.
        tvTitle.setTextColor(colorResources(item.titleColorRes!!))
        // A null content and an empty one are treated alike. Example: null hides tvContent with
        // 15dp padding, while "abc" shows it with 6dp.
        if ((item.content ?: "") == "") {
            tvContent.visibility = View.GONE
            llContent.setPadding(0, dp2px(15), 0, dp2px(15))
        } else {
            tvContent.text = item.content
            tvContent.setTextColor(colorResources(item.contentColorRes!!))
            tvContent.visibility = View.VISIBLE
            llContent.setPadding(0, dp2px(6), 0, dp2px(6))
        }
        // Example: with 3 items, index 2 hides the divider.
        if (index == pop.getContentArrayList().size - 1) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        llContent.throttleClicks {
            CommonMenuItemClick(pop, index, item).invoke(it)
        }
    }
}
