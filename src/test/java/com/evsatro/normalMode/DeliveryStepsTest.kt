/*
 * Walks orders through the courier's pickup and delivery steps on the main screen, checking each
 * step in StubServer's order records. The arrival and leaving steps are tapped on 90005's card in
 * tab 3 while the courier stands at the merchant's coordinates. Delivery is tapped on 90006's card
 * in tab 4 at the customer's coordinates. OrdersTestSupport.settleAt keeps reporting that place
 * while the test waits. The server starts once per class; before every test the courier's own-app
 * config is set, location is allowed and the courier logs in.
 */
package com.evsatro.normalMode

import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.orders.OrdersTestSupport.settleAt
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 待取单 and 配送中 tabs: at the shop, leaving it, and delivering. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DeliveryStepsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        login()
    }

    @Test
    fun arrivingAtTheShopThenLeavingItPutsTheOrderOnTheWay() {
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        tapText(activity, "待取单")
        assertTrue(textsIn(ordersTab(activity, 3)).toString(), settleUntil { listShows(ordersTab(activity, 3), "王先生") })
        val order = StubServer.state().order("90005")
        // The merchant's tag is a "longitude,latitude" string, the form standAt splits.
        val shop = StubServer.state().merchant("501").getString("tag")

        // standAt stamps the fix with the current time, so the lookup the tap triggers within
        // about a second reuses it.
        standAt(shop)
        tapInRow(ordersTab(activity, 3), "王先生", "到店取货")
        assertTrue("no arrival: ${latestToast()}", settleAt(shop) { order.getLongValue("arrive_times") > 0 })

        // After arrival the card's button becomes 离店配送. The test waits for it before tapping.
        assertTrue(textsIn(ordersTab(activity, 3)).toString(), settleUntil { listShows(ordersTab(activity, 3), "离店配送") })
        // The fix is set again because by now the earlier one may be older than the two seconds
        // the app reuses.
        standAt(shop)
        tapInRow(ordersTab(activity, 3), "王先生", "离店配送")
        // Leaving the shop is seen as status "5".
        assertTrue("not left: ${latestToast()}", settleAt(shop) { order.getString("status") == "5" })
    }

    @Test
    fun deliveringAtTheCustomerCompletesTheOrder() {
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        tapText(activity, "配送中")
        assertTrue(textsIn(ordersTab(activity, 4)).toString(), settleUntil { listShows(ordersTab(activity, 4), "林女士") })
        val order = StubServer.state().order("90006")

        standAt(order.getString("customer_tag"))
        tapInRow(ordersTab(activity, 4), "林女士", "确认送达")
        // The courier confirms in the prompt that the order was handed over.
        assertTrue(settleAt(order.getString("customer_tag")) { MainScreenTestSupport.isShown(activity, "请确认是否送达订单？") })
        // tapText searches shown dialogs before the screen, so this taps the prompt's 确认送达 and not
        // the card's button with the same text.
        tapText(activity, "确认送达")
        // Delivery is seen as status "6".
        assertTrue("not delivered: ${latestToast()}", settleUntil { order.getString("status") == "6" })
    }
}
