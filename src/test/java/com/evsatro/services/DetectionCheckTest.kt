package com.evsatro.services

import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.FloatSettingActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.views.workState.AutoCheckDiaLog
import com.evsatro.normalMode.views.workState.WorkCheckViewModel
import com.evsatro.orders.OrdersTestSupport.mapReady
import com.evsatro.orders.OrdersTestSupport.settleAt
import com.evsatro.services.ServicesTestSupport.freshDetection
import com.evsatro.services.ServicesTestSupport.now
import com.evsatro.stubserver.StubServer
import com.evsatro.util.DetectionUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The online stage check RunFastApplication polls while an online courier is on a screen. */
@RunWith(RobolectricTestRunner::class)
class DetectionCheckTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /** The check stays with DetectionUtils (one object for the process): the next test starts without it. */
    @After
    fun forgetTheCheck() {
        DetectionUtils.getInstance().initDiaLog(true)
    }

    @Test
    fun anOnlineCourierOnAScreenGetsThePendingCheck() {
        val courier = StubServer.state().courier("1001")
        val check = JSONObject(mapOf(
            "id" to "7001", "apply_id" to "40005", "status" to "0", "expire_at" to now() + 300,
            "create_time" to "2024-01-01 08:00:00", "rule_type" to "1", "time" to 0,
            "work_state_check_type" to 1, "work_state_check_type_sub" to 0
        ))
        courier.put("stage_checks", JSONArray(listOf(check)))
        login()
        freshDetection()
        // The main screen keeps the courier's sound settings for the process, so a courier on any
        // screen has them (work_state_voice is on in the seed): the check rings and opens its dialog.
        GlobalVariables.setPushConfig("""{"work_state_voice":"1"}""")

        val activity = Robolectric.buildActivity(FloatSettingActivity::class.java).setup().get()

        assertTrue(settleUntil { DetectionUtils.getInstance().onlineStageChecks?.log?.id == "7001" })
        val checks = DetectionUtils.getInstance().onlineStageChecks!!
        assertEquals("1", checks.check)
        assertEquals(listOf("40005"), checks.applyIds)
        assertTrue(courier.containsKey("online_stage_check_time"))

        // Sent as its dialog sends it (with the id it was announced by), the check is found and pending no more.
        mapReady()
        allowLocation()
        val dialog = fragments(activity).filterIsInstance<AutoCheckDiaLog>().single()
        ViewModelProvider(dialog)[WorkCheckViewModel::class.java].updateOnlineStageState(activity, "", "/upload/check.png", "", {}, {})
        assertTrue(settleAt("120.1701,30.2421") { check.getString("status") == "1" })
    }
}
