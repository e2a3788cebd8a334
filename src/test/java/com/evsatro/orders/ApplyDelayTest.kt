/*
 * Fills in the delay request for order 90006 and checks what the stub server stores: the scene,
 * the minutes and the reason land in a delay_applies array on that order. Before each test the
 * courier's limits for the shop and for delivery are set on the server. Location is then allowed,
 * the map made ready and the courier logged in, in that order, so the limits are already in place
 * when the screen fetches them. The picker's wheels are searched across every window root of the
 * activity, not only its content view.
 */
package com.evsatro.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.contrarywind.view.WheelView
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.roots
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 申请延时: the scene and minutes picked and the reason typed reach the server with the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ApplyDelayTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        // The team allows up to 20 minutes at the shop and 30 on delivery.
        StubServer.state().courier("1001").put("arrive_delay_time", 20)
        StubServer.state().courier("1001").put("over_delay_time", 30)
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    @Test
    fun aDelayRequestIsStoredWithTheMinutesPicked() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ApplyDelayActivity::class.java)
            .putExtra("order", OrdersTestSupport.orderOf("90006"))
        val activity = Robolectric.buildActivity(ApplyDelayActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etReason).setText("顾客要求晚点送")

        // The picker opens once the courier's limits have arrived: 送达延时, 5分钟.
        var wheels = emptyList<WheelView>()
        assertTrue(settleUntil {
            // The click is repeated on each try because the picker only opens once the limits have
            // arrived; only wheels that are actually shown are counted.
            activity.findViewById<View>(R.id.ll_time).performClick()
            wheels = roots(activity).flatMap { root -> collect(root) { it is WheelView && it.isShown } }.map { it as WheelView }
            wheels.size >= 2
        })
        // First wheel index 1 gives 送达延时 and second wheel index 4 gives 5分钟, as the label check
        // below confirms; the server stores that scene as "2" and delay_time as 5.
        wheels[0].setCurrentItem(1)
        wheels[1].setCurrentItem(4)
        // The confirm button lives in the picker's window, which is the first root returned, not
        // in the activity's layout.
        roots(activity).first().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("送达延时 5分钟", activity.findViewById<TextView>(R.id.tvSceneTime).text.toString())

        activity.findViewById<View>(R.id.btn_submit).performClick()

        val applies = { StubServer.state().order("90006").getJSONArray("delay_applies") }
        // applies() stays null until the submitted request reaches the server; on failure the
        // message carries the latest toast.
        assertTrue("not stored: ${latestToast()}", settleUntil { applies() != null })
        val apply = applies().getJSONObject(0)
        assertEquals("2", apply.getString("scene"))
        assertEquals(5, apply.getIntValue("delay_time"))
        assertEquals("顾客要求晚点送", apply.getString("reason"))
        // After a successful submit the screen finishes itself.
        assertTrue(settleUntil { activity.isFinishing })
    }
}
