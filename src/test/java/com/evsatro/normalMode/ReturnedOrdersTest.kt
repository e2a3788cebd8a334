/*
 * Checks that a revoked order waiting to go back to its shop makes the 返还中 tab appear on the main
 * screen and shows up in that tab's list. The companion starts the stub server once for the class.
 * It sets the return flags on order 90009 before any test logs in, so the screen's first load
 * already includes them. The test then logs in, builds the activity, waits for the tab label, taps
 * it and waits for the order's address in the tab's fragment.
 */
package com.evsatro.normalMode

import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.MainScreenTestSupport.viewWithText
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.fragments.ReturnedOrdersFragment
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 返还中 tab: it appears while a revoked order has to go back to its shop, and lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ReturnedOrdersTest {
    companion object {
        @BeforeClass @JvmStatic fun start() {
            startServer()
            // The shop revoked 90009 after the courier picked it up: it has to be brought back.
            val order = StubServer.state().order("90009")
            order.put("bring_back", "1")
            order.put("bring_back_status", "1")
        }
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun anOrderToBringBackIsListedUnderItsOwnTab() {
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(MainScreenTestSupport.shownTexts(activity).toString(), settleUntil { viewWithText(activity) { it == "返还中" } != null })
        tapText(activity, "返还中")
        // The fragment's view is looked up again on every call instead of being held, because the
        // fragment may not exist yet when the tap returns; until then the lambda yields null.
        val tab = { fragments(activity).firstOrNull { it is ReturnedOrdersFragment }?.view }
        assertTrue(textsIn(tab()).toString(), settleUntil { listShows(tab(), "望江东路77号") })
    }
}
