/*
 * Starts the background location service, feeds it one GPS fix and checks both ends of its work.
 * The server's record for courier 1001 must get a non-zero tag_time and the fix's coordinates, and
 * the Room location log must gain a successful entry with the same point. Location is allowed and
 * the courier logged in before each test, and the server runs once for the whole class.
 */
package com.evsatro.map

import com.evsatro.map.MapTestSupport.gpsFix
import com.evsatro.services.BackgroundLocationService
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.room.database.LocationLogDataBase
import com.evsatro.room.entity.LocationLogEntity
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
import java.util.concurrent.FutureTask

/** Continuous location: each fix goes to the server and into the Room location log. */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationServiceTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        login()
    }

    /** The Room log of the last day (read off the main thread, as Room requires). */
    private fun logged(): List<LocationLogEntity> {
        // The window from 2000 to 2100 takes in any entry stamped now, so the query returns the
        // whole log. The FutureTask runs on a fresh thread, and get blocks until it has the list
        // or rethrows the query's failure wrapped in an ExecutionException.
        val query = FutureTask { LocationLogDataBase.getInstance().locationLogDao().findOnlyDay("2000-01-01 00:00:00", "2100-01-01 00:00:00") }
        Thread(query).start()
        return query.get()
    }

    @Test
    fun aFixIsUploadedToTheServerAndLogged() {
        Robolectric.buildService(BackgroundLocationService::class.java).create().startCommand(0, 1)
        gpsFix("120.178500,30.252300")

        val courier = StubServer.state().courier("1001")
        assertTrue("no upload", settleUntil { courier.getLongValue("tag_time") > 0 })
        // The fix was sent as 120.178500 but is expected on the server as "120.1785", so trailing
        // zeros do not survive the upload.
        assertEquals("120.1785", courier.getString("longitude"))
        assertEquals("30.2523", courier.getString("latitude"))

        assertTrue("not logged", settleUntil { logged().isNotEmpty() })
        val log = logged().last()
        assertTrue(log.isIs_location_success)
        assertEquals("120.1785,30.2523", log.location)
    }
}
