package com.evsatro.normalMode

import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.rowTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.orders.OrdersTestSupport.orderOf
import com.evsatro.views.ItemOrderView
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen after login: the 新任务 tab lists the team's orders waiting to be grabbed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MainScreenListTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun afterLoginTheMainScreenListsTheWaitingOrders() {
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        val listed = settleUntil { listShows(groupList(activity), "陈女士") }
        val texts = textsIn(groupList(activity))
        assertTrue("waiting orders not listed: $texts", listed)
        // The three orders of the courier's team wait; the other team's order is not offered.
        assertTrue(texts.toString(), listShows(groupList(activity), "周先生"))
        assertTrue(texts.toString(), listShows(groupList(activity), "吴先生"))
        assertFalse(texts.toString(), listShows(groupList(activity), "孙女士"))
    }

    @Test
    fun theSortMenuOrdersTheWaitingOrdersTheChosenWay() {
        // The courier sets his own list up, so the sort bar shows.
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        val first = { collect(groupList(activity)!!) { it is RecyclerView }.firstOrNull()?.let { rowTexts(it as RecyclerView, 0) }.orEmpty() }
        // Newest first: 陈女士's order came in last.
        assertTrue(first().toString(), settleUntil { first().any { it.contains("陈女士") } })

        activity.findViewById<android.view.View>(R.id.llSort).performClick()
        // The menu's row (its last) is brought on screen and tapped.
        val row = { MainScreenTestSupport.orderRow(activity.window.decorView, "配送距离最短") }
        assertTrue(settleUntil { row() != null })
        row()!!.findViewById<android.view.View>(R.id.ll_content).performClick()
        // 周先生's order has the shortest way from the shop (1.2 km).
        assertTrue(first().toString(), settleUntil { first().any { it.contains("周先生") } })
    }

    @Test
    fun theSortMenuOrdersTheCouriersOwnOrdersByHisChoice() {
        // A second order to pick up: 郑女士's came in after 王先生's, but is the longer way (1.5 km to 1.1 km).
        StubServer.state().order("90004").put("status", "4")
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        settleUntil { MainScreenTestSupport.viewWithText(activity) { it.startsWith("待取单") } != null }
        tapText(activity, "待取单") { it.startsWith("待取单") }
        val first = { ordersTab(activity, 3)?.let { tab -> collect(tab) { it is RecyclerView && (it.adapter?.itemCount ?: 0) > 0 }.firstOrNull() }
            ?.let { rowTexts(it as RecyclerView, 0) }.orEmpty() }
        // No choice yet: by state, then the oldest first.
        assertTrue(first().toString(), settleUntil { first().any { it.contains("王先生") } })

        ordersTab(activity, 3)!!.findViewById<android.view.View>(R.id.llSort).performClick()
        val row = { MainScreenTestSupport.orderRow(activity.window.decorView, "最新订单") }
        assertTrue(settleUntil { row() != null })
        row()!!.findViewById<android.view.View>(R.id.ll_content).performClick()
        // 最新订单 (code "2" in this menu, shortest way in the group menu) puts the newest first.
        assertTrue(first().toString(), settleUntil { first().any { it.contains("郑女士") } })
    }

    @Test
    fun aRowReusedAfterADeliveredOrderOffersTheGrabAgain() {
        login()
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val row = ItemOrderView(context, null)
        val delivered = orderOf("90007")
        row.renderView(listOf(delivered), delivered, context, position = 0)
        val waiting = orderOf("90001")
        row.renderView(listOf(waiting), waiting, context, position = 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.mainSwipeBtn).visibility)
    }
}
