/*
 * Hosts the home screen's bottom actions in a layout inflated into this FrameLayout. Taps do
 * nothing until renderView connects each button to the shared HomeClickHelper. The visibility
 * setters and the badge setter only change views the binding already holds, so they can be called
 * at any point after construction.
 */
package com.evsatro.themeUI.views.home.susong

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.SusongViewMainBottomBinding
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.evsatro.views.slidingTabLayout.UnreadMsgUtils
import com.qingyun.distributor.R

/**
 * The SuSong bottom bar: scan to collect, chat with its unread badge, refresh.
 */
class SuSongMainBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding =
        SusongViewMainBottomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Connects scan, chat and the small refresh button to the matching HomeClickHelper actions
     * through throttleClicks.
     */
    fun renderView(homeClickHelper: HomeClickHelper) {
        viewBinding.llScan.throttleClicks { homeClickHelper.scanClick() }
        viewBinding.llChat.throttleClicks { homeClickHelper.goChat() }
        viewBinding.llRefreshSmall.throttleClicks { homeClickHelper.mainRefresh() }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as given, unlike
     * setRefreshViewVisible, which maps a Boolean.
     */
    fun setScanViewVisible(visible: Int) {
        viewBinding.llScan.visibility = visible
    }

    fun setChatViewVisible(visible: Int) {
        viewBinding.llChat.visibility = visible
    }

    /**
     * The flag drives llWorking, not llRefreshSmall. False uses GONE, so the view also gives up
     * its space in the layout.
     */
    fun setRefreshViewVisible(visible: Boolean) {
        viewBinding.llWorking.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null count counts as "0"; zero or less hides the badge.
     */
    fun setChatUnReadMessageCount(count: String?) {
        try {
            // For example, "12" gives 12 and shows the badge. "abc" throws NumberFormatException,
            // which the catch below swallows, so the badge stays as it was.
            val intCount = (count ?: "0").toInt()
            if (intCount > 0) {
                UnreadMsgUtils.show99(viewBinding.msgChat, intCount)
                // The colours are set after show99 on every call, so the badge always ends with
                // these colours.
                viewBinding.msgChat.setBackgroundColor(colorResources(R.color.main_msg_color))
                viewBinding.msgChat.setTextColor(colorResources(com.example.tencent_map.R.color.white))
                viewBinding.msgChat.visibility = View.VISIBLE
            } else {
                viewBinding.msgChat.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
