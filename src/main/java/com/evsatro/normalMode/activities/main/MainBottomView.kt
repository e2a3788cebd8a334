package com.evsatro.normalMode.activities.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.example.runfastpeisong.databinding.ViewMainBottomBinding
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.views.slidingTabLayout.UnreadMsgUtils
import com.qingyun.distributor.R

/**
 * There is only the two-argument constructor, so this view is expected to be inflated from XML.
 */
class MainBottomView : FrameLayout {

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs)

    /**
     * attachToRoot is true, so the bound children are added to this FrameLayout during
     * construction.
     */
    private var viewBinding: ViewMainBottomBinding =
        ViewMainBottomBinding.inflate(LayoutInflater.from(context),this,true)

    fun renderView(homeClickHelper: HomeClickHelper){
        viewBinding.llScan.throttleClicks {
            homeClickHelper.scanClick()
        }

        viewBinding.llChat.throttleClicks {
            homeClickHelper.goChat()
        }

        viewBinding.llRefreshSmall.throttleClicks{
            homeClickHelper.mainRefresh()
        }
    }

    /**
     * The casts require llScan, llChat and llRefreshSmall to sit in a LinearLayout. With scan
     * shown, it takes the spare width and the other two wrap their content. With scan hidden, chat
     * and refresh split the width equally (width 0, weight 1 each).
     */
    fun setScanViewVisible(visible:Int){
        val llRefreshSmallParams = viewBinding.llRefreshSmall.layoutParams as LinearLayout.LayoutParams
        val llChatParams = viewBinding.llChat.layoutParams as LinearLayout.LayoutParams
        val llScanParams = viewBinding.llScan.layoutParams as LinearLayout.LayoutParams

        viewBinding.llScan.visibility = visible
        if (visible == View.VISIBLE) {
            llScanParams.weight = 1F
            llChatParams.weight = 0F
            llChatParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            llRefreshSmallParams.weight = 0f
            llRefreshSmallParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }else{
            llChatParams.weight = 1F
            llChatParams.width = 0
            llRefreshSmallParams.weight = 1f
            llRefreshSmallParams.width = 0
        }
    }

    fun setChatViewVisible(visible:Int){
        viewBinding.llChat.visibility = visible
        // Hiding chat switches llWorking to RTL, which mirrors the order of its children. Any
        // other visibility restores LTR.
        if (visible == View.GONE ){
            viewBinding.llWorking.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }else{
            viewBinding.llWorking.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    fun setRefreshViewVisible(visible:Boolean){
        viewBinding.llWorking.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null count is treated as "0". A non-numeric string throws inside the try, is only printed,
     * and leaves the badge unchanged. Zero or negative counts hide the badge.
     */
    fun setChatUnReadMessageCount(count:String?){
        try {
            val intCount = (count?:"0").toInt()
            if (intCount >0){
                UnreadMsgUtils.show99(viewBinding.msgChat,intCount)
                viewBinding.msgChat.setBackgroundColor(colorResources(R.color.main_msg_color))
                viewBinding.msgChat.setStrokeWidth(1)
                viewBinding.msgChat.setTextColor(colorResources(com.example.tencent_map.R.color.white))
                viewBinding.msgChat.visibility = View.VISIBLE
            }
            else{
                viewBinding.msgChat.visibility = View.GONE
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
