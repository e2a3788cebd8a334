/*
 * Drives a photo order from the courier's location to delivery, with a map key and location access
 * set up before each test. The test marks order 90006 as needing a fee calculation and opens
 * AddOrderInfoActivity with its id, price and type. It hands the screen the customer's point as if
 * the map had reported it, and waits for a fee to show. Then it confirms and checks three things
 * in the server's state: the order reached status 6, its calculation flag cleared, and the fee on
 * screen matches pay_fee.
 */
package com.evsatro.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.map.ShadowURLNetImpl
import com.evsatro.normalMode.MainScreenTestSupport
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.stubserver.StubServer
import com.example.core_map.entity.MLatLng
import com.qingyun.distributor.R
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
import org.robolectric.annotation.Config

/** 拍照发单: the courier pins where the order was delivered, the fee is worked out, and the order is done. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp", shadows = [ShadowURLNetImpl::class], instrumentedPackages = ["com.tencent.map.tools.net.adapter"])
class PhotoOrderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        // The map's search answers from the server stand-in, with the map key the start screen got.
        ShadowURLNetImpl.baseUrl = MainScreenTestSupport.baseUrl
        // Writes a value under the TencentMapSDK meta-data key of the app's own package info,
        // creating the Bundle first when the manifest gave none, so the map setup finds a key to
        // read.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        if (info.metaData == null) info.metaData = Bundle()
        info.metaData.putString("TencentMapSDK", "stub-tencent-key")
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    @Test
    fun aPhotoOrderIsPinnedPricedAndDelivered() {
        val order = StubServer.state().order("90006")
        // Set before the screen opens so the fee has to be worked out; the final assertions expect
        // this flag back at 0 once the order is done.
        order.put("need_calc_status", "1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddOrderInfoActivity::class.java)
            .putExtra("order_id", "90006").putExtra("order_price", "45.00").putExtra("order_type", "1")
        val activity = Robolectric.buildActivity(AddOrderInfoActivity::class.java, intent).setup().get()
        val fee = activity.findViewById<TextView>(R.id.tv_pay_fee)

        // The map reports the courier at the customer's door (its my-location callback); the pin,
        // the address and the fee follow from that point.
        val (lng, lat) = order.getString("customer_tag").split(",").map { it.toDouble() }
        // customer_tag holds longitude first, while MLatLng takes latitude first:
        // "120.1701,30.2421" splits into lng 120.1701 and lat 30.2421, giving MLatLng(30.2421,
        // 120.1701).
        activity.getWeiZhi(MLatLng(lat, lng))
        // Only a fee text starting with ￥ shows the pricing request has come back; until then the
        // confirm button would be pressed before there is a fee.
        assertTrue(OrdersTestSupport.state(activity), settleUntil { fee.text.startsWith("￥") })
        activity.findViewById<View>(R.id.btn_confirm).performClick()

        // Waits on the server's copy of the order rather than the screen, so the failure message
        // carries whatever toast the app showed last.
        assertTrue("not delivered: ${latestToast()}", settleUntil { order.getString("status") == "6" })
        assertEquals("0", order.getString("need_calc_status"))
        assertEquals("￥" + order.getString("pay_fee"), fee.text.toString())
    }

}
