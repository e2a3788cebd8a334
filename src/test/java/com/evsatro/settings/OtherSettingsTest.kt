package com.evsatro.settings

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.evsatro.activity.OtherSettingActivity
import com.evsatro.settings.SettingsTestSupport.courier
import com.evsatro.settings.SettingsTestSupport.isShown
import com.evsatro.settings.SettingsTestSupport.latestToast
import com.evsatro.settings.SettingsTestSupport.login
import com.evsatro.settings.SettingsTestSupport.open
import com.evsatro.settings.SettingsTestSupport.readyForToast
import com.evsatro.settings.SettingsTestSupport.roots
import com.evsatro.settings.SettingsTestSupport.settleUntil
import com.evsatro.settings.SettingsTestSupport.shows
import com.evsatro.settings.SettingsTestSupport.startServer
import com.evsatro.settings.SettingsTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.evsatro.views.IOSSwitchView
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** T5: the order limit the team lets the courier set, and whether the team may dispatch orders to the courier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OtherSettingsTest {

    @Before
    fun setUp() {
        startServer()
        StubServer.state().team("1").getJSONObject("order_config").apply {
            put("courier_self_limit", "1")
            put("team_order_limit_num", "8")
        }
    }

    @After
    fun stop() = StubServer.stop()

    private fun typeLimit(page: OtherSettingActivity, limit: String) {
        page.findViewById<View>(R.id.llOrderLimit).performClick()
        settleUntil { isShown(page, "设置持单量") }
        val field = roots(page).firstNotNullOf { it.findViewById<EditText>(R.id.et_limit) }
        field.setText(limit)
        tapText(page, "确定")
    }

    /** The limit within the team's maximum is saved on the server and shown again when the page reopens. */
    @Test
    fun orderLimitSaved() {
        login()
        val page = open<OtherSettingActivity>()
        shows(page, "(最大值：8)", "5")
        typeLimit(page, "6")
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getString("courier_order_limit_num") == "6" })
        shows(page, "6")
        shows(open<OtherSettingActivity>(), "6")
    }

    /** A limit above the team's maximum is refused by the dialog and never sent. */
    @Test
    fun orderLimitOutsideTheRangeRefused() {
        login()
        val page = open<OtherSettingActivity>()
        shows(page, "(最大值：8)")
        readyForToast()
        typeLimit(page, "9")
        assertEquals("请输入正确的数值(1-8)", latestToast())
        assertTrue(isShown(page, "设置持单量"))
        settleUntil(800)
        assertFalse(courier().containsKey("courier_order_limit_num"))
    }

    /** Where the team lets the courier choose, turning the switch on lets the team dispatch orders (delivery_auth 0). */
    @Test
    fun dispatchAuthSaved() {
        courier().put("delivery_courier_limit", "1")
        courier().put("delivery_auth", "1")
        login()
        val page = open<OtherSettingActivity>()
        val switch = page.findViewById<IOSSwitchView>(R.id.switchBtn)
        assertTrue(switch.isEnabled)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvDispatchTips).visibility)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getString("delivery_auth") == "0" })
    }

    /** Where the team keeps the choice, the switch is locked and the tip says so. */
    @Test
    fun dispatchAuthLockedByTheTeam() {
        login()
        val page = open<OtherSettingActivity>()
        assertFalse(page.findViewById<IOSSwitchView>(R.id.switchBtn).isEnabled)
        shows(page, "团队未开放骑手自行设置派单")
    }
}
