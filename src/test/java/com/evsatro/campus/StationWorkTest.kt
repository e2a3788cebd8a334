/*
 * Drives the station screen against StubServer for a signed-in courier and checks each action
 * through the server's own answers as well as the screen. Each test builds StationActivity with
 * station 71 in its intent and taps through the screen. It then polls the server with settleUntil
 * until the expected state appears. One test takes a waiting order, moves to the taken page and
 * delivers both taken orders in one batch. The other marks a self-pickup customer as contacted
 * from the contact dialog.
 */
package com.evsatro.campus

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.shownTexts
import com.evsatro.campus.CampusTestSupport.waitGone
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.tapIn
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.tapTextIn
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.campus.activities.StationActivity
import com.evsatro.campus.model.Station
import com.evsatro.stubserver.StubServer
import com.flyco.tablayout.SlidingTabLayout
import androidx.viewpager.widget.ViewPager
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** 驿站: orders waiting at a station are taken and then delivered to their customers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class StationWorkTest {

    /**
     * Starts a fresh server and then signs the courier in, so each test opens its screen with a
     * session already held.
     */
    @Before
    fun courier() {
        startServer()
        login()
    }

    /**
     * Stops the server after every test, so each test's startServer begins a new one.
     */
    @After
    fun stop() = StubServer.stop()

    /**
     * Reads the first station in getStationStat's data array and returns its counts as strings,
     * waiting first and taken second. Comparisons against pairs such as "0" to "2" therefore need
     * string values, not numbers.
     */
    private fun stationCounts(): Pair<String, String> {
        val east = ask("/courier/transfer/getStationStat").getJSONArray("data").getJSONObject(0).getJSONObject("stat")
        return east.getString("wait_get_count") to east.getString("get_count")
    }

    @Test
    fun aWaitingOrderIsTakenAndTheTakenOnesAreDeliveredInABatch() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StationActivity::class.java)
            .putExtra("station", Station("71", "东区驿站"))
        // setup() runs the activity through create, start and resume, so its first load of orders
        // is already under way when waitFor polls.
        val screen = Robolectric.buildActivity(StationActivity::class.java, intent).setup().get()
        waitFor(screen, "冯同学")
        // Taps 取单 inside the row that holds that customer's name, so only that order is taken.
        tapTextIn(screen, "冯同学", "取单")
        // Polls until the server reports no waiting orders and two taken ones. The result of
        // settleUntil is not checked here, so the assertEquals that follows is what fails the test
        // if the counts never arrive.
        settleUntil { stationCounts() == ("0" to "2") }
        assertEquals("0" to "2", stationCounts())

        // Swiped to 已取单 (a tap on the strip scrolls smoothly, which needs drawing the host does not do).
        screen.findViewById<ViewPager>(R.id.pager).setCurrentItem(1, false)
        // The tab strip follows the pager, so its current tab confirms that the page switch
        // reached it.
        assertEquals(1, screen.findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab)
        // Both taken orders are listed, each with its own 送达.
        assertTrue(settleUntil { shownTexts(screen).count { it == "送达" } == 2 })
        // 批量 switches the page into batch selection. Select-all must then tick both rows, which
        // the count text 已勾选：2单 confirms before 送达 sends them.
        tapText(screen, "批量")
        tapId(screen, R.id.ll_select_all)
        waitFor(screen, "（已勾选：2单）")
        tapText(screen, "送达")
        // Both counts reaching "0" shows that the two taken orders left the station once
        // delivered.
        settleUntil { stationCounts() == ("0" to "0") }
        assertEquals("0" to "0", stationCounts())
        // The delivered customer's row must also leave the screen, not only the server's counts.
        waitGone(screen, "陈同学")
    }

    @Test
    fun theCustomerOfASelfPickupOrderIsMarkedContacted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StationActivity::class.java)
            .putExtra("station", Station("71", "东区驿站"))
        val screen = Robolectric.buildActivity(StationActivity::class.java, intent).setup().get()
        // Self-pickup orders sit on their own tab, so the tab is opened before waiting for the
        // customer.
        tapText(screen, "顾客自取")
        waitFor(screen, "褚同学")
        // Taps the contact button inside that customer's row, which opens the dialog whose first
        // item is clicked next.
        tapIn(screen, "褚同学", R.id.btnContact)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)   // 标记为【通知成功】状态
        // Once the dialog's choice is sent, the first customer order that the server lists for
        // station 71 must report notify_status "1".
        assertTrue(settleUntil {
            ask("/courier/transfer/getCustomerOrders", "station_id" to "71").getJSONObject("data").getJSONArray("orders")
                .getJSONObject(0).getString("notify_status") == "1"
        })
    }
}
