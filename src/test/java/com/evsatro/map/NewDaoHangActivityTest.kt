/*
 * Opens the navigation screen with a destination latitude in ln and longitude in lo, simulates the
 * courier's position and checks the route drawn on the plain map. The first test also passes an
 * address and expects the route to start at the fix, end at the destination and carry 2 markers.
 * The second leaves the address out and checks only that the route still ends at the destination.
 * Location is allowed and the courier logged in before each test.
 */
package com.evsatro.map

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evsatro.map.MapTestSupport.gpsFix
import com.evsatro.normalMode.activities.NewDaoHangActivity
import com.evsatro.map.MapTestSupport.plainMap
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The route from where the courier stands to a customer. */
@RunWith(RobolectricTestRunner::class)
class NewDaoHangActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        login()
    }

    @Test
    fun theRouteRunsFromTheCourierToTheCustomer() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewDaoHangActivity::class.java)
            .putExtra("ln", 30.2523).putExtra("lo", 120.1785)
            .putExtra("address", "杭州市上城区解放路88号").putExtra("isgetorder", 2)
        val activity = Robolectric.buildActivity(NewDaoHangActivity::class.java, intent).setup().get()
        // plainMap takes the first PlainMapView found in the screen's view tree and throws if
        // there is none.
        val map = plainMap(activity)
        assertTrue("no route", settleUntil {
            // Resending the fix inside the condition keeps feeding positions until a polyline
            // exists.
            gpsFix("120.170100,30.242100")
            map.polylines.isNotEmpty()
        })

        val route = map.polylines.first().points
        // The route starts at the fix's latitude 30.2421 and ends at ln 30.2523 and lo 120.1785,
        // each within 1e-6.
        assertEquals(30.2421, route.first().latitude, 1e-6)
        assertEquals(30.2523, route.last().latitude, 1e-6)
        assertEquals(120.1785, route.last().longitude, 1e-6)
        assertEquals(2, map.markers.size)
    }

    @Test
    fun coordinatesWithoutAnAddressStillGiveTheRoute() {
        // OrderDialog opens the screen this way when the order has coordinates.
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewDaoHangActivity::class.java)
            .putExtra("ln", 30.2523).putExtra("lo", 120.1785).putExtra("isgetorder", 2)
        val activity = Robolectric.buildActivity(NewDaoHangActivity::class.java, intent).setup().get()
        val map = plainMap(activity)
        assertTrue("no route", settleUntil {
            gpsFix("120.170100,30.242100")
            map.polylines.isNotEmpty()
        })
        assertEquals(30.2523, map.polylines.first().points.last().latitude, 1e-6)
    }
}
