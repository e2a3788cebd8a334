package com.evsatro.layers

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.alibaba.fastjson.JSON
import com.evsatro.global.GlobalVariables
import com.evsatro.model.User
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.views.ClickSwipeButton
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the tests of the layers under the screens share: a signed-in courier and a swipe across an order's button. */
object LayersTestSupport {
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
        SharedPreferenceUtil.putString("state", GlobalVariables.user?.state ?: "")
    }

    /** Drags the handle of the card's swipe button from its start to the far end, as a finger does. */
    fun swipeAcross(row: View) {
        val button = collect(row) { it is ClickSwipeButton && it.isShown }.firstOrNull() as ClickSwipeButton?
        assertTrue("the card has no swipe button", button != null)
        val y = button!!.height / 2f
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 2f, MotionEvent.ACTION_MOVE to button.width / 2f,
                MotionEvent.ACTION_MOVE to button.width.toFloat(), MotionEvent.ACTION_UP to button.width.toFloat())) {
            val e = MotionEvent.obtain(t, t + 10, action, x, y, 0)
            button.dispatchTouchEvent(e)
            e.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
