/*
 * Shows an anchored drop-down menu of icon and label rows under a given view using XPopup, and
 * supplies preset row lists. show() builds an AttachPopupView whose onCreate binds each row. Badge
 * visibility for each row comes from the constructor flags and the current user's chat setting.
 * Row clicks go back to the caller through onItemClick with the popup, the row index and the
 * label, and dismiss() runs onDismiss before closing.
 */
package com.evsatro.pop

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.databinding.ItemMainViewTopPopBinding
import com.example.runfastpeisong.databinding.PopMainViewTopMenuBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.global.GlobalVariables
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.qingyun.distributor.R

class MainViewTopMenuPop(
    val context:Context,
    val showNoticeRed:Boolean=false,
    val showChatRed:Pair<Int,Boolean> = Pair(0,false),
    val contentArrayList: ArrayList<Pair<Int,String>>,
    val onItemClick:(BasePopupView,Int,String)->Unit,
    val onDismiss:(()->Unit)?=null
) {
    /**
     * Assigned only inside show(), so reading it before the first show() call throws; row click
     * handlers read it when tapped, not when bound.
     */
    lateinit var xPopup:BasePopupView

    fun show(view: View){
        val builder = XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .atView(view)
            .hasShadowBg(false)

        xPopup = builder
            .asCustom(object: AttachPopupView(context){
                override fun getImplLayoutId(): Int {
                    return  R.layout.pop_main_view_top_menu
                }

                override fun onCreate() {
                    val binding = PopMainViewTopMenuBinding.bind(popupImplView)
                    binding.rvContent.layoutManager = LinearLayoutManager(context)
                    // Tapping the popup's root area dismisses it, which also runs onDismiss
                    // through the dismiss override below.
                    binding.root.throttleClicks { dismiss() }

                    binding.rvContent.adapter = object :
                        BaseCommonAdapter<Pair<Int, String>>(R.layout.item_main_view_top_pop,contentArrayList){
                        override fun convert(helper: BaseCommonViewHolder, item: Pair<Int, String>) {
                            val binding = helper.binding as ItemMainViewTopPopBinding
                            // Position is looked up by equality, so two equal pairs would both get
                            // the first one's index; this index hides the last divider and is
                            // passed to onItemClick.
                            val index = contentArrayList.indexOf(item)
                            binding.ivImg.setImageDrawable(ResourcesCompat.getDrawable(context.resources,item?.first?:0,null))
                            binding.tvText.text = item?.second
                            binding.tvText.typeface = Typeface.DEFAULT_BOLD
                            // The red dot appears only on the row labelled "通知消息" and only when
                            // showNoticeRed is true.
                            binding.tvRedPoint.visibility = if (showNoticeRed && item?.second=="通知消息") View.VISIBLE else View.GONE
                            // The count badge needs all three: showChatRed.second, the "聊天消息" row,
                            // and open_chat_func equal to 1 on the current user; a null user hides
                            // it.
                            binding.tvCount.visibility = if (showChatRed.second && item?.second=="聊天消息" && GlobalVariables.user?.open_chat_func==1) View.VISIBLE else {
                                View.GONE
                            }
                            // Caps the displayed count, so 120 shows "99+" and 99 shows "99"; the
                            // text is set on every row even when the badge stays hidden.
                            binding.tvCount.text = if(showChatRed.first>99) "99+" else "${showChatRed.first}"
                            binding.tvText.setTextColor(ResourcesCompat.getColor(context.resources,R.color.color_666666,null))
                            // With three rows, indices 0 and 1 keep the divider and index 2 hides
                            // it.
                            binding.vLine.visibility = if (index==contentArrayList.size-1) View.GONE else View.VISIBLE
                            binding.root.throttleClicks { onItemClick(xPopup,index,item?.second?:"") }
                        }
                    }
                }

                // onDismiss runs before the popup's own dismiss, so the caller is notified first.
                override fun dismiss() {
                    onDismiss?.invoke()
                    super.dismiss()
                }
            })
            .show()
    }


    companion object{

        /**
         * Gives three rows when the current user has open_chat_func equal to 1, otherwise two
         * without the chat row; a null user also gets the two-row list.
         */
        fun getList() : ArrayList<Pair<Int, String>> {
            return if(GlobalVariables.user?.open_chat_func==1){
                arrayListOf(
                    Pair(R.drawable.icon_notify,"通知消息"),
                    Pair(R.drawable.icon_chat,"聊天消息"),
                    Pair(R.drawable.icon_history_order_gray,"历史订单"))
            }else{
                arrayListOf(
                    Pair(R.drawable.icon_notify,"通知消息"),
                    Pair(R.drawable.icon_history_order_gray,"历史订单"))
            }

        }

        /**
         * Fixed two-row list with its own icons and no chat row, so the chat count badge never
         * appears with it.
         */
        fun getXiuXiuList() : ArrayList<Pair<Int, String>> {
            return  arrayListOf(
                Pair(R.drawable.icon_notify_xiuxiu,"通知消息"),
                Pair(R.drawable.icon_history_xiuxiu,"历史订单"))

        }
    }
}
