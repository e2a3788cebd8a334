package com.evsatro.themeUI.fragment.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.XiuxiuMainBottomViewBinding
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks
import com.evsatro.views.slidingTabLayout.UnreadMsgUtils

/**
 * The XiuXiu bottom bar: scan to collect, chat with its unread badge, refresh (the icon turns on
 * each tap).
 */
class XiuXiuMainBottomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding =
        XiuxiuMainBottomViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderView(homeClickHelper: HomeClickHelper) {
        viewBinding.llScan.throttleClicks { homeClickHelper.scanClick() }
        viewBinding.llChat.throttleClicks { homeClickHelper.goChat() }
        viewBinding.llRefreshSmall.throttleClicks {
            viewBinding.ivRefresh.animate().rotationBy(180f).setDuration(500L).start()
            homeClickHelper.mainRefresh()
        }
    }

    /** Unread chat messages as text; zero, less or not a number hides the badge. */
    var chatUnReadMessageCount: String? = "0"
        set(value) {
            field = value
            val count = value?.toIntOrNull() ?: 0
            if (count > 0) {
                UnreadMsgUtils.show99(viewBinding.msgChat, count)
                viewBinding.msgChat.visibility = View.VISIBLE
            } else {
                viewBinding.msgChat.visibility = View.GONE
            }
        }

    /** A View visibility constant for the scan entry. */
    var isScanViewVisible: Int = View.GONE
        set(value) {
            field = value
            viewBinding.llScan.visibility = value
        }

    /** A View visibility constant for the chat entry. */
    var isChatViewVisible: Int = View.GONE
        set(value) {
            field = value
            viewBinding.llChat.visibility = value
        }

    var isRefreshViewVisible: Boolean = true
        set(value) {
            field = value
            viewBinding.llWorking.visibility = if (value) View.VISIBLE else View.GONE
        }
}
