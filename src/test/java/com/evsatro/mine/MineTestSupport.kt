package com.evsatro.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.evsatro.global.GlobalVariables
import com.evsatro.model.User
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the mine-centre tests share: a signed-in courier, the server stand-in, and reading and tapping the screen. */
object MineTestSupport {
    var baseUrl = "http://localhost:${StubServer.DEFAULT_PORT}"

    fun startServer() {
        baseUrl = StubServer.start()
    }

    /** Signs the courier in at the server stand-in and keeps the session as the login screen does. */
    fun login(tel: String = "13800138000", password: String = "123456") {
        val body = FormBody.Builder().add("tel", tel).add("password", password).add("login_type", "1").build()
        val request = Request.Builder().url("$baseUrl/courier/courier/login").post(body).build()
        val text = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        val data = JSON.parseObject(text).getJSONObject("data")
        GlobalVariables.token = data.getString("token")
        GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
        SharedPreferenceUtil.putString("user", data.getString("courier"))
        SharedPreferenceUtil.putString("token", data.getString("token"))
    }

    /** Runs the main looper while the server answers on its own threads, until [done] holds or time is up. */
    fun settleUntil(timeoutMs: Long = 8000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(30)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun settle(ms: Long = 1500) {
        settleUntil(ms)
    }

    /** Runs the main looper until every request the app sent has been answered and the answers handled. */
    fun answered(): Boolean {
        val dispatcher = OkHttpUtils.getInstance().okHttpClient.dispatcher()
        val done = settleUntil { dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        return done
    }

    /** The screen's window and the dialogs over it, newest first. */
    fun roots(activity: Activity): List<View> {
        val roots = ArrayList<View>()
        val dialogs = ShadowDialog.getShownDialogs()
        for (i in dialogs.indices.reversed()) {
            val d = dialogs[i]
            if (d.isShowing && d.window != null) roots.add(d.window!!.decorView)
        }
        roots.add(activity.window.decorView)
        return roots
    }

    fun collect(root: View, test: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (test(v)) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shownTexts(activity: Activity): List<String> =
        roots(activity).flatMap { root -> collect(root) { it is TextView && it.isShown } }.map { (it as TextView).text.toString() }

    fun isShown(activity: Activity, text: String): Boolean = shownTexts(activity).any { it.contains(text) }

    /** Taps the shown view with exactly this text (dialogs first), or its nearest clickable parent. */
    fun tapText(activity: Activity, text: String) {
        var v: View? = null
        for (root in roots(activity)) {
            v = collect(root) { it is TextView && it.isShown && it.text.toString() == text }.lastOrNull()
            if (v != null) break
        }
        assertTrue("nothing shows \"$text\"; shown: ${shownTexts(activity)}", v != null)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("\"$text\" cannot be tapped", v != null)
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the newest toast, plain or with the app's own view. */
    fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { if (it.isNotEmpty()) return it }
        val view = toast.view ?: return null
        return collect(view) { it is TextView }.joinToString(" ") { (it as TextView).text }
    }

    /** The activity the screen started last (and takes it off the list). */
    fun nextStarted(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
}
