/*
 * A Robolectric test that signs in and opens the delivery-progress screen directly for seeded
 * order 90007, with the stub server started once for the class. It checks that the screen lists
 * the delivered step, the step where the courier accepted the order, and the name 张三.
 */
package com.evsatro.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order's delivery progress (配送进程), opened from the order screen's status row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderDetailProgressTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Test
    fun theProgressListsTheStepsOfADeliveredOrder() {
        login()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DistributionDetailActivity::class.java)
            .putExtra("order_id", "90007")
        val activity = Robolectric.buildActivity(DistributionDetailActivity::class.java, intent).setup().get()
        // The steps arrive from the server, so only the first text is waited for; once it shows,
        // the others are read without waiting.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "订单已送达") })
        assertTrue(shownTexts(activity).toString(), isShown(activity, "配送员已接单"))
        assertTrue(shownTexts(activity).toString(), isShown(activity, "张三"))
    }
}
