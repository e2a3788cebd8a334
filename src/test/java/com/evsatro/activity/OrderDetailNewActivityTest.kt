/*
 * Robolectric tests that open the order screen for orders seeded on the stub server, drive its
 * main button through each delivery step, and read the server's own order record to check what
 * each tap changed. Before each test, courier 1001 gets the own-app setting, location is allowed
 * and a session is signed in. Each screen built through open is kept, so close can take down any
 * still alive when the test ends. Every step goes through tapMain, which waits for the expected
 * label, waits out the screen's repeat-tap guard, can move the device, then clicks and drains the
 * main looper.
 */
package com.evsatro.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.orders.OrdersTestSupport.settleAt
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.evsatro.views.ReceiptCodeDialog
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

/** The order screen: an order's status and addresses, and each step of it through the main button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderDetailNewActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * Runs before every test, so each one starts with the courier setting in place, location
     * allowed and a fresh login.
     */
    @Before
    fun courier() {
        // The courier's own settings make every step a plain tap.
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        login()
    }

    /**
     * JUnit makes a new instance for each test method, so this list holds only the screens the
     * current test opened.
     */
    private val opened = ArrayList<ActivityController<OrderDetailNewActivity>>()

    private fun open(orderId: String): ActivityController<OrderDetailNewActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderDetailNewActivity::class.java)
            .putExtra("order_id", orderId)
        // setup takes the screen through create, start and resume, so it is visible before the
        // test touches it; the order id travels as the order_id extra.
        return Robolectric.buildActivity(OrderDetailNewActivity::class.java, intent).setup().also { opened.add(it) }
    }

    /** Screens still open stop listening to the app's events, as when the user leaves them. */
    @After
    fun close() {
        // A screen that finished itself, as after grabbing or delivering, may already be
        // destroyed; the check keeps it from being taken down a second time.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /**
     * The main button's tap, standing at [at] ("longitude,latitude") when given. The screen drops a
     * second tap on it within a second.
     */
    private fun tapMain(activity: OrderDetailNewActivity, text: String, at: String? = null) {
        // Waiting for the label first keeps a tap from landing while the screen still offers the
        // previous step; the failure message lists every text shown.
        assertTrue("the button does not show \"$text\": ${shownTexts(activity)}",
            settleUntil { activity.binding.mainSwipeBtn.swipeBtn.text.toString() == text })
        // Sleeps 1100 ms of real time, just past the one-second window, because the previous tap
        // may have come moments before.
        Thread.sleep(1100)
        // The place is set before the click, so the step sees the given longitude,latitude.
        at?.let { standAt(it) }
        activity.binding.mainSwipeBtn.performClick()
        // Runs the click's immediate work on the main looper; server answers come later and the
        // caller waits for them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSeededOrderShowsItsStatusAndAddresses() {
        val activity = open("90004").get()
        val order = StubServer.state().order("90004")
        // The customer address appears only once the screen's request for order 90004 is answered;
        // after that, the other texts are checked without waiting.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, order.getString("customer_address")) })
        assertTrue(shownTexts(activity).toString(), isShown(activity, StubServer.state().merchant("502").getString("address")))
        assertTrue(shownTexts(activity).toString(), isShown(activity, "待接单"))
        assertEquals("接单", activity.binding.mainSwipeBtn.swipeBtn.text.toString())
    }

    @Test
    fun anOrdersGoodsShowNameQuantityAndPriceInOneRow() {
        // Replaces the goods before the screen opens, so it loads one item: name 珍珠奶茶, quantity 2,
        // price 12.
        StubServer.state().order("90004").put("order_content_arr",
            JSONArray(listOf(JSONObject().fluentPut("name", "珍珠奶茶").fluentPut("quantity", "2").fluentPut("price", "12"))))
        val activity = open("90004").get()
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "珍珠奶茶") })
        val row = activity.binding.vGoods.findViewById<View>(R.id.v_content)
        // top finds the one TextView in the row with exactly that text and returns the y of its
        // position on screen; single() fails the test if the text is missing or repeated.
        val top = { text: String -> IntArray(2).also(collect(row) { it is TextView && it.text.toString() == text }.single()::getLocationOnScreen)[1] }
        // The fields 2 and 12 show as x2 and ￥12; equal tops mean name, quantity and price sit on
        // one line.
        assertEquals(top("珍珠奶茶"), top("x2"))
        assertEquals(top("珍珠奶茶"), top("￥12"))
    }

    @Test
    fun grabArriveLeaveAndDeliverInTurn() {
        // This is the server's live order object, so later reads see what the screen's requests
        // changed.
        val order = StubServer.state().order("90001")
        // The merchant's tag is the place to stand when arriving at and leaving the shop.
        val shop = StubServer.state().merchant(order.getString("merchant_id")).getString("tag")

        var screen = open("90001")
        tapMain(screen.get(), "抢单")
        // Grabbing sets status 4 and this courier's id, and the screen then closes itself.
        assertTrue("not grabbed: ${latestToast()}", settleUntil { order.getString("status") == "4" })
        assertEquals("1001", order.getString("courier_id"))
        assertTrue(settleUntil { screen.get().isFinishing })

        // A fresh screen replaces the finished one and is kept for the remaining steps.
        screen = open("90001")
        val activity = screen.get()
        tapMain(activity, "到店取货", shop)
        // Arrival shows as a non-zero arrive_times, not as a status change.
        assertTrue("not arrived: ${latestToast()}", settleAt(shop) { order.getLongValue("arrive_times") > 0 })

        // The screen reloads the order and offers the next step.
        tapMain(activity, "离店配送", shop)
        assertTrue("not left: ${latestToast()}", settleAt(shop) { order.getString("status") == "5" })

        // Delivering first asks for confirmation; only the dialog's own 确认送达 moves the order to
        // status 6.
        tapMain(activity, "确认送达", order.getString("customer_tag"))
        assertTrue(settleAt(order.getString("customer_tag")) { isShown(activity, "请确认是否送达订单？") })
        tapText(activity, "确认送达")
        assertTrue("not delivered: ${latestToast()}", settleUntil { order.getString("status") == "6" })
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun aDeliveryNeedingTheReceiptCodeIsRefusedWithAWrongCodeAndPassesWithTheRightOne() {
        val order = StubServer.state().order("90006")
        // With a receipt code required and set to 2468, confirming delivery opens the code dialog
        // instead of finishing.
        order.put("need_receive_code", "1")
        order.put("receive_code", "2468")
        val activity = open("90006").get()

        tapMain(activity, "确认送达", order.getString("customer_tag"))
        assertTrue(settleAt(order.getString("customer_tag")) { isShown(activity, "请确认是否送达订单？") })
        tapText(activity, "确认送达")
        assertTrue("no receipt code asked: ${latestToast()}",
            settleUntil { activity.supportFragmentManager.findFragmentByTag("ReceiptCodeDialog") != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("ReceiptCodeDialog") as ReceiptCodeDialog
        // Idles again so the dialog's window and views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The customer did not get the code: it is read out to them again.
        dialog.dialog!!.window!!.decorView.findViewById<View>(R.id.tv_reacquire).performClick()
        // One tap on asking again takes receive_code_voice_times from 0 to 1.
        assertTrue("no voice code: ${latestToast()}", settleUntil { order.getIntValue("receive_code_voice_times") == 1 })

        typeCode(dialog, "1357")
        assertTrue(settleUntil { isShown(activity, "收货码错误") })
        // After the wrong code 1357 the order stays at status 5, so the delivery was refused.
        assertEquals("5", order.getString("status"))

        typeCode(dialog, "2468")
        assertTrue("not delivered: ${latestToast()}", settleUntil { order.getString("status") == "6" })
    }

    @Test
    fun aDeliveryWithCashToCollectAsksForItFirst() {
        // Order 90002 is put in the hands of this courier (status 5, courier 1001), with the
        // fields that make it an order with 45.00 cash to collect.
        val order = StubServer.state().order("90002").fluentPut("status", "5").fluentPut("courier_id", "1001")
        order.fluentPut("state", "1").fluentPut("pay_status", "1").fluentPut("order_price", "45.00")
        val activity = open("90002").get()

        tapMain(activity, "确认送达", order.getString("customer_tag"))
        // The price 45.00 appears in the prompt as ￥45.00, and the courier confirms through the
        // prompt's own button.
        assertTrue(shownTexts(activity).toString(), settleAt(order.getString("customer_tag")) { isShown(activity, "需线下代收金额：￥45.00") })
        tapText(activity, "已收取，确认送达")
        assertTrue("not delivered: ${latestToast()}", settleUntil { order.getString("status") == "6" })
    }

    /**
     * Puts one digit in each box of the pin view, in order: for 2468 the first box gets 2 and the
     * fourth 8. The boxes are cleared first, so digits from an earlier attempt are gone; a code
     * longer than the row of boxes fails on indexing.
     */
    private fun typeCode(dialog: ReceiptCodeDialog, code: String) {
        val root = dialog.dialog!!.window!!.decorView
        val boxes = collect(root.findViewById(R.id.pin_view)) { it is EditText }.map { it as EditText }
        boxes.forEach { it.setText("") }
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        // Sleeps just over a second before confirming, as tapMain does before its taps.
        Thread.sleep(1100)
        root.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anArrivalOutOfRangeAsksForAPhotoProof() {
        val order = StubServer.state().order("90005")
        val activity = open("90005").get()

        // Far from the shop: the customer's door of another order.
        val far = StubServer.state().order("90009").getString("customer_tag")
        tapMain(activity, "到店取货", far)
        assertTrue("no prompt: ${shownTexts(activity)}", settleAt(far) { isShown(activity, "您当前未在到店取货范围内") })
        // While the prompt is open nothing is recorded: arrive_times stays 0.
        assertEquals(0L, order.getLongValue("arrive_times"))

        // Going on without a photo marks the arrival as out of range.
        tapText(activity, "继续")
        assertTrue("not arrived: ${latestToast()}", settleUntil { order.getLongValue("arrive_times") > 0 })
        // abnormal_status 1 is how the out-of-range arrival shows on the order.
        assertEquals(1, order.getIntValue("abnormal_status"))
    }
}
