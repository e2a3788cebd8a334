/*
 * These tests change the courier's phone number on XiugaishoujiActivity. The test reads each
 * captcha and SMS code straight from StubServer's state rather than from the screen. The first
 * test sends a wrong SMS code, then an out-of-date captcha, then both correct. After each refusal
 * it waits for the captcha image to change before typing again. quietToasts runs before every
 * submit, so the app's two-second toast throttle cannot swallow the expected message.
 */
package com.evsatro.account

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settleUntil
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.toastSays
import com.evsatro.activity.AccountAndSecurityActivity
import com.evsatro.activity.LoginActivity
import com.evsatro.activity.XiugaishoujiActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A4/A5: the phone number is changed from account security with the SMS code sent to the old number. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PhoneNumberTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    private fun field(screen: XiugaishoujiActivity, id: Int) = screen.findViewById<EditText>(id)

    @Test
    fun changingThePhoneNeedsTheSmsCode() {
        val security = open<AccountAndSecurityActivity>()
        // The tap only records a started intent; nextStarted pops it, and the screen is built from
        // that intent.
        security.findViewById<View>(R.id.ll_change_tel).performClick()
        val screen = open<XiugaishoujiActivity>(nextStarted())
        // The old number is prefilled from the signed-in courier.
        assertEquals("13800138000", field(screen, R.id.xiugaishoujiYuan).text.toString())
        val state = StubServer.state()
        // the screen holds the captcha's id once it shows its image (the server has it a moment earlier)
        assertTrue(settleUntil { screen.findViewById<ImageView>(R.id.xiugaishouji_code).drawable != null })
        // The captcha answer is looked up by the id of the captcha the server issued last, which
        // is the one the screen shows.
        field(screen, R.id.xiugaishoujiJiaoyan).setText(state.captchaCode(state.lastCaptchaVid()))
        screen.findViewById<View>(R.id.xiugaishouji_sendmessage).performClick()
        assertTrue(toastSays("短信发送成功"))
        // The SMS code is read for the old number with type "2". The !! fails the test if none was
        // recorded.
        val code = state.smsCode("13800138000", "2")!!

        field(screen, R.id.xiugaishoujiMima).setText("13611112222")
        field(screen, R.id.xiugaishoujiChongfu).setText("13611112222")
        // This always types a wrong code: if the real code is "000000" it types "111111",
        // otherwise "000000".
        field(screen, R.id.xiugaishoujiDuanxin).setText(if (code == "000000") "111111" else "000000")
        AccountTestSupport.quietToasts()
        val image = screen.findViewById<ImageView>(R.id.xiugaishouji_code)
        // The current drawable is kept so a new image, meaning a new captcha, can be told apart by
        // identity.
        var shown = image.drawable
        screen.findViewById<View>(R.id.xiugaishouji).performClick()
        assertTrue(toastSays("短信验证码错误"))
        assertEquals("13800138000", state.courier("1001").getString("tel"))

        // The refusal brought a new captcha: the one typed before is refused under the new captcha's id.
        assertTrue(settleUntil { image.drawable !== shown })
        // The SMS code is now right, but the captcha text is the one typed before the refresh, so
        // the server rejects it under the new id.
        field(screen, R.id.xiugaishoujiDuanxin).setText(code)
        AccountTestSupport.quietToasts()
        shown = image.drawable
        screen.findViewById<View>(R.id.xiugaishouji).performClick()
        assertTrue(toastSays("图形验证码错误"))
        assertEquals("13800138000", state.courier("1001").getString("tel"))

        assertTrue(settleUntil { image.drawable !== shown })
        // The captcha answer is read again for the newest captcha id.
        field(screen, R.id.xiugaishoujiJiaoyan).setText(state.captchaCode(state.lastCaptchaVid()))
        AccountTestSupport.quietToasts()
        screen.findViewById<View>(R.id.xiugaishouji).performClick()
        // The change lands on the server asynchronously, so the test polls the record. The message
        // lists the values needed to tell which check failed.
        assertTrue("tel ${state.courier("1001").getString("tel")}, code $code, typed ${field(screen, R.id.xiugaishoujiDuanxin).text}, toasts ${org.robolectric.shadows.ShadowToast.shownToastCount()}",
            settleUntil { state.courier("1001").getString("tel") == "13611112222" })
        assertTrue(toastSays("手机号码修改成功"))
        assertEquals("13611112222", state.courier("1001").getString("tel"))
        // A successful change clears the session and sends the courier to LoginActivity.
        assertTrue(GlobalVariables.token.isNullOrEmpty())
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** The two new numbers must match before anything is sent. */
    @Test
    fun newNumbersMustMatch() {
        val screen = open<XiugaishoujiActivity>()
        field(screen, R.id.xiugaishoujiJiaoyan).setText("1234")
        field(screen, R.id.xiugaishoujiDuanxin).setText("123456")
        field(screen, R.id.xiugaishoujiMima).setText("13600136000")
        // The two numbers differ only in their last digit.
        field(screen, R.id.xiugaishoujiChongfu).setText("13600136001")
        screen.findViewById<View>(R.id.xiugaishouji).performClick()
        assertTrue(toastSays("两次手机号不匹配"))
    }
}
