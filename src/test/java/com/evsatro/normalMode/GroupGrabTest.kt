/*
 * Checks the group style of the group list. With group_list_style set to 1, the main screen lists
 * 城东夜宵群 but not 城西综合群. Tapping that row starts GroupActivity, and a grab there is checked on
 * StubServer. Robolectric only records the started Intent, so the test reads it and builds
 * GroupActivity from it. The single test does its own setup, and it sets the preference back to 0
 * at its end.
 */
package com.evsatro.normalMode

import android.content.Intent
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.allowSound
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.GroupActivity
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 群抢单 list in group style: one group opens on its own screen, where its orders are grabbed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class GroupGrabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun grabbingInsideOneGroupGivesTheOrderToTheCourier() {
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        allowSound()
        login()
        // The courier chose the group style for the list.
        SharedPreferenceUtil.putInt("group_list_style", 1)
        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(textsIn(groupList(main)).toString(), settleUntil { listShows(groupList(main), "城东夜宵群") })
        // The list has already settled here, so no wait is needed.
        assertFalse(listShows(groupList(main), "城西综合群"))

        // orderRow finds the group's row by its text and lays it out. The row itself is clicked,
        // not a button inside it.
        MainScreenTestSupport.orderRow(groupList(main)!!, "城东夜宵群")!!.performClick()
        // Takes the Intent that the click recorded.
        val open: Intent? = shadowOf(main).nextStartedActivity
        assertNotNull(open)
        assertEquals(GroupActivity::class.java.name, open!!.component!!.className)

        // Built from that Intent, the screen receives whatever the main screen put in it about the
        // chosen group.
        val group = Robolectric.buildActivity(GroupActivity::class.java, open).setup().get()
        // Rows are searched from the window's decor view, not through a fragment helper.
        val root = group.window.decorView
        // 城东夜宵群 holds 90003 (吴先生) only.
        assertTrue(textsIn(root).toString(), settleUntil { listShows(root, "吴先生") })
        // 陈女士's order, outside this group, must not be listed.
        assertFalse(listShows(root, "陈女士"))

        tapInRow(root, "吴先生", "抢单")
        val order = StubServer.state().order("90003")
        assertTrue("not grabbed: ${latestToast()}", settleUntil { order.getString("status") == "4" })
        assertEquals("1001", order.getString("courier_id"))
        // Restores the list style so later tests see orders again.
        SharedPreferenceUtil.putInt("group_list_style", 0)
    }
}
