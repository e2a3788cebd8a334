/*
 * Shows a bottom-sheet menu of sort options with XPopup and reports the tapped option through
 * onItemClick, passing the popup, the row's index and the bean. show() builds the popup, binds its
 * layout, and fills a RecyclerView whose rows read title, subtitle and colours from each
 * SortItemMenuBean. The companion factories build those option lists from the sort code stored on
 * GlobalVariables.user. The entry whose code matches that stored value is coloured with
 * R.color.main, so the current choice stands out. The popup is kept in xPopup so a row's click can
 * hand it back, for example so the callback can dismiss it.
 */
package com.evsatro.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.runfastpeisong.databinding.PopCommonMenuBinding
import com.evsatro.global.GlobalVariables
import com.evsatro.util.colorResources
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.qingyun.distributor.R

/**
 * 订单排序弹窗
 */
class OrderSortPop(
    val context: Context,
    val contentArrayList: ArrayList<SortItemMenuBean>,
    val onItemClick: (BasePopupView?, Int, SortItemMenuBean) -> Unit
) {
    /**
     * Null until show() runs. Row clicks read it when they fire, not when they are bound, so they
     * always get the popup from the most recent show() call.
     */
    private var xPopup: BasePopupView? = null

    /**
     * Each call builds a new popup and replaces xPopup, so calling it twice leaves the first popup
     * with no reference held here.
     */
    fun show() {
        // asCustom returns the popup view, which is stored before show() is called on it, so it is
        // set before any row can be tapped.
        xPopup = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .asCustom(object : BottomPopupView(context) {

                // BottomPopupView inflates this layout into popupImplView, which onCreate then
                // binds instead of inflating again.
                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_menu
                }

                override fun onCreate() {
                    val binding = PopCommonMenuBinding.bind(popupImplView)
                    // Taps on the layout root are routed through throttleClicks and close the
                    // popup without calling onItemClick.
                    binding.root.throttleClicks {
                        dismiss()
                    }

                    // Adds a 5 dp top inset, converted to pixels by dp2px, above the first row.
                    binding.rvContent.setPadding(0, 5.dp2px(), 0, 0)
                    binding.rvContent.layoutManager = LinearLayoutManager(context)
                    // The adapter is backed by the same contentArrayList passed to the
                    // constructor, so rows appear in that list's order and the index below refers
                    // to it.
                    binding.rvContent.adapter = object :
                        BaseQuickAdapter<SortItemMenuBean, BaseViewHolder>(
                            R.layout.item_order_sort_pop,
                            contentArrayList
                        ) {
                        // Binds one row. Views are recycled, so every visibility is set in both
                        // branches rather than only in one.
                        override fun convert(holder: BaseViewHolder, item: SortItemMenuBean) {
                            // indexOf compares entries with equals, so if two entries are equal,
                            // both rows get the index of the first one. That index drives the
                            // divider and the callback.
                            val index = contentArrayList.indexOf(item)
                            val llContent = holder.getView<LinearLayout>(R.id.ll_content)
                            val tvTitle = holder.getView<TextView>(R.id.tv_title)
                            val tvSubTitle = holder.getView<TextView>(R.id.tv_sub_title)
                            val vLine = holder.getView<View>(R.id.v_line)

                            // The divider is hidden only under the last row. With five entries,
                            // index 4 hides it and indexes 0 to 3 show it.
                            if (index == contentArrayList.size - 1) {
                                vLine.visibility = View.GONE
                            } else {
                                vLine.visibility = View.VISIBLE
                            }

                            // A null or empty subtitle hides the subtitle view entirely.
                            if (item.subTitle.isNullOrEmpty()) {
                                tvSubTitle.visibility = View.GONE
                            } else {
                                tvSubTitle.visibility = View.VISIBLE
                            }

                            // A null colour id leaves the title's text colour as it was. A
                            // non-null id is resolved through colorResources.
                            if (item.titleColorRes != null) {
                                tvTitle.setTextColor(item.titleColorRes!!.colorResources())
                            }
                            if (item.subTitleColorRes != null) {
                                tvSubTitle.setTextColor(item.subTitleColorRes!!.colorResources())
                            }

                            // Text is assigned even when the subtitle is null or empty, so a
                            // recycled view never keeps a previous row's words.
                            tvTitle.text = item.title
                            tvSubTitle.text = item.subTitle

                            // The click passes xPopup, the row index and the bean, and does not
                            // close the popup itself. Closing it is left to onItemClick.
                            llContent.throttleClicks {
                                onItemClick(xPopup, index, item)
                            }
                        }
                    }
                }

            })
        xPopup?.show()
    }

    companion object {

        /**
         * Returns five options keyed on group_order, with codes in display order 1, 0, 4, 3, 2.
         * Each bean takes code, title, title colour, subtitle wrapped in parentheses, and subtitle
         * colour. A matching code gets R.color.main for both texts; others get color_333333 and
         * color_666666. For example, group_order "4" highlights the third row. A null user or an
         * unknown code leaves all rows grey.
         */
        fun getGroupOrderMenu(context: Context): ArrayList<SortItemMenuBean> {
            // Is null when no user is set, which matches no code.
            val group_order = GlobalVariables.user?.group_order
            return arrayListOf(
                SortItemMenuBean(
                    "1",
                    context.getString(R.string.sortByEarliest),
                    if (group_order == "1") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByEarliestTip)})",
                    if (group_order == "1") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "0",
                    context.getString(R.string.sortByNew),
                    if (group_order == "0") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNewTip)})",
                    if (group_order == "0") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "4",
                    context.getString(R.string.dropByIsAPriority),
                    if (group_order == "4") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.dropByIsAPriorityTip)})",
                    if (group_order == "4") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "3",
                    context.getString(R.string.sortByNearestToMe),
                    if (group_order == "3") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNearestToMeTip)})",
                    if (group_order == "3") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "2",
                    context.getString(R.string.sortByNearest),
                    if (group_order == "2") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNearestTip)})",
                    if (group_order == "2") R.color.main else R.color.color_666666
                )
            )
        }

        /**
         * With listStyle 1, returns two options, codes 0 and 1, highlighted by group_order_sort.
         * Any other listStyle returns the same five options as the one-argument version,
         * highlighted by group_order.
         */
        fun getGroupOrderMenu(listStyle: Int, context: Context): ArrayList<SortItemMenuBean> {
            if (listStyle == 1) {
                // Uses a separate stored field from group_order, so the two lists track their
                // current choices independently.
                val group_order_sort = GlobalVariables.user?.group_order_sort
                return arrayListOf(
                    SortItemMenuBean(
                        "0",
                        context.getString(R.string.groupSortByJoinTime),
                        if (group_order_sort == "0") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.groupSortByJoinTimeTip)})",
                        if (group_order_sort == "0") R.color.main else R.color.color_666666
                    ),
                    SortItemMenuBean(
                        "1",
                        context.getString(R.string.groupSortByOrderNum),
                        if (group_order_sort == "1") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.groupSortByOrderNumTip)})",
                        if (group_order_sort == "1") R.color.main else R.color.color_666666
                    )
                )
            } else {
                val group_order = GlobalVariables.user?.group_order
                return arrayListOf(
                    SortItemMenuBean(
                        "1",
                        context.getString(R.string.sortByEarliest),
                        if (group_order == "1") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.sortByEarliestTip)})",
                        if (group_order == "1") R.color.main else R.color.color_666666
                    ),
                    SortItemMenuBean(
                        "0",
                        context.getString(R.string.sortByNew),
                        if (group_order == "0") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.sortByNewTip)})",
                        if (group_order == "0") R.color.main else R.color.color_666666
                    ),
                    SortItemMenuBean(
                        "4",
                        context.getString(R.string.dropByIsAPriority),
                        if (group_order == "4") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.dropByIsAPriorityTip)})",
                        if (group_order == "4") R.color.main else R.color.color_666666
                    ),
                    SortItemMenuBean(
                        "3",
                        context.getString(R.string.sortByNearestToMe),
                        if (group_order == "3") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.sortByNearestToMeTip)})",
                        if (group_order == "3") R.color.main else R.color.color_666666
                    ),
                    SortItemMenuBean(
                        "2",
                        context.getString(R.string.sortByNearest),
                        if (group_order == "2") R.color.main else R.color.color_333333,
                        "(${context.getString(R.string.sortByNearestTip)})",
                        if (group_order == "2") R.color.main else R.color.color_666666
                    )
                )
            }
        }

        /**
         * Returns six options keyed on courier_order, with codes in display order 1, 2, 4, 0, 5,
         * 3. Codes do not line up with the group menu: here sortByNew is "2" and sortByNearestToMe
         * is "5", where the group menu uses "0" and "3". A code from one list must not be matched
         * against the other list's field. The first two subtitles use the courier variants of the
         * tip strings.
         */
        fun getMyOrderMenu(context: Context): ArrayList<SortItemMenuBean> {
            val courier_order = GlobalVariables.user?.courier_order
            return arrayListOf(
                SortItemMenuBean(
                    "1",
                    context.getString(R.string.sortByEarliest),
                    if (courier_order == "1") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByEarliestTipCourier)})",
                    if (courier_order == "1") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "2",
                    context.getString(R.string.sortByNew),
                    if (courier_order == "2") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNewTipCourier)})",
                    if (courier_order == "2") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "4",
                    context.getString(R.string.sortByOverTime),
                    if (courier_order == "4") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByOverTimeTip)})",
                    if (courier_order == "4") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "0",
                    context.getString(R.string.sortByStatus),
                    if (courier_order == "0") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByStatusTip)})",
                    if (courier_order == "0") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "5",
                    context.getString(R.string.sortByNearestToMe),
                    if (courier_order == "5") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNearestToMeTip)})",
                    if (courier_order == "5") R.color.main else R.color.color_666666
                ),
                SortItemMenuBean(
                    "3",
                    context.getString(R.string.sortByNearest),
                    if (courier_order == "3") R.color.main else R.color.color_333333,
                    "(${context.getString(R.string.sortByNearestTip)})",
                    if (courier_order == "3") R.color.main else R.color.color_666666
                )
            )
        }

    }

}
