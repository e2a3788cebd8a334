package com.evsatro.normalMode

import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen after login: the 新任务 tab lists the team's orders waiting to be grabbed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MainScreenListTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun afterLoginTheMainScreenListsTheWaitingOrders() {
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        val listed = settleUntil { listShows(groupList(activity), "陈女士") }
        val texts = textsIn(groupList(activity))
        assertTrue("waiting orders not listed: $texts", listed)
        // The three orders of the courier's team wait; the other team's order is not offered.
        assertTrue(texts.toString(), listShows(groupList(activity), "周先生"))
        assertTrue(texts.toString(), listShows(groupList(activity), "吴先生"))
        assertFalse(texts.toString(), listShows(groupList(activity), "孙女士"))
    }
}
