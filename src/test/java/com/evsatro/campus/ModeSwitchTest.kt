/*
 * Switches the courier's delivery mode from the mine centre and checks both the main screen that
 * opens and the mode the stub server stores. switchTo taps the mode control, an option and
 * confirm. It then polls the started intents for one whose class name ends in MainActivity. The
 * test builds that screen from the returned intent and waits for the team's merchants. A server
 * start and login precede each test, and StubServer.stop follows it.
 */
package com.evsatro.campus

import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.campus.activities.CampusMainActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Switching the delivery mode in the mine centre opens that mode's main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ModeSwitchTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Waits 1500 ms for the mine centre to load before tapping. Started intents of other classes
     * are passed over. The result is null if no MainActivity intent is started before settleUntil
     * gives up.
     */
    private fun switchTo(option: Int): android.content.Intent? {
        val mine = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settleUntil(1500)
        tapId(mine, R.id.tv_mode)
        tapId(mine, option)
        tapId(mine, R.id.tvConfirm)
        var started: android.content.Intent? = null
        settleUntil { nextStarted()?.takeIf { it.component?.className?.endsWith("MainActivity") == true }?.also { started = it } != null }
        return started
    }

    @Test
    fun switchingToTransitOpensTheTransitHome() {
        val started = switchTo(R.id.llTrans)
        assertEquals(CampusMainActivity::class.java.name, started?.component?.className)
        // The stub keeps the chosen mode on courier 1001, and transit is expected to be stored as
        // "1".
        assertEquals("1", StubServer.state().courier("1001").getString("mode"))

        val home = Robolectric.buildActivity(CampusMainActivity::class.java, started).setup().get()
        // The merchants of the team, with the orders waiting at each.
        waitFor(home, "老街面馆")
        waitFor(home, "阿芳奶茶")
    }
}
