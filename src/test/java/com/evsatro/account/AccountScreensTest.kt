/*
 * These tests drive the account screens under Robolectric against StubServer. Before each test the
 * server starts, and the test signs in through AccountTestSupport.login, which stores the token
 * and courier in GlobalVariables the way the app reads them. The test then opens the screen with
 * Robolectric. Helpers built on settleUntil poll the main looper until a text, toast or started
 * intent appears. Each test checks both what the screen shows and the server's records.
 */
package com.evsatro.account

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.evsatro.account.AccountTestSupport.baseUrl
import com.evsatro.account.AccountTestSupport.isShown
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settle
import com.evsatro.account.AccountTestSupport.settleUntil
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.started
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.account.AccountTestSupport.toastSays
import com.evsatro.activity.LoginDeviceActivity
import com.evsatro.activity.LogoutActivity
import com.evsatro.activity.NoTeamSpreadActivity
import com.evsatro.activity.SwitchTeamActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** A6–A9: login devices, account cancellation, team switch and the awaiting-team page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AccountScreensTest {

    /**
     * startServer points baseUrl at the address StubServer.start returns and zeroes the app's
     * toast throttle, so a test's first toast is not dropped.
     */
    @Before
    fun server() {
        startServer()
    }

    @After
    fun stop() = StubServer.stop()

    /** A6: this device (as the app registered it at start) heads the page, the earlier ones are listed below. */
    @Test
    fun loginDevicesAreListed() {
        // The default login is phone 13800138000, which the other tests read back as courier 1001.
        login()
        // This registers the current device under CommonUtils.getDeviceId() with model "Pixel
        // Test", so the page's own entry reads "Pixel Test" while "Mate 40" and "Redmi K60" must
        // come from the server's existing records.
        val body = FormBody.Builder().add("device_id", CommonUtils.getDeviceId()).add("device_name", "robolectric")
            .add("device_model", "Pixel Test").build()
        // execute() runs synchronously and close() releases the response, so the device is saved
        // before the screen asks for the list.
        OkHttpClient().newCall(Request.Builder().url("$baseUrl/api/common/saveDeviceInfo")
            .header("Authorization", "Bearer " + GlobalVariables.token).post(body).build()).execute().close()
        val screen = open<LoginDeviceActivity>()
        shows(screen, "Pixel Test", "Mate 40", "Redmi K60")
    }

    /** A7: the unmet conditions the server names are listed and the cancel button does nothing. */
    @Test
    fun cancellingListsTheUnmetConditions() {
        login()
        val screen = open<LogoutActivity>()
        shows(screen, "账户余额已全部提现", "保证金已退还", "当前没有未完成的订单")
        screen.findViewById<View>(R.id.btn_logout).performClick()
        // Half a second gives a confirmation dialog time to appear; its text being absent shows
        // the click opened nothing.
        settle(500)
        assertFalse(isShown(screen, "注销账号后将清除"))
        // Courier 1001's record still exists, so nothing was cancelled on the server.
        assertTrue(StubServer.state().courier("1001") != null)
    }

    /** A7: with every condition met the account is cancelled after the confirmation and the session is gone. */
    @Test
    fun cancellingWithAllConditionsMet() {
        // Courier 1002 is edited before login, with a zero balance and deposit_status "2", so
        // login and the page see every condition as met.
        val c = StubServer.state().courier("1002")
        c.put("balance", "0.00")
        c.put("deposit_status", "2")
        login("13900139000@chengdong")
        val screen = open<LogoutActivity>()
        shows(screen, "账户余额已全部提现")
        screen.findViewById<View>(R.id.btn_logout).performClick()
        // tapText looks in the shown dialogs before the window, so this hits the confirmation
        // dialog's button.
        tapText(screen, "确认")
        assertTrue(toastSays("注销成功"))
        assertNull(StubServer.state().courier("1002"))
        // A successful cancellation also clears the stored token on the client side.
        assertTrue(GlobalVariables.token.isNullOrEmpty())
        shows(screen, "您的账号已注销")
    }

    /** A8: the other team of the same phone gets a new session and the main screen starts over. */
    @Test
    fun switchingTeamStartsANewSession() {
        login("13900139000@chengdong")
        // The old token is kept so the switch can be detected by the token changing.
        val old = GlobalVariables.token
        val screen = open<SwitchTeamActivity>()
        shows(screen, "城东配送站", "城西配送站")
        tapText(screen, "城西配送站")
        // The switch reply arrives on the server's threads, so the test polls until the token
        // changes and puts the latest toast in the failure message.
        assertTrue("no new session; toast: ${AccountTestSupport.latestToast()}", settleUntil { GlobalVariables.token != old })
        assertTrue(toastSays("切换成功"))
        assertEquals("2", GlobalVariables.user!!.team_id)
        assertTrue(old != GlobalVariables.token)
        // The new token belongs to courier 1003, a separate record from the one that signed in.
        assertEquals("1003", StubServer.state().courierByToken(GlobalVariables.token).getString("courier_id"))
        val next = started()
        assertEquals(NormalModeActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK shows the main screen replaces the whole task rather than
        // stacking on the old session.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** A9: a courier registered through a promoter waits for the team and can call the contact. */
    @Test
    fun awaitingTeamPageNamesThePromoter() {
        // The promoter fields are set on courier 1004 before login, so the page reads them when it
        // loads.
        val c = StubServer.state().courier("1004")
        c.getJSONObject("spread").fluentPut("spread_id", "7").fluentPut("spread_name", "城东推广站")
            .fluentPut("spread_tel", "13500000009").fluentPut("contact_tel", "057188880009")
        login("13700137000")
        // Robolectric's package manager starts with no dialer, so one is registered for
        // ACTION_DIAL with a tel: scheme and a dial intent resolves to an activity.
        val pm = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        val dialer = android.content.ComponentName("com.android.dialer", "com.android.dialer.Dial")
        pm.addActivityIfNotPresent(dialer)
        pm.addIntentFilterForActivity(dialer, android.content.IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        val screen = open<NoTeamSpreadActivity>()
        shows(screen, "城东推广站", "057188880009")
        tapText(screen, "057188880009")
        val call = started()
        // The started intent's tel: URI carries the contact number that was tapped.
        assertTrue(call.data.toString().contains("057188880009"))
    }
}
