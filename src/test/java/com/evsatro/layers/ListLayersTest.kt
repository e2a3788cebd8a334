/*
 * Exercises list behaviour below the screens against StubServer. It covers a swipe button grabbing
 * an order, a single dialog from a double tap, paging at the end of the grab list, and a tag
 * filter on collected orders. Most tests go through home(), which signs in and waits until the
 * grab list on NormalModeActivity shows its first customer. The filter test opens
 * CenterMainActivity instead. Results are read either from the server's order data or from the
 * dialogs and rows on screen.
 */
package com.evsatro.layers

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsatro.center.activity.CenterMainActivity
import com.evsatro.layers.LayersTestSupport.login
import com.evsatro.layers.LayersTestSupport.startServer
import com.evsatro.layers.LayersTestSupport.swipeAcross
import com.evsatro.mine.MineTestSupport.answered
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.allowSound
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.orderRow
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The lists' layers: a throttled button, paging, the swipe button on an order card and a tag filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ListLayersTest {
    @Before
    fun start() {
        startServer()
        allowLocation()
        allowSound()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Signs in, builds the main screen, and fails with the list's texts if the expected customer
     * row never appears.
     */
    private fun home(): NormalModeActivity {
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(textsIn(groupList(activity)).toString(), settleUntil { listShows(groupList(activity), "陈女士") })
        return activity
    }

    @Test
    fun swipingAnOrderCardsButtonGrabsThatOrder() {
        val activity = home()
        // Swipes the handle across that customer's card, the gesture that grabs order 90001.
        swipeAcross(orderRow(groupList(activity)!!, "陈女士")!!)
        val order = StubServer.state().order("90001")
        // Grabbing moves 90001 to status "4" under courier 1001. Order 90002 stays at "2", which
        // shows that only the swiped card acted.
        assertTrue(settleUntil { order.getString("status") == "4" })
        assertEquals("1001", order.getString("courier_id"))
        assertEquals("2", StubServer.state().order("90002").getString("status"))
    }

    @Test
    fun aDoubleTapOnContactOpensOneDialog() {
        val activity = home()
        tapText(activity, "待取单")
        assertTrue(settleUntil { listShows(ordersTab(activity, 3), "王先生") })
        // Counts the dialogs already shown, so only those opened by the taps below are checked.
        val shown = ShadowDialog.getShownDialogs().size
        // a double tap: the second touch comes before the first one's dialog has been drawn
        tapInRow(ordersTab(activity, 3), "王先生", "联系", taps = 2)
        val calls = ShadowDialog.getShownDialogs().drop(shown)
        // Two taps must yield exactly one dialog, titled 拨打电话.
        assertEquals(1, calls.size)
        assertEquals("拨打电话", shadowOf(calls[0] as AlertDialog).title.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    fun scrollingToTheEndOfTheGrabListLoadsTheNextPage() {
        val first = StubServer.state().order("90001")
        // Adds 17 copies of order 90001. HashMap copies the fields, so each copy takes its own
        // order_id and customer_name without changing 90001. The ids come from joining strings:
        // i=1 gives 92001, and i=10 gives 920010.
        for (i in 1..17) StubServer.state().orders.add(JSONObject(HashMap(first)).fluentPut("order_id", "9200$i").fluentPut("customer_name", "客户$i"))
        val activity = home()
        val list = collect(groupList(activity)!!) { it is RecyclerView }.first() as RecyclerView
        // The first page holds 16 rows.
        assertTrue(settleUntil { list.adapter!!.itemCount == 16 })

        // Scrolls far past the end so that the list reaches its last row and asks for the next
        // page, which raises the row count to 21.
        list.scrollBy(0, 100000)
        assertTrue("rows: ${list.adapter!!.itemCount}", settleUntil { list.adapter!!.itemCount == 21 })
    }

    @Test
    fun aTagPickedInTheFilterShowsOnlyTheOrdersWithIt() {
        login()
        val home = Robolectric.buildActivity(CenterMainActivity::class.java).setup().get()
        assertTrue(settleUntil { isShown(home, "收单订单") })
        tapText(home, "收单订单")
        assertTrue(shownTexts(home).toString(), settleUntil { isShown(home, "13600000202") && isShown(home, "A017") })
        // The filter lists the tags of the screen's own GET_ALL_TAG answer; an earlier logout (e.g. AccountScreensTest)
        // leaves none, and the rows may show before that answer lands.
        assertTrue(answered())
        // Clicks the first shown filter icon under the window's root view.
        collect(home.window.decorView) { it.id == R.id.iv_filter && it.isShown }.first().performClick()
        // The tag list is up once 易碎 shows.
        assertTrue(settleUntil { isShown(home, "易碎") })
        tapText(home, "加急")
        tapText(home, "确定")
        // 易碎 leaving shows that the filter popup closed. Only the row with the picked tag 加急 may
        // then stay.
        assertTrue(settleUntil { !isShown(home, "易碎") })
        assertTrue(isShown(home, "13600000202"))
        assertFalse(isShown(home, "A017"))
    }
}
