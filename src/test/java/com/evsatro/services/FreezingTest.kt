/*
 * Checks the frozen-account flow. The stub courier record gets a freeze object, after which a
 * screen's request must lead to FreezingActivity being started with the freeze's relate_id. The
 * page must then show the reason and the team phone. Tapping the appeal text must turn
 * freeze_status from 0 to 1 and show the pending label. The freeze JSONObject is the same object
 * that is put into server state, so the test reads freeze_status straight from it.
 */
package com.evsatro.services

import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.FloatSettingActivity
import com.evsatro.activity.FreezingActivity
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.services.ServicesTestSupport.freshDetection
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A frozen account (code 241): FreezingInterceptor opens the freezing page, where the courier appeals. */
@RunWith(RobolectricTestRunner::class)
class FreezingTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun aFrozenAccountOpensTheFreezingPageAndTheCourierAppealsOnce() {
        login()
        val freeze = JSONObject(mapOf(
            "team_id" to "1", "relate_id" to "3001", "team_tel" to "057188880001",
            "freeze_time" to "2024-05-01 09:30", "freeze_reason" to "多次超时送达", "freeze_status" to "0"
        ))
        StubServer.state().courier("1001").put("freeze", freeze)
        // This resets DetectionUtils' last call time to 0, so the screen's request is not skipped
        // by the throttle.
        freshDetection()

        // Any request of the signed-in app now answers 241 (here the online check of the screen).
        val screen = Robolectric.buildActivity(FloatSettingActivity::class.java).setup().get()
        // Peeking leaves the intent in place so that the next line can take it.
        assertTrue(settleUntil { shadowOf(screen).peekNextStartedActivity()?.component?.className == FreezingActivity::class.java.name })
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals("3001", intent.getStringExtra("relate_id"))

        // The page is built from the captured intent so that it receives the same extras,
        // relate_id included.
        val page = Robolectric.buildActivity(FreezingActivity::class.java, intent).setup().get()
        assertTrue(isShown(page, "多次超时送达"))
        assertTrue(isShown(page, "057188880001"))

        tapText(page, "申诉")
        // This passes only once the appeal request has changed the shared object in server state.
        assertTrue(settleUntil { freeze.getString("freeze_status") == "1" })
        assertTrue(settleUntil { isShown(page, "申诉中") })
    }
}
