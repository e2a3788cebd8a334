package com.evsatro.map

import android.content.Intent
import com.evsatro.activity.NewPathActivity
import androidx.test.core.app.ApplicationProvider
import com.evsatro.map.MapTestSupport.gpsFix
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

/** Path planning for the chosen orders in hand. */
@RunWith(RobolectricTestRunner::class)
class NewPathActivityTest {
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
    fun twoOrdersArePlannedThroughEveryStopAndTheFirstLegIsRouted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NewPathActivity::class.java)
            .putExtra("ids", "90005,90006")
        val activity = Robolectric.buildActivity(NewPathActivity::class.java, intent).setup().get()
        val map = plainMap(activity)
        // The stops are drawn once the first fix is in.
        gpsFix("120.171000,30.245000")
        assertTrue("no route", settleUntil {
            gpsFix("120.171000,30.245000")
            map.markers.count { it.title?.toIntOrNull() != null } == 3 && map.polylines.isNotEmpty()
        })

        // 90005 is picked up at 老街面馆 and delivered; 90006 is only delivered: three numbered stops.
        val stops = map.markers.filter { it.title?.toIntOrNull() != null }.sortedBy { it.title!!.toInt() }
        assertEquals(listOf("0", "1", "2"), stops.map { it.title })
        // The ride from where the courier stands to the first stop (the others are joined by arcs).
        val route = map.polylines.map { it.points }.first { Math.abs(it.first().latitude - 30.245) < 1e-6 }
        assertEquals(stops[0].position.latitude, route.last().latitude, 1e-6)
        assertEquals(stops[0].position.longitude, route.last().longitude, 1e-6)
    }
}
