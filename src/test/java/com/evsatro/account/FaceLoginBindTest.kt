package com.evsatro.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.evsatro.account.AccountTestSupport.get
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.started
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.activity.AccountAndSecurityActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLDecoder

/** A4: binding the Alipay face login; the face check is the Alipay app's part (a host). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class FaceLoginBindTest {

    @Before
    fun courier() {
        startServer()
        login()
        // The Alipay app is installed: it answers alipays:// links.
        val pm = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        // With no activity for the alipays scheme the bind link would not resolve, so the screen
        // could not hand the check to Alipay.
        val alipay = ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher")
        pm.addActivityIfNotPresent(alipay)
        pm.addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("alipays")
        })
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun faceLoginIsBoundAfterTheAlipayCheck() {
        val screen = open<AccountAndSecurityActivity>()
        tapText(screen, "点击绑定")
        shows(screen, "是否已完成支付宝人脸识别")
        val link = started().data!!
        // The link's url parameter is URL-encoded. Decoded, it is the server page that completes
        // the face check, and the test requests it with the courier's phone added.
        val page = URLDecoder.decode(Uri.parse(link.toString()).getQueryParameter("url"), "UTF-8")
        get("$page&tel=13800138000")
        tapText(screen, "已完成")
        shows(screen, "绑定成功", "点击解绑")
        // Both the server record and GlobalVariables.user carry the same open id, so the app
        // updated its cached user from the reply.
        assertEquals("208813800138000", StubServer.state().courier("1001").getString("alipay_open_id"))
        assertEquals("208813800138000", GlobalVariables.user!!.alipay_open_id)
    }

    /** Without the face check done, the server refuses and nothing is bound. */
    @Test
    fun bindingWithoutTheFaceCheckIsRefused() {
        val screen = open<AccountAndSecurityActivity>()
        tapText(screen, "点击绑定")
        shows(screen, "是否已完成支付宝人脸识别")
        // No face-check page was requested, so the confirmation reaches a server that has no
        // completed check.
        tapText(screen, "已完成")
        shows(screen, "未完成支付宝人脸认证", "点击绑定")
        // The open id stays empty on the server when the bind is refused.
        assertEquals("", StubServer.state().courier("1001").getString("alipay_open_id"))
    }
}
