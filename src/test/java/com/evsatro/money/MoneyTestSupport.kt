package com.evsatro.money

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.mine.MineTestSupport
import com.evsatro.stubserver.MoneyApi
import com.evsatro.util.ToastCenterUtils
import com.evsatro.stubserver.StubServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the money tests share beside MineTestSupport's session and screen helpers. */
object MoneyTestSupport {
    fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent ?: Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** Waits until every text shows on the screen or its dialogs. */
    fun shows(activity: Activity, vararg texts: String) {
        for (t in texts) {
            assertTrue("\"$t\" not shown: ${MineTestSupport.shownTexts(activity)}",
                MineTestSupport.settleUntil { MineTestSupport.isShown(activity, t) })
        }
    }

    /** Waits for the toast with this text. */
    fun toast(text: String, timeoutMs: Long = 8000) =
        assertTrue("toast \"$text\" not shown; latest: ${MineTestSupport.latestToast()}",
            MineTestSupport.settleUntil(timeoutMs) { MineTestSupport.latestToast() == text })

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /**
     * Taps the view. The clock first moves on past the taps' throttle, and the toast window restarts: the app drops a
     * toast within 2 s of the last one, and its toast helper outlives each test.
     */
    fun click(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ToastCenterUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(ToastCenterUtils, 0L)
        activity.findViewById<View>(id).performClick()
        MineTestSupport.settle(600)
    }

    fun money() = MoneyApi.data(StubServer.state())
}
