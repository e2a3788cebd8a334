package com.evsatro.campus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.model.User
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.ToastCenterUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the transit, center, detection and warning tests share: a signed-in courier, the server stand-in, and the screen. */
object CampusTestSupport {
    var baseUrl = "http://localhost:${StubServer.DEFAULT_PORT}"

    fun startServer() {
        baseUrl = StubServer.start()
    }

    /**
     * The app drops a toast that follows another within 2 s of its clock, which restarts with each test, and one
     * repeating the toast still showing (a test that ended with it left it showing).
     */
    fun resetToasts() {
        ToastCenterUtils.cancel()
        val last = ToastCenterUtils::class.java.getDeclaredField("lastToastTime")
        last.isAccessible = true
        last.setLong(ToastCenterUtils, 0L)
    }

    /** Signs the seeded courier in at the server stand-in and keeps the session as the login screen does. */
    fun login() {
        resetToasts()
        val body = FormBody.Builder().add("tel", "13800138000").add("password", "123456").add("login_type", "1").build()
        val request = Request.Builder().url("$baseUrl/courier/courier/login").post(body).build()
        val text = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        val data = JSON.parseObject(text).getJSONObject("data")
        GlobalVariables.token = data.getString("token")
        GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
        SharedPreferenceUtil.putString("user", data.getString("courier"))
        SharedPreferenceUtil.putString("token", data.getString("token"))
    }

    /** Asks the server stand-in as the signed-in courier (to read back what a screen changed). */
    fun ask(path: String, vararg params: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(baseUrl + path).header("Authorization", "Bearer ${GlobalVariables.token}").post(body).build()
        return JSON.parseObject(OkHttpClient().newCall(request).execute().use { it.body()!!.string() })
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

    /** Waits until the screen shows [text]. */
    fun waitFor(activity: Activity, text: String) =
        assertTrue("\"$text\" not shown; shown: ${shownTexts(activity)}", settleUntil { isShown(activity, text) })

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

    /** Waits until the screen no longer shows [text]. */
    fun waitGone(activity: Activity, text: String) =
        assertTrue("\"$text\" still shown; shown: ${shownTexts(activity)}", settleUntil { !isShown(activity, text) })

    /** Waits for a toast with exactly [text]. */
    fun waitToast(text: String) =
        assertTrue("no toast \"$text\"; last toast: ${latestToast()}", settleUntil { latestToast() == text })

    /** Taps the view with this id (dialogs first). */
    fun tapId(activity: Activity, id: Int) {
        val v = roots(activity).firstNotNullOfOrNull { root -> collect(root) { it.id == id && it.isShown }.firstOrNull() }
        assertTrue("no shown view $id; shown: ${shownTexts(activity)}", v != null)
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown view with this id inside the row (or dialog) that shows [rowText]. */
    fun tapIn(activity: Activity, rowText: String, id: Int) = tapBeside(activity, rowText) { it.id == id }

    /** Taps the shown view with exactly [text] inside the row that shows [rowText]. */
    fun tapTextIn(activity: Activity, rowText: String, text: String) =
        tapBeside(activity, rowText) { it is TextView && it.text.toString() == text && it.hasOnClickListeners() }

    private fun tapBeside(activity: Activity, rowText: String, match: (View) -> Boolean) {
        for (root in roots(activity)) {
            val text = collect(root) { it is TextView && it.isShown && it.text.toString().contains(rowText) }.firstOrNull() ?: continue
            var row: View? = text
            while (row != null) {
                val hit = collect(row) { match(it) && it.isShown }.firstOrNull()
                if (hit != null) {
                    hit.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    return
                }
                row = row.parent as? View
            }
        }
        throw AssertionError("no such view beside \"$rowText\"; shown: ${shownTexts(activity)}")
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
