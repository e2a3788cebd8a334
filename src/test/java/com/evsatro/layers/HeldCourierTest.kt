/*
 * Checks how the app reacts when StubServer's data for courier 1001 says the account was cancelled
 * or the courier lacks a condition for taking orders. Each test edits that courier's fields on the
 * server and then drives a screen. A cancelled account must lead from FloatSettingActivity to
 * LogoutActivity with the session cleared. A grab on the 群抢单 list must show the matching tip while
 * order 90001 stays at status "2". Login happens inside each test, because grabScreen must change
 * a field before signing in.
 */
package com.evsatro.layers

import com.evsatro.activity.FloatSettingActivity
import com.evsatro.activity.LogoutActivity
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.layers.LayersTestSupport.login
import com.evsatro.layers.LayersTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.allowSound
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.tapInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.services.ServicesTestSupport.freshDetection
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The codes the interceptors act on: an account the team cancelled (240) and the conditions for taking orders (314, 231, 223, 224, 222). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HeldCourierTest {
    /**
     * A getter, so every read fetches courier 1001 from the current server state; the tests change
     * the courier by putting fields on this object.
     */
    private val courier get() = StubServer.state().courier("1001")

    @Before
    fun start() {
        startServer()
        allowLocation()
        allowSound()
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun anAccountTheTeamCancelledOpensTheCancelledPageAndEndsTheSession() {
        login()
        // The cancel flag goes in after login, so the sign-in itself succeeds; freshDetection() is
        // called before the screen is built.
        courier.put("cancel_status", "1")
        freshDetection()

        val screen = Robolectric.buildActivity(FloatSettingActivity::class.java).setup().get()
        // peekNextStartedActivity only looks and leaves the intent queued, so settleUntil can poll
        // it repeatedly; the next line then takes the intent.
        assertTrue(settleUntil { shadowOf(screen).peekNextStartedActivity()?.component?.className == LogoutActivity::class.java.name })
        val intent = shadowOf(screen).nextStartedActivity
        // The LogoutActivity intent must carry logouting set to true.
        assertTrue(intent.getBooleanExtra("logouting", false))

        val page = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup().get()
        assertTrue(shownTexts(page).toString(), isShown(page, "057188880001"))
        // The token must be emptied both in GlobalVariables and in shared preferences.
        assertEquals("", GlobalVariables.token)
        assertEquals("", SharedPreferenceUtil.getString("token"))
    }

    /** The 群抢单 list in click mode, after the courier's conditions changed at the server. */
    private fun grabScreen(): NormalModeActivity {
        // Set before login, because login stores the courier object the server returns at that
        // moment in GlobalVariables.user and in shared preferences.
        courier.put("is_open_own_app_config", "1")
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(textsIn(groupList(activity)).toString(), settleUntil { listShows(groupList(activity), "陈女士") })
        return activity
    }

    @Test
    fun anUnverifiedCourierIsAskedToVerifyAndTheTipOpensVerification() {
        val activity = grabScreen()
        // Forced real-name verification with auth_status 0 is set after the list has loaded, so
        // only the grab tap meets it.
        courier.getJSONObject("real_name_auth").fluentPut("auth_status", 0).put("is_force", 1)

        tapInRow(groupList(activity), "陈女士", "抢单")
        assertTrue(settleUntil { isShown(activity, "您还未完成实名认证，请先完成实名认证") })
        assertTrue(isShown(activity, "提示"))
        tapText(activity, "去认证")
        assertFalse(isShown(activity, "您还未完成实名认证"))
        // 去认证 must close the tip and start VerifiedActivity.
        assertEquals(VerifiedActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // The order stays at status "2", so the grab did not go through.
        assertEquals("2", StubServer.state().order("90001").getString("status"))
    }

    @Test
    fun missingPapersStudyOrExamEachShowTheirTipWhichCancelCloses() {
        val activity = grabScreen()
        // Each round turns one field off, so exactly one condition fails per tap.
        for ((field, tip) in listOf("card_auth_status" to "您还未完成证件认证", "study_status" to "您还未完成学习", "exam_status" to "您还未通过考试")) {
            courier.put(field, "0")
            // Drains any intents already started, so the null check after 取消 sees only what this
            // round started.
            while (shadowOf(activity).nextStartedActivity != null) continue
            tapInRow(groupList(activity), "陈女士", "抢单")
            assertTrue(field, settleUntil { isShown(activity, tip) })
            tapText(activity, "取消")
            assertFalse(isShown(activity, tip))
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            // Restored to "1" so that the next round's tip comes from its own field alone.
            courier.put(field, "1")
        }
        assertEquals("2", StubServer.state().order("90001").getString("status"))
    }

    @Test
    fun anUninsuredCourierWhereTheTeamRequiresInsuranceIsOfferedIt() {
        val activity = grabScreen()
        // Turns on the team's insurance requirement, marks the courier as not insured, and sets
        // the message the server sends back.
        courier.fluentPut("is_open_insure", 1).fluentPut("insure_status", "0").put("insure_message", "今日未参保，购买保障后可接单")

        tapInRow(groupList(activity), "陈女士", "抢单")
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "今日未参保，购买保障后可接单") })
        assertTrue(isShown(activity, "投保失败"))
        // After the refusal, GlobalVariables.user ends with insure_status "0".
        assertEquals("0", GlobalVariables.user?.insure_status)
        assertEquals("2", StubServer.state().order("90001").getString("status"))
    }
}
