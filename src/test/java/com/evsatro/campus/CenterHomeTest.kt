/*
 * Drives the centre-side collection screens under Robolectric against a stub server. Before each
 * test, startServer and then login are called, and StubServer.stop is called after it. Each test
 * builds one activity and waits for text to load before tapping. It then checks one of two things:
 * the intent the tap started, or the server's own state read back through ask. Where one screen
 * opens another, the started intent is fed to Robolectric.buildActivity so the next screen gets
 * the same extras.
 */
package com.evsatro.campus

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.waitToast
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.center.activity.BatchSendOrderToStationActivity
import com.evsatro.center.activity.BatchTransferActivity
import com.evsatro.center.activity.CenterMainActivity
import com.evsatro.center.activity.MerchantOrderActivity
import com.evsatro.center.activity.ScanOverOrderActivity
import com.evsatro.center.model.CenterOrder
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 校园配送 home: merchants waiting for collection, their orders, and collected orders sent to a site. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CenterHomeTest {

    /**
     * Runs before every test, calling startServer before login, so each test starts from the stub
     * data with a courier signed in.
     */
    @Before
    fun courier() {
        startServer()
        login()
    }

    /**
     * Pairs with startServer in courier, so each test has its own server run.
     */
    @After
    fun stop() = StubServer.stop()

    @Test
    fun aWaitingMerchantShowsTheOrdersToCollect() {
        val home = Robolectric.buildActivity(CenterMainActivity::class.java).setup().get()
        // The count text shows only once the merchant list has loaded, so the test waits for it
        // before tapping that row.
        waitFor(home, "订单数：2笔")
        tapText(home, "订单数：2笔")
        // The !! makes the test fail at once if the tap started no activity.
        val started = nextStarted()!!
        assertEquals(MerchantOrderActivity::class.java.name, started.component?.className)
        // Building from the started intent hands MerchantOrderActivity the same extras the home
        // screen put in.
        val orders = Robolectric.buildActivity(MerchantOrderActivity::class.java, started).setup().get()
        // The count of 2 on the home row is matched by the two trade numbers, the first and the
        // sixth, waited for here.
        waitFor(orders, "C202400060001")
        waitFor(orders, "C202400060006")
    }

    @Test
    fun collectedOrdersAreSentToASite() {
        // Three ids are passed, and one of them is not yet collected, so the toast below expects 2
        // sent and 1 refused.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BatchSendOrderToStationActivity::class.java)
            .putStringArrayListExtra("orderIds", arrayListOf("60002", "60003", "60001"))
        val screen = Robolectric.buildActivity(BatchSendOrderToStationActivity::class.java, intent).setup().get()
        waitFor(screen, "一食堂站点")
        tapText(screen, "一食堂站点")
        // Confirming without a site tapped first would send nothing, which is why the site is
        // picked one line earlier.
        screen.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // The order not yet collected is not sent.
        waitToast("转出成功2单\n转出失败1单")
        // The first site's surplus is read back from the server and expected to be "2", the same
        // count as the successes in the toast.
        val site = ask("/courier/focusOrder/getSiteOrder").getJSONArray("data").getJSONObject(0)
        assertEquals("2", site.getString("surplus"))
    }

    @Test
    fun aDeselectedCourierGetsNoOrders() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BatchTransferActivity::class.java)
            .putStringArrayListExtra("orderIds", arrayListOf("60002"))
        val screen = Robolectric.buildActivity(BatchTransferActivity::class.java, intent).setup().get()
        waitFor(screen, "李四")
        // Tapping the same courier twice selects and then deselects him, so none is chosen when
        // transfer is pressed.
        tapText(screen, "李四")
        tapText(screen, "李四")
        screen.findViewById<android.view.View>(R.id.btn_transfer).performClick()
        waitToast("请选择配送员")
        // The refused transfer leaves 60002 in the type "1" list. The entries are fastjson
        // objects, which is why they can be cast to Map.
        val held = ask("/courier/focusOrder/getOrderList", "type" to "1").getJSONObject("data").getJSONArray("list")
        assertTrue(held.any { (it as Map<*, *>)["id"] == "60002" })
    }

    @Test
    fun aCustomersSelfPickupIsConfirmed() {
        // The order is first sent to site 61 through the server, so the self-pickup screen
        // confirms an order that is already at a site.
        ask("/api/FocusOrder/sendOrdersToSite", "order_ids" to "60002", "site_id" to "61")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScanOverOrderActivity::class.java)
            .putExtra("order", CenterOrder(id = "60002", merchant_name = "阿芳奶茶", customer_tel = "13600000202") as java.io.Serializable)
        val screen = Robolectric.buildActivity(ScanOverOrderActivity::class.java, intent).setup().get()
        tapText(screen, "确认顾客自提")
        waitToast("顾客自提成功")
        // A successful pickup closes the screen, so isFinishing is true.
        assertTrue(screen.isFinishing)
        val done = ask("/courier/focusOrder/getOrderList", "type" to "2").getJSONObject("data").getJSONArray("list")
        assertTrue(done.any { (it as Map<*, *>)["id"] == "60002" })
    }
}
