/*
 * Covers TransferActivity, which sends an order to one of four targets: a courier, a group, the
 * team, or its source. Each tab is a ViewPager page with its own fragment and confirm button. The
 * open helper builds the launch intent from two server answers, the order's transfer targets and
 * its merchant's transfer settings. After confirming, offerFee fills in the fee dialog with the
 * tag "transfer". The tests then wait on the stub server's order fields (courier_id, status,
 * group_id, transfer_log) and, for the courier case, the sender's balance.
 */
package com.evsatro.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.TransferActivity
import com.evsatro.normalMode.activities.TransferInfoActivity
import com.evsatro.normalMode.fragments.TransferCourierFragment
import com.evsatro.normalMode.fragments.TransferGroupFragment
import com.evsatro.normalMode.fragments.TransferOriginFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 转单: the order goes to another courier of the team, or back to a group, the team or its source. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransferOrderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    /** The transfer screen as the order screen opens it, with what the server offers for the order. */
    private fun open(orderId: String): TransferActivity {
        // Both extras come from the server as the order screen would have them: transfer targets
        // for the order, and transfer settings looked up by that order's merchant_id.
        val objects = OrdersTestSupport.serverJson("/courier/order/getTransferObjects?order_id=$orderId")
        val merchant = StubServer.state().order(orderId).getString("merchant_id")
        val intent = Intent(ApplicationProvider.getApplicationContext(), TransferActivity::class.java)
            .putExtra("data", objects.toJSONString())
            .putExtra("transferData", OrdersTestSupport.serverData("/courier/order/getTransferSet?merchant_id=$merchant"))
            .putExtra("order_id", orderId)
        return Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
    }

    /** The team charges for transfers: its dialog asks what fee the courier offers with this one. */
    private fun offerFee(activity: TransferActivity, fee: String = "0") {
        // Looks the dialog's view up on every call, so each step uses the view as it is after
        // settling. It waits first, because the dialog appears only after the confirm press has
        // been handled.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("transfer")?.view }
        assertTrue(settleUntil { dialog() != null })
        dialog()!!.findViewById<EditText>(R.id.editTextNumber).setText(fee)
        dialog()!!.findViewById<View>(R.id.tvConfirm).performClick()
    }

    @Test
    fun transferringToACourierMovesTheOrderToThatCourier() {
        val activity = open("90005")
        // The rules of transferring are at hand.
        activity.findViewById<View>(R.id.btn_back).performClick()
        // The btn_back press started an activity; that same intent opens the rules screen, which
        // is expected to list two rules.
        val started = shadowOf(activity).nextStartedActivity
        val rules = Robolectric.buildActivity(TransferInfoActivity::class.java, started).setup().get()
        val ruleList = rules.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { ruleList.childCount == 2 })
        assertTrue(textsIn(ruleList).toString(), textsIn(ruleList).contains("转单到人"))

        assertTrue(settleUntil { fragments(activity).any { it is TransferCourierFragment && it.isResumed } })
        val page = fragments(activity).first { it is TransferCourierFragment }.requireView()

        // Picks 李四 on the courier page and offers a fee of 2. The order then moves to courier 1002
        // with status 4.
        tapText(activity, "李四")
        page.findViewById<View>(R.id.btn_confirm).performClick()
        offerFee(activity, "2")

        val order = StubServer.state().order("90005")
        assertTrue("not transferred: ${latestToast()}", settleUntil { order.getString("courier_id") == "1002" })
        assertEquals("4", order.getString("status"))
        // The fee offered comes off the courier's balance.
        assertEquals("266.50", StubServer.state().courier("1001").getString("balance"))
        // The screen closes itself once the transfer has gone through.
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun transferringToTheTeamPutsTheOrderBackToBeGrabbed() {
        val activity = open("90004")
        // Tabs: 转单到人, 转单到群, 转单到团队, 转单到来源.
        activity.findViewById<ViewPager>(R.id.pager).currentItem = 2
        // Page 2 of the pager; the wait for the resumed fragment makes its view ready before the
        // press.
        assertTrue(settleUntil { fragments(activity).any { it is TransferTeamFragment && it.isResumed } })

        fragments(activity).first { it is TransferTeamFragment }.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        offerFee(activity)

        val order = StubServer.state().order("90004")
        assertTrue("not transferred: ${latestToast()}", settleUntil { order.getString("status") == "2" })
        // Back with no courier: courier_id goes to 0 while status goes to 2.
        assertEquals("0", order.getString("courier_id"))
    }

    @Test
    fun transferringToAGroupOrToTheSourcePutsTheOrderBack() {
        val toGroup = open("90006")
        // Page 1, the group tab; 城东午高峰群 is expected to carry group id 11.
        toGroup.findViewById<ViewPager>(R.id.pager).currentItem = 1
        assertTrue(settleUntil { fragments(toGroup).any { it is TransferGroupFragment && it.isResumed } })
        tapText(toGroup, "城东午高峰群")
        fragments(toGroup).first { it is TransferGroupFragment }.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        offerFee(toGroup)

        val order = StubServer.state().order("90006")
        assertTrue("not transferred: ${latestToast()}", settleUntil { order.getString("group_id") == "11" })
        assertEquals("2", order.getString("status"))

        // Another order of the courier on the way.
        StubServer.state().order("90007").put("status", "5")
        val toSource = open("90007")
        val pager = toSource.findViewById<ViewPager>(R.id.pager)
        // The source tab is the last page, so its index is taken from the adapter's count rather
        // than fixed.
        pager.currentItem = pager.adapter!!.count - 1
        assertTrue(settleUntil { fragments(toSource).any { it is TransferOriginFragment && it.isResumed } })
        val page = fragments(toSource).first { it is TransferOriginFragment }.requireView()
        page.findViewById<EditText>(R.id.etRemark).setText("顾客要求商家自送")
        page.findViewById<View>(R.id.btn_confirm).performClick()
        offerFee(toSource)

        // Reads the first transfer_log entry, and allows for there being no log yet while the
        // request is in flight.
        val log = { StubServer.state().order("90007").getJSONArray("transfer_log")?.getJSONObject(0) }
        assertTrue("not transferred: ${latestToast()}", settleUntil { log()?.getString("type") == "source" })
        assertEquals("顾客要求商家自送", log()!!.getString("remark"))
    }
}
