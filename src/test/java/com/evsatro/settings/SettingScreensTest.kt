package com.evsatro.settings

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.evsatro.activity.AboutUsActivity
import com.evsatro.activity.FloatSettingActivity
import com.evsatro.activity.KeepAliveSettingActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.MsgRingSettingNewActivity
import com.evsatro.activity.PeiZhiActivity
import com.evsatro.activity.PushSettingActivity
import com.evsatro.activity.SettingActivity
import com.evsatro.activity.TeamAuthActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.settings.SettingsTestSupport.courier
import com.evsatro.settings.SettingsTestSupport.isShown
import com.evsatro.settings.SettingsTestSupport.latestToast
import com.evsatro.settings.SettingsTestSupport.login
import com.evsatro.settings.SettingsTestSupport.nextStarted
import com.evsatro.settings.SettingsTestSupport.open
import com.evsatro.settings.SettingsTestSupport.readyForToast
import com.evsatro.settings.SettingsTestSupport.settleUntil
import com.evsatro.settings.SettingsTestSupport.shows
import com.evsatro.settings.SettingsTestSupport.startServer
import com.evsatro.settings.SettingsTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** The settings hub and the pages it opens besides the order settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class SettingScreensTest {

    @Before
    fun setUp() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /** T1: the hub opens its pages, hides order settings unless the team allows own settings, and logs out. */
    @Test
    fun hubOpensPagesAndLogsOut() {
        val hub = open<SettingActivity>()
        assertFalse(isShown(hub, "订单相关设置"))
        tapText(hub, "关于我们")
        assertEquals(AboutUsActivity::class.java.name, nextStarted()!!.component!!.className)
        readyForToast()
        tapText(hub, "清除缓存")
        assertEquals("清除成功", latestToast())
        tapText(hub, "退出登录")
        tapText(hub, "确认")
        assertEquals("", GlobalVariables.token)
        assertNull(GlobalVariables.user)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** T3: a ring row's choice is saved with the other twelve keys on the server and shown when the page reopens. */
    @Test
    fun ringSettingSavedOnTheServer() {
        val page = open<MsgRingSettingNewActivity>()
        settleUntil { page.findViewById<TextView>(R.id.switch_c17).text == "播放一次" }
        page.findViewById<View>(R.id.switch_c17).performClick()
        tapText(page, "播放三次")
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getJSONObject("push_config").getString("arrive_timeout_notice") == "3" })
        assertEquals("1", courier().getJSONObject("push_config").getString("work_state_voice"))
        val again = open<MsgRingSettingNewActivity>()
        assertTrue(settleUntil { again.findViewById<TextView>(R.id.switch_c17).text == "播放三次" })
    }

    /** T3: the push status page opens from the ring page and leads to the keep-alive page, whose buttons open the system screens. */
    @Test
    fun pushStatusLeadsToKeepAlive() {
        open<MsgRingSettingNewActivity>().findViewById<View>(R.id.cl_push_setting).performClick()
        val push = open<PushSettingActivity>(nextStarted())
        tapText(push, "后台权限设置")
        val keepAlive = open<KeepAliveSettingActivity>(nextStarted())
        tapText(keepAlive, "忽略电池优化")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStarted()!!.action)
    }

    /** T4: a floating window turns on only with the overlay permission; without it the page explains. */
    @Test
    fun floatWindowNeedsTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
        val page = open<FloatSettingActivity>()
        page.findViewById<View>(R.id.switchOrderRing).performClick()
        shows(page, "检测到未开启悬浮窗权限")
        assertEquals("0", SharedPreferenceUtil.getString("float_window_arrive_order", "0"))
        ShadowSettings.setCanDrawOverlays(true)
        page.findViewById<View>(R.id.switchOrderRing).performClick()
        assertEquals("1", SharedPreferenceUtil.getString("float_window_arrive_order", "0"))
    }

    /** T6: about us shows the filing number and the team's certification, which opens its own page. */
    @Test
    fun aboutUsShowsFilingNumberAndTeamAuth() {
        val page = open<AboutUsActivity>()
        shows(page, "APP备案号：浙ICP备20250001号-1A", "城东配送站", "用户协议")
        tapText(page, "APP备案号：浙ICP备20250001号-1A")
        assertEquals("https://beian.miit.gov.cn/", nextStarted()!!.dataString)
        tapText(page, "团队认证")
        val auth = open<TeamAuthActivity>(nextStarted())
        shows(auth, "城东配送站", "已认证")
    }

    /** T7: the fields chosen for printing and copying are kept and checked again when the page reopens. */
    @Test
    fun printFieldsKept() {
        val page = open<PeiZhiActivity>()
        assertTrue(page.findViewById<CheckedTextView>(R.id.xingming).isChecked)
        tapText(page, "客户姓名")
        tapText(page, "订单备注")
        tapText(page, "保存")
        assertTrue(page.isFinishing)
        val again = open<PeiZhiActivity>()
        assertFalse(again.findViewById<CheckedTextView>(R.id.xingming).isChecked)
        assertTrue(again.findViewById<CheckedTextView>(R.id.beizhu).isChecked)
        assertFalse(again.findViewById<CheckedTextView>(R.id.danhao).isChecked)
    }
}
