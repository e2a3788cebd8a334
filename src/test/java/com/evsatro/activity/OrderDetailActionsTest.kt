/*
 * Opens the order detail screen for orders held by the stub server, taps one action per test, and
 * checks the result. Results are read either from the server's order JSON changing while the test
 * waits, or from the intent the screen starts. One server serves the whole class, so state
 * persists between tests. Each test therefore flags courier 1001, allows location and logs in
 * again, and `holds` first gives an order to that courier in a chosen status. Every controller
 * opened is kept in `opened` so teardown can destroy screens still alive.
 */
package com.evsatro.activity

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.orders.OrdersTestSupport.settleAt
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The order screen's other actions: accept, refuse, revoke and bring back, transfer, cupboard, call. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderDetailActionsTest {
    /**
     * The server starts once per class, so orders changed by one test stay changed. Tests use
     * different order ids, except the two that only read 90005.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    private val opened = ArrayList<ActivityController<OrderDetailNewActivity>>()

    @Before
    fun courier() {
        // Set in the server's courier record before `login()` runs.
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        login()
    }

    @After
    fun close() {
        // Screens that already finished and were destroyed are skipped; the rest are driven
        // through pause, stop and destroy.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private fun open(orderId: String): OrderDetailNewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderDetailNewActivity::class.java)
            .putExtra("order_id", orderId)
        // `setup()` takes the screen through create, start and resume, so it loads the order at
        // once.
        val controller = Robolectric.buildActivity(OrderDetailNewActivity::class.java, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    /** Gives the order to the courier in [status]. */
    private fun holds(orderId: String, status: String): JSONObject =
        StubServer.state().order(orderId).apply {
            put("status", status)
            put("courier_id", "1001")
        }

    @Test
    fun acceptingAnAssignedOrderPutsItToPickUp() {
        // Order 90004 is used as stored, and it already offers 接单, as the next line waits for.
        val order = StubServer.state().order("90004")
        val activity = open("90004")
        assertTrue(settleUntil { activity.binding.mainSwipeBtn.swipeBtn.text.toString() == "接单" })
        activity.binding.mainSwipeBtn.performClick()
        assertTrue("not accepted: ${latestToast()}", settleUntil { order.getString("status") == "4" })
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun refusingAnAssignedOrderGivesItBackToTheTeam() {
        val order = holds("90003", "3")
        val activity = open("90003")
        assertTrue(shownTexts(activity).toString(), settleUntil { activity.binding.tvRefuse.isShown })
        activity.binding.tvRefuse.performClick()
        assertTrue("not refused: ${latestToast()}", settleUntil { order.getString("status") == "2" })
        // Refusing clears the order's courier as well as setting `status` to "2".
        assertEquals("0", order.getString("courier_id"))
    }

    @Test
    fun aRevokedOrderOnTheWayIsBroughtBackToTheShop() {
        val order = holds("90002", "5")
        // Turns on the revoke button for this order.
        order.put("is_show_repeal_button", "1")
        // The shop's `tag` coordinates are where the courier must stand for the bring-back step.
        val shop = StubServer.state().merchant(order.getString("merchant_id")).getString("tag")
        val activity = open("90002")
        assertTrue(settleUntil { activity.binding.btnCancelOrder.isShown })
        activity.binding.btnCancelOrder.performClick()
        // Idling shows the confirmation dialog, so 确认撤销 can be tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tapText(activity, "确认撤销")
        assertTrue("not revoked: ${latestToast()}", settleUntil { order.getString("status") == "7" })
        assertEquals("1", order.getString("bring_back_status"))
        // The screen closes once the app has the answer; a screen opened before that would close with it.
        assertTrue(settleUntil { activity.isFinishing })

        // A second screen on the same order now loads the revoked state and offers the bring-back
        // action.
        val back = open("90002")
        assertTrue(shownTexts(back).toString(), settleUntil { isShown(back, "撤销返还中") })
        standAt(shop)
        back.binding.tvReturnSendBtn.performClick()
        // `settleAt` keeps the courier at the shop while waiting for `bring_back_status` to reach
        // "2".
        assertTrue("not brought back: ${latestToast()}", settleAt(shop) { order.getString("bring_back_status") == "2" })
    }

    @Test
    fun transferringAnOrderOpensTheTransferScreenWithTheTeam() {
        val activity = open("90005")
        assertTrue(settleUntil { activity.binding.mainSwipeBtn.swipeBtn.text.toString() == "到店取货" })
        // The transfer button sits in the top section's bottom view, not in the activity's own
        // layout.
        activity.binding.vTop.vBottomView.findViewById<android.view.View>(R.id.btnTransfer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "转单须知") })
        tapText(activity, "转出订单")
        var started: Intent? = null
        // `nextStartedActivity` is re-read on each try; the intent is kept in a `var` because the
        // lambda runs repeatedly.
        assertTrue("no transfer screen: ${latestToast()}", settleUntil {
            started = shadowOf(activity).nextStartedActivity
            started != null
        })
        assertEquals(TransferActivity::class.java.name, started!!.component!!.className)
        assertEquals("90005", started!!.getStringExtra("order_id"))
        // The `data` extra carries JSON text that holds the team's couriers.
        assertTrue(started!!.getStringExtra("data")!!.contains("\"couriers\""))
    }

    @Test
    fun cancellingAStoredMealOpensTheCupboardAndWaitsForIt() {
        val order = holds("90001", "5")
        // The box starts at `box_status` 0; the wait below expects -1 once the app has acted.
        order.put("cupboard_info", JSONObject().fluentPut("box_status", 0))
        // Set on the in-memory user after `login()` in `@Before`, and before the screen is opened
        // so it sees the cupboard function.
        GlobalVariables.user!!.open_cupboard_func = 1
        val activity = open("90001")
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "撤销存餐") })
        activity.binding.llPutMeal.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapText(activity, "确定")
        assertTrue("the box did not open: ${latestToast()}",
            settleUntil { order.getJSONObject("cupboard_info").getIntValue("box_status") == -1 })
    }

    @Test
    fun callingTheShopDialsItsNumber() {
        val shopTel = StubServer.state().merchant("501").getString("tel")
        // The phone has a dialer.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Registers a dialer for exactly this `tel:` URI, so the dial intent resolves to an app.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$shopTel")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        val activity = open("90005")
        assertTrue(settleUntil { activity.binding.llBtn1.isShown })
        activity.binding.llBtn1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter picks the 联系商家 entry whose text includes the shop's number.
        tapText(activity, "联系商家") { it.contains(shopTel) }
        val dial = shadowOf(activity).nextStartedActivity
        assertTrue("no dialer opened: ${shownTexts(activity)}", dial != null)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:$shopTel"), dial.data)
    }
}
