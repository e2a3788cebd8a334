package com.evsatro.orders

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.evsatro.normalMode.fragments.TransferTeamFragment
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

/** 转单: the order goes to another courier of the team, or back to the team. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransferOrderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        // 李四 of the same team is at work.
        StubServer.state().courier("1002").put("state", "0")
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    /** The transfer screen as the order screen opens it, with what the server offers for the order. */
    private fun open(orderId: String, teamToo: Boolean = false): TransferActivity {
        val objects = OrdersTestSupport.serverJson("/courier/order/getTransferObjects?order_id=$orderId")
        if (teamToo) objects["transfer_system"] = "1"
        val merchant = StubServer.state().order(orderId).getString("merchant_id")
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransferActivity::class.java)
            .putExtra("data", objects.toJSONString())
            .putExtra("transferData", OrdersTestSupport.serverData("/courier/order/getTransferSet?merchant_id=$merchant"))
            .putExtra("order_id", orderId)
        return Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
    }

    @Test
    fun transferringToACourierMovesTheOrderToThatCourier() {
        val activity = open("90005")
        assertTrue(settleUntil { fragments(activity).any { it is TransferCourierFragment && it.isResumed } })
        val page = fragments(activity).first { it is TransferCourierFragment }.requireView()

        tapText(activity, "李四")
        page.findViewById<View>(R.id.btn_confirm).performClick()

        val order = StubServer.state().order("90005")
        assertTrue("not transferred: ${latestToast()}", settleUntil { order.getString("courier_id") == "1002" })
        assertEquals("4", order.getString("status"))
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun transferringToTheTeamPutsTheOrderBackToBeGrabbed() {
        val activity = open("90004", teamToo = true)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        pager.currentItem = pager.adapter!!.count - 1
        assertTrue(settleUntil { fragments(activity).any { it is TransferTeamFragment && it.isResumed } })

        fragments(activity).first { it is TransferTeamFragment }.requireView().findViewById<View>(R.id.btn_confirm).performClick()

        val order = StubServer.state().order("90004")
        assertTrue("not transferred: ${latestToast()}", settleUntil { order.getString("status") == "2" })
        assertEquals("0", order.getString("courier_id"))
    }
}
