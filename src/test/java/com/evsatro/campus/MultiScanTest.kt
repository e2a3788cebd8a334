/*
 * Tests collecting a run of scanned recognition codes. Codes are fed to the scanner view with
 * scan. The count label is checked, and 完成收单 starts SucAndFailOrderActivity. Its intent carries
 * the succeeded and failed orders as parcelable lists, and the result screen is built from that
 * same intent. The server's type "1" list then shows which order became the courier's. A stub
 * server and login are set up before the test, and the server is stopped after it.
 */
package com.evsatro.campus

import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.center.activity.MultiScanActivity
import com.evsatro.center.activity.SucAndFailOrderActivity
import com.evsatro.center.model.ScanResultOrder
import com.evsatro.orders.OrdersTestSupport.scan
import com.evsatro.stubserver.StubServer
import com.evsatro.views.ScanQrView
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

/** 校园配送扫码收单: a run of scanned recognition codes is collected at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MultiScanTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun aRunOfScansCollectsTheWaitingOrderAndListsTheOneAlreadyCollected() {
        val screen = Robolectric.buildActivity(MultiScanActivity::class.java).setup().get()
        val camera = screen.findViewById<ScanQrView>(R.id.scanView)
        // Two codes are scanned: 8801 is expected to collect, and 8802 to fail because its order
        // was already collected.
        scan(camera, "8801")
        scan(camera, "8802")
        waitFor(screen, "已扫2个识别码")
        tapText(screen, "完成收单")
        var started: android.content.Intent? = null
        // Polls until some activity is started and keeps its intent in started.
        assertTrue(settleUntil { nextStarted()?.also { started = it } != null })
        assertEquals(SucAndFailOrderActivity::class.java.name, started!!.component!!.className)
        // Each list is checked by trade number: the succeeded list holds one order and the failed
        // list the other.
        assertEquals(listOf("C202400060001"), started!!.getParcelableArrayListExtra<ScanResultOrder>("sucOrders")!!.map { it.tradeNo })
        assertEquals(listOf("C202400060002"), started!!.getParcelableArrayListExtra<ScanResultOrder>("failOrders")!!.map { it.tradeNo })

        val result = Robolectric.buildActivity(SucAndFailOrderActivity::class.java, started).setup().get()
        waitFor(result, "#22")
        // The failed order is shown first, with its reason; the succeeded tab is then opened to
        // find the other order.
        waitFor(result, "订单已被收单")
        tapText(result, "成功订单")
        waitFor(result, "C202400060001")
        // The waiting order is now this courier's, to be delivered.
        assertTrue(ask("/courier/focusOrder/getOrderList", "type" to "1").getJSONObject("data").getJSONArray("list")
            .any { (it as Map<*, *>)["id"] == "60001" })
    }
}
