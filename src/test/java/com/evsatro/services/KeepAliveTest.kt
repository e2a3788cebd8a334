/*
 * Checks the keep-alive work that the main screen sets up. After a sign-in with location allowed,
 * building NormalModeActivity must have requested MonitorService and PlayerMusicService and
 * scheduled a KeepAliveJobService job. Screen-off and screen-on broadcasts must open and then
 * finish SinglePixelActivity, and a battery broadcast must set RunFastApplication.batteryLevel as
 * text. freshKeepAlive runs before the screen is built so that the cached singletons are created
 * again for it, and closing the main screen must stop MonitorService.
 */
package com.evsatro.services

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.evsatro.activity.SinglePixelActivity
import com.evsatro.application.RunFastApplication
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settle
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.services.ServicesTestSupport.app
import com.evsatro.services.ServicesTestSupport.freshKeepAlive
import com.evsatro.stubserver.StubServer
import com.evsatro.util.KeepAliveJobService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the main screen starts to keep the app alive, and the battery level it follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class KeepAliveTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun theMainScreenStartsTheKeepAliveWorkAndFollowsScreenAndBattery() {
        allowLocation()
        login()
        freshKeepAlive()
        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup()
        settle()

        // This drains every recorded start. nextStartedService removes one intent per call and
        // returns null when none is left, which ends the sequence, and intents without a component
        // are dropped.
        val started = generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), MonitorService::class.java.name in started)
        assertTrue(started.toString(), PlayerMusicService::class.java.name in started)
        // allPendingJobs lists the jobs scheduled on Robolectric's JobScheduler, and the check
        // passes if any of them targets KeepAliveJobService.
        val jobs = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertTrue(jobs.any { it.service.className == KeepAliveJobService::class.java.name })

        // Screen off: the one-pixel screen comes up; screen on: it goes away.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // sendBroadcast only queues delivery on the main looper; idle() delivers it before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val pixelIntent = shadowOf(app).nextStartedActivity
        assertEquals(SinglePixelActivity::class.java.name, pixelIntent?.component?.className)
        // Robolectric does not launch started activities, so the one-pixel screen is built from
        // the captured intent. That gives an instance for the screen-on broadcast to finish.
        val pixel = Robolectric.buildActivity(SinglePixelActivity::class.java, pixelIntent).setup().get()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pixel.isFinishing)

        // This is level 42 of scale 100, and the asserted value is the string "42", so the level
        // is kept as text.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("42", RunFastApplication.batteryLevel)

        // The monitor runs until the main screen closes.
        val monitor = Robolectric.buildService(MonitorService::class.java).create().startCommand(0, 1)
        main.pause().stop().destroy()
        // Every stop recorded while the main screen was destroyed is drained the same way as the
        // starts above.
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.mapNotNull { it.component?.className }.toList()
        assertTrue(stopped.toString(), MonitorService::class.java.name in stopped)
        monitor.destroy()
    }
}
