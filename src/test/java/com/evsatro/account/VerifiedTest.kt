/*
 * Drives the real-name verification screen against the stub server for the courier logged in with
 * phone 13700137000, whose server record is read as courier 1004. Each test starts the server and
 * logs in anew, opens the screen, lets it settle, fills the form through `fillCard` and the name
 * field, then submits with `touch` rather than `performClick`. The outcome is checked in the
 * server's stored `auth_status` and in what the screen shows or toasts.
 */
package com.evsatro.account

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settle
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.account.AccountTestSupport.toastSays
import com.evsatro.activity.verified.VerifiedActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A3: real-name verification of the courier who has none yet (王五). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class VerifiedTest {

    @Before
    fun courier() {
        startServer()
        login("13700137000")
    }

    @After
    fun stop() = StubServer.stop()

    /** A finger on the view: a view that is not clickable takes no tap. */
    private fun touch(v: View) {
        val t = SystemClock.uptimeMillis()
        // A real touch pair is used because `performClick` would fire the listener even on a view
        // that is not clickable. `dispatchTouchEvent` lets an unclickable view ignore it. Both
        // events share down time `t`, and the up comes 50 ms later, so the pair is a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The click runs from a task posted on `ACTION_UP`, so the main looper must be idled
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fills the card number and the validity; the start date is what the date picker hands back. */
    private fun fillCard(screen: VerifiedActivity, card: String) {
        screen.findViewById<EditText>(R.id.et_id).setText(card)
        // The start date goes straight into the view model, so no date picker is opened.
        screen.viewModel.setStartTime("2020.01.01")
        screen.findViewById<View>(R.id.tv_expire_time).performClick()
        tapText(screen, "长期有效")
    }

    /**
     * Reads the server's copy, not the screen. It is 0 while nothing has been accepted and 1 after
     * a passing submission, as the tests assert.
     */
    private fun authStatus() = StubServer.state().courier("1004").getJSONObject("real_name_auth").getIntValue("auth_status")

    @Test
    fun emptyNameIsRefusedByTheScreenThenTheFullFormPasses() {
        val screen = open<VerifiedActivity>()
        settle(1000)
        fillCard(screen, "11010519491231002X")
        val submit = screen.findViewById<View>(R.id.btn_submit)
        // With the name still empty the button is not clickable, so the touch below must leave
        // `auth_status` at 0.
        assertTrue(!submit.isClickable)
        touch(submit)
        settle(800)
        assertEquals(0, authStatus())

        screen.findViewById<EditText>(R.id.et_name).setText("王五")
        // Typing the name is enough to make the same button clickable.
        assertTrue(submit.isClickable)
        touch(submit)
        assertTrue(toastSays("提交成功"))
        assertEquals(1, authStatus())
        assertTrue(screen.isFinishing)
    }

    /** A card number whose check digit is wrong comes back as error_type 1 and is shown under both fields. */
    @Test
    fun wrongCardNumberIsShownUnderTheFields() {
        val screen = open<VerifiedActivity>()
        settle(1000)
        screen.findViewById<EditText>(R.id.et_name).setText("王五")
        // This card number differs from the accepted one only in its last character.
        fillCard(screen, "110105194912310021")
        touch(screen.findViewById(R.id.btn_submit))
        shows(screen, "身份证号与姓名不一致，请核实！")
        assertEquals(0, authStatus())
    }
}
