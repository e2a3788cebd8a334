/*
 * Checks the lost-session flow. After a sign-in, the token in memory and in preferences is
 * replaced by one the stub server does not know, so a screen's request must lead to the popup
 * asking to log in again. Tapping its button must start LoginActivity.
 */
package com.evsatro.services

import com.evsatro.activity.FloatSettingActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.services.ServicesTestSupport.app
import com.evsatro.services.ServicesTestSupport.freshDetection
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A lost session (code 401): ReloginInterceptor's popup sends the courier to log in again. */
@RunWith(RobolectricTestRunner::class)
class ReloginTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun aLostSessionAsksToLogInAgainAndOpensTheLoginScreen() {
        login()
        // The server no longer knows the session (e.g. logged in on another phone).
        GlobalVariables.token = "expired-token"
        SharedPreferenceUtil.putString("token", "expired-token")
        // The detection throttle is cleared so that the new screen makes its request at once.
        freshDetection()

        val screen = Robolectric.buildActivity(FloatSettingActivity::class.java).setup().get()
        assertTrue(settleUntil { isShown(screen, "登录失效，请重新登录") })

        tapText(screen, "重新登录")
        // The login screen may be started through the application or through the activity, so both
        // recorders are checked.
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
