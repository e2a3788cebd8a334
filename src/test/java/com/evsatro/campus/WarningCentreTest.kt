/*
 * Checks 预警中心 against StubServer: the failed-notice list, handling one failure by hand, and
 * confirming successful notices in a batch. Each test builds WarningNewActivity and acts on one
 * row through its buttons. It waits for that row to leave the screen, then reads the matching
 * server list to see which order ids remain.
 */
package com.evsatro.campus

import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.waitGone
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapTextIn
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.center.activity.early_warning.WarningNewActivity
import com.evsatro.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 预警中心: the warnings on the courier's orders and their handling. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class WarningCentreTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Calls path and returns the order_id of each entry in data.list, as strings.
     */
    private fun listed(path: String): List<String> =
        ask(path).getJSONObject("data").getJSONArray("list").map { (it as Map<*, *>)["order_id"].toString() }

    @Test
    fun theWarningCentreListsFailedNoticesAndAFailureIsHandledByHand() {
        val screen = Robolectric.buildActivity(WarningNewActivity::class.java).setup().get()
        waitFor(screen, "订单号：90005")
        waitFor(screen, "订单号：90006")

        // 90006 has no other warning, so it leaves every tab once handled.
        tapTextIn(screen, "订单号：90006", "人工处理")
        // 确定 confirms the manual handling. The row must then leave the screen, and only 90005 may
        // remain in the failed-notice list.
        tapText(screen, "确定")
        waitGone(screen, "订单号：90006")
        assertEquals(listOf("90005"), listed("/courier/orderWarning/noticeFailList"))
    }

    @Test
    fun successfulNoticesAreConfirmedInABatch() {
        val screen = Robolectric.buildActivity(WarningNewActivity::class.java).setup().get()
        waitFor(screen, "通知成功")
        tapText(screen, "通知成功")
        waitFor(screen, "订单号：90007")
        // 选择 turns on selection first. The row is then tapped by its whole two-line text, and the
        // confirm label carries the count of picked rows, 确认(1) for one.
        tapText(screen, "选择")
        tapText(screen, "订单号：90007\n顾客电话：13600000007")
        tapText(screen, "确认(1)")
        waitGone(screen, "订单号：90007")
        // 90008 was not picked, so it stays in the success list.
        assertEquals(listOf("90008"), listed("/courier/orderWarning/noticeSuccessList"))
    }
}
