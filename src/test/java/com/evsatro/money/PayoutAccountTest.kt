/*
 * Changes and binds payout accounts against the stub server, each confirmed by an SMS code. The
 * test reads each issued code back from the stub by the courier's number and a type. Each test
 * first submits a code that cannot match the issued one and expects a refusal, then submits the
 * issued code and expects success. It then checks the stub's money data. The Alipay test also
 * reads the answer to the last captcha the stub served.
 */
package com.evsatro.money

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.AlipaySettingActivity
import com.evsatro.activity.BindBankCardActivity
import com.evsatro.activity.WithdrawSettingActivity
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.money.MoneyTestSupport.click
import com.evsatro.money.MoneyTestSupport.money
import com.evsatro.money.MoneyTestSupport.open
import com.evsatro.money.MoneyTestSupport.shows
import com.evsatro.money.MoneyTestSupport.toast
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** M3, M4, M5: the payout account, the online Alipay account and the bank card, each confirmed by an SMS code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PayoutAccountTest {
    /**
     * The courier's registered number: the SMS prompt quotes it, and the stub's SMS codes are
     * looked up by it.
     */
    private val tel = "13800138000"

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Null until the stub has issued a code of that type for this number.
     */
    private fun sms(type: String): String? = StubServer.state().smsCode(tel, type)

    /**
     * The form rows share inner ids, so the row is found first and the view inside it second, with
     * et_input as the default.
     */
    private fun field(activity: android.app.Activity, item: Int, id: Int = R.id.et_input): View =
        activity.findViewById<View>(item).findViewById(id)

    @Test
    fun payoutBankAccountChangesWithTheSmsCode() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WithdrawSettingActivity::class.java)
            .putExtra("courier_withdraw_type", "3")
        val screen = open(WithdrawSettingActivity::class.java, intent)
        // The stored account is waited for before editing, so that the screen's load cannot
        // overwrite the new text.
        assertTrue(settleUntil { screen.findViewById<EditText>(R.id.et_account).text.toString() == "6222021202001234567" })
        screen.findViewById<EditText>(R.id.et_account).setText("6222021202007654321")
        click(screen, R.id.tvSendCode)
        shows(screen, "系统将向配送员注册手机号${tel}发送短信验证码，请注意查收")
        assertTrue(settleUntil { sms("12") != null })
        // Picks a code that cannot match: 0000, or 1111 if the issued code happens to be 0000.
        screen.findViewById<EditText>(R.id.etSmsCode).setText("0000".takeIf { it != sms("12") } ?: "1111")
        click(screen, R.id.btn_submit)
        toast("短信验证码错误")
        screen.findViewById<EditText>(R.id.etSmsCode).setText(sms("12"))
        click(screen, R.id.btn_submit)
        toast("设置成功")
        // The server's account row for courier 1001 now holds the new number.
        assertEquals("6222021202007654321", money().accounts.first { it.getString("courier_id") == "1001" }.getString("account"))
    }

    @Test
    fun bankCardBindsOnlyWithTheIssuedSmsCode() {
        // As the balance screen opens it for an unbound card.
        val screen = open(BindBankCardActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), BindBankCardActivity::class.java)
            .putExtra("bindStatus", "0"))
        settle()
        (field(screen, R.id.item_name) as EditText).setText("张三")
        screen.findViewById<View>(R.id.item_id_type).performClick()
        // The ID type picker is accepted with 确定.
        tapText(screen, "确定")
        (field(screen, R.id.item_id_number) as EditText).setText("330102199001010011")
        screen.findViewById<View>(R.id.tv_start_time).performClick()
        tapText(screen, "确定")
        screen.findViewById<View>(R.id.tv_expire_time).performClick()
        // The expiry choice is an AlertDialog list and its first item is chosen; the server later
        // stores it as validite_end_time -1.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }
        (field(screen, R.id.item_bank_name) as EditText).setText("张三")
        (field(screen, R.id.item_bank_number) as EditText).setText("6222021202001234567")
        screen.findViewById<View>(R.id.item_bank_address).performClick()
        tapText(screen, "确定")
        // The address picker's 确定 leaves 浙江省 - 杭州市, which the server later stores as card_city
        // 330100.
        assertEquals("浙江省 - 杭州市", (field(screen, R.id.item_bank_address, R.id.tv_value) as TextView).text.toString())
        (field(screen, R.id.item_bank_phone_number) as EditText).setText(tel)
        field(screen, R.id.item_bank_phone_code, R.id.tvSendCode).performClick()
        assertTrue(settleUntil { sms("12") != null })
        // The notice shown after sending the code is dismissed with 知道了 before the code is typed.
        tapText(screen, "知道了")

        val code = field(screen, R.id.item_bank_phone_code) as EditText
        code.setText("0000".takeIf { it != sms("12") } ?: "1111")
        click(screen, R.id.btn_submit)
        // A wrong code brings a failure dialog and binds nothing; 确定 closes the dialog so the form
        // can be submitted again.
        shows(screen, "绑定失败", "短信验证码错误")
        assertFalse(money().bankCards.containsKey("1001"))
        tapText(screen, "确定")

        code.setText(sms("12"))
        click(screen, R.id.btn_submit)
        shows(screen, "绑定成功")
        val card = money().bankCards.getJSONObject("1001")
        assertNotNull(card)
        assertEquals("330100", card.getString("card_city"))
        assertEquals("-1", card.getString("validite_end_time"))
    }

    @Test
    fun alipayAccountBindsWithCaptchaAndSmsCode() {
        val screen = open(AlipaySettingActivity::class.java)
        val state = StubServer.state()
        // The screen fetches a captcha when it opens; the test waits for its id and reads the
        // captcha's answer from the stub.
        assertTrue(settleUntil { state.lastCaptchaVid() != null })
        screen.findViewById<EditText>(R.id.et_code).setText(state.captchaCode(state.lastCaptchaVid()))
        click(screen, R.id.btn_get_code)
        toast("发送成功")
        screen.findViewById<EditText>(R.id.et_name).setText("张三")
        screen.findViewById<EditText>(R.id.et_account).setText("zhangsan@example.com")
        // The SMS code is read only after 发送成功 has shown, so the stub has already issued it.
        screen.findViewById<EditText>(R.id.et_mes_code).setText(sms("8"))
        click(screen, R.id.btn_submit)
        toast("绑定成功")
        // A successful bind closes the screen, and the new account is stored with account_type
        // alipay_online.
        assertTrue(screen.isFinishing)
        assertEquals("zhangsan@example.com", money().accounts.first { it.getString("account_type") == "alipay_online" }.getString("account"))
    }
}
