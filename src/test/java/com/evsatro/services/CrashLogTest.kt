/*
 * Checks that an uncaught exception becomes a log entry handed to LogProducerClient. A shared
 * upload flag is cleared first. The test logs in, opens FloatSettingActivity, and passes a
 * uniquely worded exception to the process's default handler. It then searches the producer's
 * added logs for that wording and expects the entry to name the screen, the exception class and
 * CRASH.
 */
package com.evsatro.services

import com.aliyun.sls.android.producer.LogProducerClient
import com.evsatro.activity.FloatSettingActivity
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.stubserver.StubServer
import com.evsatro.util.AliLogUploadUtil
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Crash reports: RunFastApplication's handler -> AliLogSaveUtil -> AliLogUploadUtil -> AliLogProducer. */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun aCrashIsHandedToTheLogProducerWithTheScreensName() {
        // AliLogUploadUtil is one object for the process: a token request of an earlier test whose
        // answer went with that test's main looper would leave it asking for good, holding every log.
        AliLogUploadUtil::class.java.getDeclaredField("requesting").apply { isAccessible = true }.setBoolean(null, false)
        login()
        Robolectric.buildActivity(FloatSettingActivity::class.java).setup()
        // nanoTime makes the message unique, so a log left by an earlier test cannot satisfy the
        // search.
        val message = "crash-" + System.nanoTime()

        // Called directly on the test thread, so the handler runs without the thread actually
        // dying.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException(message))

        val sent = { LogProducerClient.addedLogs().toList().firstOrNull { it.content["eventData"]?.contains(message) == true } }
        assertTrue("no crash log reached the producer", settleUntil { sent() != null })
        val eventData = sent()!!.content["eventData"]!!
        assertTrue(eventData, eventData.contains("FloatSettingActivity"))
        assertTrue(eventData, eventData.contains("java.lang.IllegalStateException"))
        assertTrue(eventData, eventData.contains("CRASH"))
    }
}
