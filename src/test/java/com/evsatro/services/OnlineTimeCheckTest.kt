/*
 * Checks the fatigue reminder. The stub courier has the tired notice on and an online_since nine
 * hours back, so the main screen must come to show the eight-hour text.
 */
package com.evsatro.services

import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.services.ServicesTestSupport.now
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fatigue reminder (CourierOnlineTimeCheck) the main screen runs for a working courier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OnlineTimeCheckTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun afterEightHoursOnlineTheMainScreenSuggestsARest() {
        val courier = StubServer.state().courier("1001")
        courier.put("courier_tired_notice", 1)
        // now() is in seconds, so 9 * 3600 puts the start 32400 s back, which is one hour past the
        // eight hours named in the expected text.
        courier.put("online_since", now() - 9 * 3600)
        allowLocation()
        // Both fields are set on the server before login and before the screen is built.
        login()

        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()

        // This polls until the text appears; if it never does, the shown texts are the failure
        // message.
        assertTrue(shownTexts(main).toString(), settleUntil { isShown(main, "您今日跑单已达 8 小时") })
    }
}
