/*
 * Opens the order-completion screen for order 90005 with a price of 30 and checks that a simulated
 * GPS fix ends up, reverse geocoded, as the text of its address field. Before each test, location
 * is allowed, the courier is logged in, the map is initialised and the map SDK's search is pointed
 * at the server started once for the class. The test then keeps feeding fixes until the address
 * field fills.
 */
package com.evsatro.map

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.map.MapTestSupport.gpsFix
import com.evsatro.map.MapTestSupport.mapSearchHost
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.baseUrl
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.AddOrderInfoActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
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
import org.robolectric.annotation.Config

/** Completing a photographed order: where the courier stands names its delivery address. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowURLNetImpl::class], instrumentedPackages = ["com.tencent.map.tools.net.adapter"])
class AddOrderInfoActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        login()
        // The main screen has set the map up before it opens this one.
        checkMapInit(ApplicationProvider.getApplicationContext())
        // Puts the map SDK key into the package meta-data and sends the SDK's search requests to
        // the server at baseUrl. The reverse geocoding of the fix below depends on both.
        mapSearchHost(baseUrl)
    }

    @Test
    fun theFixIsReverseGeocodedIntoTheAddress() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddOrderInfoActivity::class.java)
            .putExtra("order_id", "90005").putExtra("order_price", "30")
        val activity = Robolectric.buildActivity(AddOrderInfoActivity::class.java, intent).setup().get()
        val address = activity.findViewById<TextView>(R.id.tv_address)
        // The fix is sent inside the condition, so each time settleUntil evaluates it a new fix is
        // simulated. The string is "longitude,latitude", here 120.1653 east and 30.2457 north.
        assertTrue("no address", settleUntil {
            gpsFix("120.165300,30.245700")
            address.text.isNotEmpty()
        })
        // The address must be exactly the text the geocoder answer gives for 120.1653,30.2457. Any
        // other place name or suffix fails the test.
        assertEquals("阿芳奶茶附近", address.text.toString())
    }
}
