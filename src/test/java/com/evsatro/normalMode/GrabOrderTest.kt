/*
 * Checks grabbing from the group list on the main screen against StubServer. The first test grabs
 * 90001 and expects the server to hold it with status "4" for courier 1001, and the card to appear
 * in tab 3. In the second test, 90002 is given to courier 1002 on the server after the list
 * already shows it, so the tap must bring back the server's refusal as a toast and leave the order
 * with 1002. The server is started once for the class and its state is shared.
 */
package com.evsatro.normalMode

import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.allowSound
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.readyForToast
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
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
import org.robolectric.annotation.Config

/** Grabbing from the 群抢单 list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class GrabOrderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        // The courier uses the app's own settings: order buttons are taps, not swipes.
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        // Gives every media clip a 500 ms length, so sounds the app plays on new orders can run.
        allowSound()
        login()
    }

    @Test
    fun grabbingAnOrderMovesItToPickUpAndTheServerHoldsItForTheCourier() {
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        // Waits up to 8 s for the list; a failure message shows every text the list holds.
        assertTrue(textsIn(groupList(activity)).toString(), settleUntil { listShows(groupList(activity), "陈女士") })

        tapInRow(groupList(activity), "陈女士", "抢单")
        val order = StubServer.state().order("90001")
        assertTrue("not grabbed: ${latestToast()}", settleUntil { order.getString("status") == "4" })
        assertEquals("1001", order.getString("courier_id"))

        // The grabbed order then has to show in tab 3.
        tapText(activity, "待取单")
        assertTrue(textsIn(ordersTab(activity, 3)).toString(), settleUntil { listShows(ordersTab(activity, 3), "陈女士") })
    }

    @Test
    fun anOrderAnotherCourierTookIsRefusedWithTheServersMessage() {
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(textsIn(groupList(activity)).toString(), settleUntil { listShows(groupList(activity), "周先生") })
        // Meanwhile another courier of the team takes it.
        val order = StubServer.state().order("90002")
        // The screen still offers 抢单 from the list it already loaded, though the server no longer
        // holds the order open.
        order.put("courier_id", "1002")
        order.put("status", "4")

        // Sleeps 2.1 s and points the toast helper at this test's application, since the app shows
        // at most one toast in 2 s.
        readyForToast()
        tapInRow(groupList(activity), "周先生", "抢单")
        // The `== true` covers a null toast.
        assertTrue("no refusal shown: ${latestToast()}", settleUntil { latestToast()?.contains("手慢了，订单已被抢走") == true })
        assertEquals("1002", order.getString("courier_id"))
    }
}
