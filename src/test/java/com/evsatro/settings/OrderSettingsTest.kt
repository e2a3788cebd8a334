/*
 * Tests the order settings pages under Robolectric, with a stub server started in @Before and
 * stopped in @After for each test. Choices saved on the server are checked in the stub courier
 * record through courier(). After another login(), a freshly opened page must show them again. A
 * choice kept on the phone is checked by its effect on the order detail screen. The group-order
 * test also checks that the main screen's grab list follows the saved sort.
 */
package com.evsatro.settings

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.CodeReceiptActivity
import com.evsatro.activity.CommonSettingSelectTagActivity
import com.evsatro.activity.GroupOrderSettingActivity
import com.evsatro.activity.HandRefreshSettingActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.activity.OrderSettingActivity
import com.evsatro.normalMode.MainScreenTestSupport.groupList
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.settings.SettingsTestSupport.courier
import com.evsatro.settings.SettingsTestSupport.latestToast
import com.evsatro.settings.SettingsTestSupport.login
import com.evsatro.settings.SettingsTestSupport.nextStarted
import com.evsatro.settings.SettingsTestSupport.open
import com.evsatro.settings.SettingsTestSupport.settleUntil
import com.evsatro.settings.SettingsTestSupport.shows
import com.evsatro.settings.SettingsTestSupport.startServer
import com.evsatro.settings.SettingsTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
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

/** T2: the order settings hub and its pages, saved on the server or kept on the phone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderSettingsTest {

    @Before
    fun setUp() {
        // The server is started and stopped for each test rather than once per class.
        startServer()
    }

    @After
    fun stop() = StubServer.stop()

    /** T2e: the grab list's order is saved on the server, comes back after a new login and sorts the list. */
    @Test
    fun groupOrderSavedOnTheServerSortsTheGrabList() {
        login()
        val page = open<GroupOrderSettingActivity>()
        // Before any change, the first option's check mark is visible.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_0_check).visibility)
        tapText(page, "配送最近优先")
        // group_order 2 matches the option whose mark is iv_2_check below, and the latest toast is
        // the failure message.
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getString("group_order") == "2" })

        // The second login and a new page instance mean the check mark below comes from the saved
        // value, not from the first page.
        login()
        val again = open<GroupOrderSettingActivity>()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.iv_2_check).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.iv_0_check).visibility)
        shows(open<OrderSettingActivity>(), "配送最近优先")

        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        val names = listOf("周先生", "陈女士", "吴先生")
        // For each name this gives its index in the list texts, or -1 if it is missing.
        fun order() = textsIn(groupList(main)).let { texts -> names.map { n -> texts.indexOfFirst { it.contains(n) } } }
        // This waits until all three names are listed.
        assertTrue(textsIn(groupList(main)).toString(), settleUntil { -1 !in order() })
        // The names must appear in the listed order. For example, indexes [2, 5, 9] pass, while
        // [5, 2, 9] fail because sorting gives [2, 5, 9].
        assertEquals(order().sorted(), order())
    }

    /** T2k: arriving becomes a swipe on this phone; the order screen's button then ignores a plain tap. */
    @Test
    fun arriveBySwipeChangesTheOrderButton() {
        courier().put("is_open_own_app_config", "1")
        login()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted before the screens are built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val hub = Robolectric.buildActivity(OrderSettingActivity::class.java).setup()
        shows(hub.get(), "点击到店")
        hub.get().findViewById<View>(R.id.ll_arrive_order_style).performClick()
        // nextStarted() returns the intent the hub started, and the select page is built from it.
        val select = open<CommonSettingSelectTagActivity>(nextStarted())
        shows(select, "到店取货", "滑动到店")
        tapText(select, "滑动到店")
        tapText(select, "保存")
        // Saving must finish the select page.
        assertTrue(select.isFinishing)
        // The hub is paused and resumed before its label is checked, and the saved style must show
        // afterwards.
        hub.pause().resume()
        shows(hub.get(), "滑动到店")

        val intent = Intent(app, OrderDetailNewActivity::class.java).putExtra("order_id", "90005")
        val detail = Robolectric.buildActivity(OrderDetailNewActivity::class.java, intent).setup().get()
        assertTrue(settleUntil { detail.binding.mainSwipeBtn.swipeBtn.text.toString() == "到店取货" })
        // false means the button is in swipe mode.
        assertFalse(detail.binding.mainSwipeBtn.getIsClickModel())
        detail.binding.mainSwipeBtn.performClick()
        // settleUntil(1500) is called only to let pending work run after the plain tap.
        settleUntil(1500)
        // The order's status must still be 4 after the plain tap.
        assertEquals("4", StubServer.state().order("90005").getString("status"))
    }

    /** T2d: the manual refresh mode is saved on the server and checked when the page reopens. */
    @Test
    fun handRefreshSavedOnTheServer() {
        login()
        val page = open<HandRefreshSettingActivity>()
        tapText(page, "显示")
        tapText(page, "保存")
        // The mode is saved in the courier record as the int 1.
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getIntValue("hand_refresh_group_order") == 1 })
        // The page closes after a successful save.
        assertTrue(settleUntil { page.isFinishing })
        login()
        // After a new login, the reopened page must have rb_hand_refresh_1 checked.
        assertEquals(R.id.rb_hand_refresh_1, open<HandRefreshSettingActivity>().binding.rgSetting.checkedRadioButtonId)
    }

    /** T2l: choosing orders from a list when collecting by code is saved on the server as 1. */
    @Test
    fun codeReceiptSavedOnTheServer() {
        login()
        val page = open<CodeReceiptActivity>()
        assertEquals(R.id.rb_code_receipt_1, page.binding.rgSetting.checkedRadioButtonId)
        tapText(page, "列表选择订单")
        tapText(page, "保存")
        // The choice is saved in the courier record as the int 1.
        assertTrue("not saved: ${latestToast()}", settleUntil { courier().getIntValue("scan_collect_order_type") == 1 })
        login()
        // After a new login, the hub must show the chosen option.
        shows(open<OrderSettingActivity>(), "列表选择订单")
    }
}
