/*
 * Top bar for the home screen. It inflates its own binding, and once renderView is called it sends
 * throttled taps on search, profile, work status and menu to a HomeClickHelper. Until renderView
 * runs, taps do nothing. The setters update the red dots and keep the unread chat count. Each menu
 * tap builds a new popup from that state, so a setter change only shows in the next popup opened.
 */
package com.evsatro.themeUI.views.home.wz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.WzMainTopViewBinding
import com.evsatro.pop.MainViewTopMenuPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.throttleClicks

class WZMainTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding: WzMainTopViewBinding = WzMainTopViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last count given to setChatShowRed. The menu popup gets it together with whether the chat
     * dot is visible.
     */
    private var count: Int = 0

    fun renderView(homeClickHelper: HomeClickHelper) {
        // 搜索
        viewBinding.ivSearch.throttleClicks {
            homeClickHelper.goSearch()
        }
        //个人中心
        viewBinding.ivMine.throttleClicks {
            homeClickHelper.goMineCenter()
        }
        // 上班
        viewBinding.llWorkStatus.throttleClicks {
            homeClickHelper.workStatusClick()
        }
        // 菜单
        viewBinding.rlMenu.throttleClicks() {
            MainViewTopMenuPop(
                context,
                viewBinding.tvNoticeRedPoint.visibility == VISIBLE,
                count to (viewBinding.tvChatRedPoint.visibility == VISIBLE),
                MainViewTopMenuPop.getList(),
                { popppp, index, d ->
                    when (d) {
                        "通知消息" -> homeClickHelper.goNotice()
                        "聊天消息" -> homeClickHelper.goChat()
                        "历史订单" -> homeClickHelper.goHistory()
                    }
                    popppp?.dismiss()
                }, {}
            ).show(viewBinding.rlMenu)
        }

    }

    /**
     * Applies a raw View visibility constant as given. Only VISIBLE makes the next menu popup
     * report pending notices.
     */
    fun setNoticeShowRed(visible: Int) {
        viewBinding.tvNoticeRedPoint.visibility = visible
    }

    /**
     * 设置聊天未读消息数量
     */
    fun setChatShowRed(count: Int) {
        // A count of zero or below hides the dot. For example, 3 shows it, and the next popup
        // receives 3 to true.
        viewBinding.tvChatRedPoint.visibility = if (count > 0) VISIBLE else GONE
        this.count = count
    }

    /**
     * 设置上下班打卡状态
     */
    fun setWorkStatus(text: String) {
        viewBinding.tvWorkStatus.text = text
    }

}
