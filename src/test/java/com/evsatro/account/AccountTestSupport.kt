package com.evsatro.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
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
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the account tests share: a signed-in courier, the server stand-in, and reading and tapping the screen. */
object AccountTestSupport {
    var baseUrl = "http://localhost:${StubServer.DEFAULT_PORT}"

    fun startServer() {
        baseUrl = StubServer.start()
        quietToasts()
    }

    /** The app drops a toast that comes within 2 s (wall clock) of the last one; a test starts with none shown. */
    fun quietToasts() {
        val f = com.evsatro.util.ToastCenterUtils::class.java.getDeclaredField("lastToastTime")
        f.isAccessible = true
        f.setLong(com.evsatro.util.ToastCenterUtils, 0L)
        val g = com.evsatro.util.ToastUtils::class.java.getDeclaredField("lastClickTime")
        g.isAccessible = true
        g.setLong(com.evsatro.util.ToastUtils, 0L)
    }

    /** Signs the courier in at the server stand-in and keeps the session as the login screen does. */
    fun login(tel: String = "13800138000", password: String = "123456") {
        val body = FormBody.Builder().add("tel", tel).add("password", password).add("login_type", "1").build()
        val data = JSON.parseObject(call(Request.Builder().url("$baseUrl/courier/courier/login").post(body).build())).getJSONObject("data")
        GlobalVariables.token = data.getString("token")
        GlobalVariables.user = JSON.parseObject(data.getString("courier"), User::class.java)
        SharedPreferenceUtil.putString("user", data.getString("courier"))
        SharedPreferenceUtil.putString("token", data.getString("token"))
    }

    /** A plain request to the stand-in, as a host (a browser, the Alipay app) would send it. */
    fun get(url: String): String = call(Request.Builder().url(if (url.startsWith("http")) url else baseUrl + url).build())

    private fun call(request: Request): String = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }

    inline fun <reified A : Activity> open(intent: Intent? = null): A {
        val i = intent ?: Intent(ApplicationProvider.getApplicationContext(), A::class.java)
        return Robolectric.buildActivity(A::class.java, i).setup().get()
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

    fun shows(activity: Activity, vararg texts: String) {
        for (t in texts) assertTrue("\"$t\" not shown: ${shownTexts(activity)}", settleUntil { isShown(activity, t) })
    }

    /** Taps the shown view with exactly this text (dialogs first), or its nearest clickable parent. */
    fun tapText(activity: Activity, text: String) {
        settleUntil(3000) { isShown(activity, text) }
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

    fun toastSays(text: String): Boolean {
        assertTrue("toast \"$text\" not shown; last: ${latestToast()}", settleUntil { latestToast()?.contains(text) == true })
        return true
    }

    /** Waits for the screen to start an activity and takes it off the list. */
    fun started(): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        assertTrue("nothing started; toast: ${latestToast()}; shown: ${ShadowDialog.getShownDialogs().size} dialogs", settleUntil { app.peekNextStartedActivity() != null })
        return app.nextStartedActivity
    }

    /** The phone may locate itself, and its GPS reports "longitude,latitude". */
    fun gpsFix(tag: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (lng, lat) = tag.split(",").map { it.trim().toDouble() }
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the screen started last (and takes it off the list). */
    fun nextStarted(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
}
