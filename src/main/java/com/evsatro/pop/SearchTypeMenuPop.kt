/*
 * Shows a full-screen-width dropdown anchored to a given view that lists the strings in
 * contentArrayList and colours the entry equal to currentSearchType with the main colour. Tapping
 * an entry calls onItemClick with the popup, the entry's index and a string. For the two range
 * entries that string is a date span; for every other entry it is the label itself. Tapping the
 * popup's root dismisses it, and onDismiss runs before the library dismissal. Item taps do not
 * dismiss, so the caller closes the popup through the xPopup it receives. The companion object
 * builds the label lists that callers pass in as contentArrayList.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.ItemSearchTypeMenuPopBinding
import com.example.runfastpeisong.databinding.PopCommonViewMenuMatchParentBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.global.GlobalVariables
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.qingyun.distributor.R

class SearchTypeMenuPop(
    val context: Context,
    val contentArrayList: ArrayList<String>,
    val onItemClick: (xPopup: BasePopupView, itemIndex: Int, str: String) -> Unit,
    val onDismiss: (() -> Unit)? = null,
    val currentSearchType:String=""
) {

    /**
     * Assigned only in show(), so reading it earlier throws UninitializedPropertyAccessException.
     * Item clicks happen after show(), so the property is set by the time they read it.
     */
    lateinit var xPopup: BasePopupView


    fun show(view: View) {
        xPopup = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .atView(view)
            .hasShadowBg(true)
            .asCustom(object : PartShadowPopupView(context) {
                override fun getMaxWidth(): Int {
                    return context.resources.displayMetrics.widthPixels
                }

                override fun onCreate() {
                    val binding = PopCommonViewMenuMatchParentBinding.bind(popupImplView)
                    binding.rvContent.layoutManager =
                        LinearLayoutManager(context)
                    // Tapping the root area outside the rows closes the menu. Row taps have their
                    // own handlers and leave it open.
                    binding.root.throttleClicks {
                        dismiss()
                    }
                    binding.rvContent.adapter = object :
                        BaseCommonAdapter<String?>(
                            R.layout.item_search_type_menu_pop,
                            contentArrayList
                        ) {
                        override fun convert(holder: BaseCommonViewHolder, item: String?) {
                            val binding = holder.binding as ItemSearchTypeMenuPopBinding
                            // indexOf returns the first match, so duplicate labels all report the
                            // index of their first copy. An item missing from the list would
                            // report -1.
                            val index = this@SearchTypeMenuPop.contentArrayList.indexOf(item)
                            // With the default empty currentSearchType, only an entry whose text
                            // is also empty would be highlighted.
                            if(currentSearchType==item){
                                binding.tvText.setTextColor(colorResources(R.color.main))
                            }else{
                                binding.tvText.setTextColor(colorResources(R.color.color_333333))
                            }
                            binding.tvText.text = item
                            // The typeface is reset on every bind, so each row shows the regular
                            // face.
                            binding.tvText.typeface = Typeface.DEFAULT

                            binding.root.throttleClicks {
                                // Range items report their date span instead of the label
                                when(item){
                                    "近7日"->{
                                        // The span is element 0 and element 1 of getWeekDates()
                                        // joined by "-". For example, ["a","b"] becomes "a-b". The
                                        // helper is called twice, once for each element.
                                        onItemClick(
                                            xPopup,
                                            index,
                                            DateFormatUtils.getWeekDates()[0]+"-"+DateFormatUtils.getWeekDates()[1]
                                        )
                                    }
                                    "近30日"->{
                                        onItemClick(
                                            xPopup,
                                            index,
                                            DateFormatUtils.getMonthDates()[0]+"-"+DateFormatUtils.getMonthDates()[1]
                                        )
                                    }
                                    else->{
                                        // A null item is reported as an empty string rather than
                                        // null.
                                        onItemClick(xPopup, index, item ?: "")
                                    }
                                }

                            }
                        }
                    }
                }


                // Runs onDismiss on each call to this dismiss, including the root tap, before the
                // popup actually closes.
                override fun dismiss() {
                    onDismiss?.invoke()
                    super.dismiss()
                }

                override fun getImplLayoutId(): Int {
                    return R.layout.pop_common_view_menu_match_parent
                }
            }).show()
    }

    companion object {

        fun getBoxList(): ArrayList<String> {
            return arrayListOf("手机尾号", "#序列号", "订单编号", "商户名","收货地址")

        }
        fun getHistoryOrderTypeList(): ArrayList<String> {
            return arrayListOf("全部订单", "商户订单", "跑腿订单")

        }

        fun getHistoryOrderStatusList(): ArrayList<String> {
            // A relay_mode_status of 1 adds a third status. A null user, or any other value, gives
            // the two-entry list.
            return if(GlobalVariables.user?.relay_mode_status==1){
                arrayListOf("已完成", "已撤销","已完成（接力）")
            }else{
                arrayListOf("已完成", "已撤销")
            }

        }

        fun getHistoryOrderDateList(): ArrayList<String> {
            // The today and yesterday labels embed element 0 of their date helpers. They are
            // computed on each call, so the list reflects the date at the time it is requested.
            return arrayListOf("今日(${DateFormatUtils.getTodayDates()[0]})", "昨日(${DateFormatUtils.getYesterdayDates()[0]})", "近7日", "近30日","自定义")
        }
    }

}
