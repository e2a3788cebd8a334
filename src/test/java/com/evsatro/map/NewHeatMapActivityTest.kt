/*
 * Opens the heat map screen after the map is initialised and a GPS fix is given, then waits until
 * heat points appear on the plain map. It checks for one heat point per waiting order and that the
 * numbers shown on the bubble markers add up to the same count.
 */
package com.evsatro.map

import com.evsatro.map.MapTestSupport.gpsFix
import com.evsatro.normalMode.activities.NewHeatMapActivity
import com.evsatro.map.MapTestSupport.plainMap
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The order heat map: the team's waiting orders as heat and as counted bubbles. */
@RunWith(RobolectricTestRunner::class)
class NewHeatMapActivityTest {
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
    }

    @Test
    fun theHeatMapShowsTheTeamsWaitingOrders() {
        val activity = Robolectric.buildActivity(NewHeatMapActivity::class.java).setup().get()
        gpsFix("120.170000,30.245000")
        val map = plainMap(activity)
        assertTrue("no heat map", settleUntil { map.heatPoints.isNotEmpty() })

        // 90001 and 90003 wait at 老街面馆, 90002 at 阿芳奶茶.
        assertEquals(3, map.heatPoints.size)
        // Only markers whose title parses as an integer count as bubbles; mapNotNull drops any
        // other marker, such as one with another title or none. Bubbles titled "2" and "1" sum to
        // 3, as would a single bubble titled "3".
        val bubbles = map.markers.mapNotNull { it.title?.toIntOrNull() }
        assertEquals(3, bubbles.sum())
    }
}
