/*
 * Drives the background order-count window end to end under Robolectric with one stub server for
 * the class. Each test signs in, turns the window setting and overlay permission on, then sends an
 * activity to the background so that FloatingWindowService is requested. The test builds that
 * service itself from the captured intent and reads the two count views from the window it added.
 * It then changes server state and feeds a push to see the counts refresh, and brings the activity
 * back to see the service stopped. The startup provider is set up in @Before, before any activity
 * is built.
 */
package com.evsatro.services

import android.os.Looper
import androidx.startup.InitializationProvider
import com.evsatro.activity.FloatSettingActivity
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.push.PushHandler
import com.evsatro.services.ServicesTestSupport.app
import com.evsatro.services.ServicesTestSupport.now
import com.evsatro.services.ServicesTestSupport.serviceWindow
import com.evsatro.services.ServicesTestSupport.textsOf
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.example.runfastpeisong.R
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The order-count window while the app is in the background (RunFastApplication's process lifecycle observer). */
@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {
    companion object {
        /**
         * The server is started once for the class and stopped after its last test, so every test
         * here talks to the same server.
         */
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        login()
        // This turns the background count window on; the switch is stored as the string "1", not
        // as a boolean.
        SharedPreferenceUtil.putString("float_window_arrive_order_statistics", "1")
        // Robolectric's Settings shadow otherwise reports that the app may not draw over other
        // apps.
        ShadowSettings.setCanDrawOverlays(true)
        // Android starts the manifest's androidx.startup provider (which sets up ProcessLifecycleOwner)
        // with the process; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.runfastpeisong.androidx-startup")
    }

    @Test
    fun goingToTheBackgroundShowsTheOrderCountsAndComingBackClosesThem() {
        val screen = Robolectric.buildActivity(FloatSettingActivity::class.java).setup()
        // Pausing and stopping sends the activity to the background. ProcessLifecycleOwner reports
        // the process stop only after a short delay of about 700 ms, so the looper is idled for a
        // full second before the started service is read.
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Robolectric only records startService, and nothing runs until the test builds the
        // service from this intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingWindowService::class.java.name, started?.component?.className)

        // The system runs it: new orders (3 to grab + 1 assigned) and the one to pick up, from the server.
        val service = Robolectric.buildService(FloatingWindowService::class.java, started).create().startCommand(0, 1)
        // serviceWindow returns the newest view added through the service's WindowManager, and !!
        // fails the test at once if the service added none.
        val window = serviceWindow(service.get())!!
        val getNum = window.findViewById<TextView>(R.id.tvGetNum)
        val waitNum = window.findViewById<TextView>(R.id.tvWaitNum)
        // tvWaitNum must read 4, the grab and assigned orders together, and tvGetNum must read 1.
        // The window's texts serve as the failure message.
        assertTrue(textsOf(window).toString(), settleUntil { waitNum.text.toString() == "4" && getNum.text.toString() == "1" })

        // The order to pick up is revoked; its push refreshes the counts.
        StubServer.state().order("90005").put("status", "7")
        // now() is in Unix seconds, so now() + 60 is an expiry one minute ahead, and the push is
        // not dropped as expired.
        PushHandler.handlePushContent(app, "订单已撤销", "订单已撤销", "C2", "", "0", now() + 60, "0", 0, "90005", "1")
        assertTrue(textsOf(window).toString(), settleUntil { getNum.text.toString() == "0" })

        // Returning to the foreground and idling runs the lifecycle callbacks, after which the
        // service must be recorded as stopped.
        screen.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        // The service is destroyed by hand because Robolectric only records the stop request.
        service.destroy()
    }
}
