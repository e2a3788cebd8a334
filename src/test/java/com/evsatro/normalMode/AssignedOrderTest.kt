/*
 * Drives the main screen's assigned-orders tab (tab 2) against StubServer and checks the order
 * records the server holds after the courier answers an assignment. Class setup starts one server
 * for every test and hands order 90003 to courier 1001 with status "3", so the tab lists two
 * orders. Each test then signs in again, opens the tab and taps a button inside one order's card.
 * Accepting is judged by 90004 reaching status "4" with courier 1001; refusing is judged by 90003
 * returning to status "2" with courier_id "0". The two tests change different orders, so they
 * share the server state without touching each other's order.
 */
package com.evsatro.normalMode

import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapIdInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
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

/** The 指派单 list: accepting or refusing an order the team assigned to the courier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AssignedOrderTest {
    companion object {
        /**
         * Runs once for the class. The put calls below change the object that order() returns, and
         * the tests later read that same object to see what the server did.
         */
        @BeforeClass @JvmStatic fun start() {
            startServer()
            // A second order assigned to the courier, besides the seeded 90004.
            val order = StubServer.state().order("90003")
            order.put("status", "3")
            order.put("courier_id", "1001")
        }
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * Runs before each test. The config flag is set before login so the courier record that login
     * returns already carries it. allowLocation also zeroes the last-fix time, so no fix left by
     * an earlier test is reused.
     */
    @Before
    fun courier() {
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        login()
    }

    /**
     * Waits for a label starting with 指派单 and matches it by prefix because the label may carry
     * more text. It then opens the tab and waits up to 8 s for [name] in tab 2's list. On a
     * timeout the assertion message holds the list's texts.
     */
    private fun openAssigned(name: String): NormalModeActivity {
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        settleUntil { MainScreenTestSupport.viewWithText(activity) { it.startsWith("指派单") } != null }
        tapText(activity, "指派单") { it.startsWith("指派单") }
        assertTrue(textsIn(ordersTab(activity, 2)).toString(), settleUntil { listShows(ordersTab(activity, 2), name) })
        return activity
    }

    @Test
    fun acceptingAnAssignedOrderMakesItTheCouriersToPickUp() {
        val activity = openAssigned("郑女士")
        tapInRow(ordersTab(activity, 2), "郑女士", "接单")
        val order = StubServer.state().order("90004")
        // settleUntil keeps running the looper while the server answers. If the status never turns
        // "4", the last toast is put in the message.
        assertTrue("not accepted: ${latestToast()}", settleUntil { order.getString("status") == "4" })
        assertEquals("1001", order.getString("courier_id"))
    }

    @Test
    fun refusingAnAssignedOrderGivesItBackToTheTeam() {
        val activity = openAssigned("吴先生")
        // The refuse button is found by its id, not by its text.
        tapIdInRow(ordersTab(activity, 2), "吴先生", R.id.tvRefuse)
        val order = StubServer.state().order("90003")
        assertTrue("not refused: ${latestToast()}", settleUntil { order.getString("status") == "2" })
        assertEquals("0", order.getString("courier_id"))
    }
}
