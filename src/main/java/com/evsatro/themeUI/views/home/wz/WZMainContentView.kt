/*
 * A home-screen panel that hosts a tabbed pager of order lists, a warning badge, a wait-order
 * banner and a draggable scan button. renderView has to be called first: it builds the tabs, wires
 * the clicks and installs the drag touch listener, and it records the frame bounds that later
 * clamp the drag. changeBridgeNum pushes counts from an event onto the tabs and adds or removes a
 * fourth tab. The drag fields are shared across the down, move and up phases of one touch.
 */
package com.evsatro.themeUI.views.home.wz

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.example.runfastpeisong.databinding.WzMainContentViewBinding
import com.evsatro.event.MainMarkNumEvent
import com.evsatro.model.MainHint
import com.evsatro.normalMode.fragments.MainContentFragment
import com.evsatro.normalMode.fragments.OrdersFragment
import com.evsatro.normalMode.fragments.ReturnedOrdersFragment
import com.evsatro.normalMode.model.TabInfo
import com.evsatro.pop.MainWaitOrderPop
import com.evsatro.themeUI.fragment.home.helper.HomeClickHelper
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks

class WZMainContentView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val viewBinding = WzMainContentViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val tabList = mutableListOf<TabInfo>()

    fun renderView(fragment: Fragment, homeClickHelper: HomeClickHelper) {
        // The post runs after layout, so the frame's edges are measured. Until it runs, all four
        // bounds stay 0 and any drag is clamped against zeros.
        viewBinding.frameLayout.post {
            frameLayoutLeft  = viewBinding.frameLayout.left.toFloat()
            frameLayoutTop  = viewBinding.frameLayout.top.toFloat()
            frameLayoutRight  = viewBinding.frameLayout.right.toFloat()
            frameLayoutBottom  = viewBinding.frameLayout.bottom.toFloat()
        }

        // Clearing first keeps a repeated renderView call from stacking duplicate tabs in this
        // list.
        tabList.clear()
        // This tab passes its type as the String "0", while the OrdersFragment tabs pass Int
        // values 3 and 4.
        tabList.add(TabInfo(1, "新任务",MainContentFragment.newInstance(Bundle().apply { putString(
            "type", "0") })))
        tabList.add(TabInfo(2, "待取单",OrdersFragment.newInstance(Bundle().apply { putInt("type",3) })))
        tabList.add(TabInfo(3, "配送中",OrdersFragment.newInstance(Bundle().apply { putInt("type",4) })))

        viewBinding.viewpager2.offscreenPageLimit = 1
        viewBinding.tabLayout.setViewPager2(viewBinding.viewpager2, tabList, fragment)

        viewBinding.rlWarning.throttleClicks {
            homeClickHelper.goWarning()
        }

        viewBinding.ivScan.throttleClicks {
            homeClickHelper.scanClick()
        }

        //  左右拖动扫码
        dragScan()
    }

    /**
     * Each visible call replaces the click listener, so the popup shows the latest title and list.
     * A hidden call leaves the previous listener in place.
     */
    fun setWaitOrderVisible(isVisible: Boolean, title: SpannableString, dataList: List<MainHint> = ArrayList()) {
        if (isVisible) {
            viewBinding.llMainWaitOrder.visibility = View.VISIBLE
            viewBinding.tvMainWaitOrderTitle.text = title
            viewBinding.llMainWaitOrder.throttleClicks {
                MainWaitOrderPop(context, title, dataList).show()
            }
        } else {
            viewBinding.llMainWaitOrder.visibility = View.GONE
        }
    }

    /**
     * Positions 0 to 2 match the order in which renderView added the tabs. A failure in any step
     * skips the remaining steps and is only printed.
     */
    fun changeBridgeNum(mainMarkNumEvent: MainMarkNumEvent) {
        try {
            changeBridgeNum4Pos(0, mainMarkNumEvent.newOrderCount)
            changeBridgeNum4Pos(1, mainMarkNumEvent.waitOrderCount)
            changeBridgeNum4Pos(2, mainMarkNumEvent.sendOrderCount)
            val backOrderCount = mainMarkNumEvent.backOrderCount
            // A null count leaves the fourth tab as it is. A count that is zero or not numeric is
            // treated as 0 and removes the tab at index 3.
            if (backOrderCount != null) {
                // 有返还单时显示返还中标签，否则移除
                if ((backOrderCount.toIntOrNull() ?: 0) > 0) {
                    viewBinding.tabLayout.addNewTab(
                        TabInfo(4, "返还中", ReturnedOrdersFragment.newInstance(Bundle().apply { putInt("type", 5) }))
                    )
                    changeBridgeNum4Pos(3, backOrderCount)
                } else {
                    viewBinding.tabLayout.removeTab(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null count leaves that tab's number unchanged. Text such as "abc" throws in toInt, which
     * is caught, so the badge is not updated.
     */
    private fun changeBridgeNum4Pos(pos: Int, num: String?) {
        if (num != null) {
            try {
                viewBinding.tabLayout.setOrderNum(pos, num.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setWarningCount(count: Int) {
        // For example, 0 hides the badge, 42 shows "42" and 150 shows "99+".
        viewBinding.tvCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        viewBinding.tvCount.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    fun setScanViewVisible(visible: Int) {
        viewBinding.ivScan.visibility = visible
    }

    private var isClick =false
    private var initialX = 0f
    private var initialY = 0f
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var leftBoundary = 0f
    private var rightBoundary = 0f
    private var frameLayoutLeft = 0f
    private var frameLayoutTop = 0f
    private var frameLayoutRight = 0f
    private var frameLayoutBottom = 0f
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * This horizontal inset keeps the button off the frame's left and right edges during the drag
     * and the snap.
     */
    private val margin = dp2px(15)
    private fun dragScan(){
        viewBinding.ivScan.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset between the view's position and the finger, so the button
                    // does not jump to put its corner under the touch point.
                    initialX = v.x - event.rawX
                    initialY = v.y - event.rawY
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    isClick = false
                    startTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_MOVE -> {
                    // Any move marks the gesture as a drag, and the listener then consumes the
                    // events.
                    isClick = true
                    var newX = event.rawX + initialX
                    var newY = event.rawY + initialY
                    // For example, with frameLayoutLeft 0, frameLayoutRight 1080, a view 150 wide
                    // and a margin of 45, newX is clamped to the range 45 to 885.
                    leftBoundary = frameLayoutLeft + margin
                    rightBoundary = frameLayoutRight - v.width - margin
                    val topBoundary = frameLayoutTop
                    // The extra 110 dp below keeps the button above the bottom strip of the frame,
                    // while the top has no inset.
                    val bottomBoundary = frameLayoutBottom - v.height -  dp2px(110)
                    // 限制X轴
                    if (newX < leftBoundary) {
                        newX = leftBoundary
                    } else if (newX > rightBoundary) {
                        newX = rightBoundary
                    }
                    // 限制Y轴
                    if (newY < topBoundary) {
                        newY = topBoundary
                    } else if (newY > bottomBoundary) {
                        newY = bottomBoundary
                    }
                    // A zero duration places the view at once at the clamped position, so it
                    // follows the finger.
                    v.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start()
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                }
                MotionEvent.ACTION_UP ->                     // 判断是否靠近边缘并吸附
                {
                    leftBoundary = frameLayoutLeft + margin
                    rightBoundary = frameLayoutRight - v.width - margin
                    // The view's left x is compared with the frame's midpoint. With edges 0 and
                    // 1080, an x of 500 snaps left and 600 snaps right.
                    val isNearLeftEdge = (v.x < (frameLayoutLeft + frameLayoutRight) / 2)
                    if (isNearLeftEdge) {
                        // Snaps to the bounds computed just above.
                        v.animate()
                            .x(leftBoundary)
                            .setDuration(300)
                            .start()
                    } else {
                        v.animate()
                            .x(rightBoundary)
                            .setDuration(300)
                            .start()
                    }
                    endTime = System.currentTimeMillis()
                    val duration = endTime - startTime
                    // A press longer than 100 ms also counts as a drag even if it never moved, so
                    // it does not produce a scan click.
                    isClick = isClick || duration > 100
                }
            }
            // Returning true consumes the event, so the tap click listener only fires when the
            // touch is released within 100 ms without a move.
            isClick
        }
    }

}
