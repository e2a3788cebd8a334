/*
 * Covers how a courier collects orders and then delivers them in a batch. Orders can be collected
 * by scanning a trade number, by typing the customer's last four phone digits, or by choosing
 * among several matches with a "#mark". The last test confirms delivery of every collected order
 * at once. Before each test the courier gets scan_collect_mode 1, location and map are readied,
 * and the courier logs in. Some tests change more courier fields and log in again. All tests share
 * one stub server, so orders changed in one test stay changed in the next.
 */
package com.evsatro.orders

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.GetOrderActivity
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.ReceivedGetOrderActivity
import com.evsatro.normalMode.activities.ScanGetOrdersActivity
import com.evsatro.normalMode.fragments.GetOrderByTelFragment
import com.evsatro.normalMode.fragments.ScanFragment
import com.evsatro.pop.InputOrderListDialog
import com.evsatro.stubserver.StubServer
import com.evsatro.views.ScanQrView
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 扫码收单, 录码收单 and the batch delivery of the collected orders. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CollectOrdersTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        // The team lets this courier collect orders.
        StubServer.state().courier("1001").put("scan_collect_mode", 1)
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    @Test
    fun scanningAnOrderCodeCollectsThatOrder() {
        val activity = Robolectric.buildActivity(ScanGetOrdersActivity::class.java).setup().get()
        // The scan view belongs to ScanFragment, so the test waits until that fragment is resumed
        // before feeding it a code.
        assertTrue(settleUntil { fragments(activity).any { it is ScanFragment && it.isResumed } })
        val scanFragment = fragments(activity).first { it is ScanFragment }
        val order = StubServer.state().order("90001")

        // The scanned code is the order's own trade_no, read from the server, so the code and the
        // order always agree.
        OrdersTestSupport.scan(scanFragment.requireView().findViewById<ScanQrView>(R.id.scanView), order.getString("trade_no"))

        // On the server a collected order gets status "5", this courier's id and collected "1";
        // all three are checked.
        assertTrue("not collected: ${latestToast()}", settleUntil { order.getString("status") == "5" })
        assertEquals("1001", order.getString("courier_id"))
        assertEquals("1", order.getString("collected"))
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "收单成功") })
    }

    @Test
    fun thePhoneDigitsListOnlyTheMatchingOrdersToCollectTogether() {
        // A waiting order and one the courier is to pick up share the last four digits 0005; the
        // list shows just them.
        StubServer.state().order("90002").put("customer_tel", "13900000005")
        // scan_collect_order_type 1 is the setting under which the matches are listed to collect
        // together; the mark test sets it to 0.
        StubServer.state().courier("1001").put("scan_collect_order_type", 1)
        // Logs in again so the changed courier setting is fetched; the login in courier() ran
        // before the change was made.
        login()
        val intent = Intent(ApplicationProvider.getApplicationContext(), GetOrderActivity::class.java)
        val activity = Robolectric.buildActivity(GetOrderActivity::class.java, intent).setup().get()
        val fragment = fragments(activity).first { it is GetOrderByTelFragment }
        val root = fragment.requireView()
        // The keypad buttons are pressed in the order 0, 0, 0, 5, which enters the last four
        // digits 0005.
        for (id in listOf(R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_5)) root.findViewById<Button>(id).performClick()

        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // Both the adapter count and the laid-out children must be 2, so the rows are bound before
        // their texts are read.
        assertTrue(latestToast().toString(), settleUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 })
        val shown = textsIn(list)
        assertTrue(shown.toString(), shown.any { it.contains("13600000005") } && shown.any { it.contains("13900000005") })
        // This number ends in 0003, not 0005, so its order must not appear.
        assertFalse(shown.toString(), shown.any { it.contains("13600000003") })
        assertEquals("该手机尾号共查询出2条记录，请核实后收单", root.findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btn_get_all_order).visibility)

        // Collecting all asks for confirmation with the count, 共计2单; both orders 90002 and 90005
        // must then be marked collected.
        root.findViewById<View>(R.id.btn_get_all_order).performClick()
        assertTrue(settleUntil { isShown(activity, "共计2单，是否确认收单") })
        tapText(activity, "确定")
        assertTrue("not collected: ${latestToast()}", settleUntil {
            listOf("90002", "90005").all { StubServer.state().order(it).getString("collected") == "1" }
        })
    }

    /** Two orders share the phone digits and the mark: the "#mark" picker lists both and collects the one chosen. */
    @Test
    fun theMarkPickerListsTheOrdersSharingTheMarkAndCollectsTheChosenOne() {
        // Two waiting orders of the team, and a courier whose several matches go through the mark.
        for (id in listOf("90003", "90004")) StubServer.state().order(id).apply {
            // Each order is reset to status "2" with courier "0" and no collected flag, and gets
            // the same phone number and mark "7", so the digits alone match both orders.
            put("status", "2"); put("courier_id", "0"); remove("collected"); put("customer_tel", "13900000009"); put("order_mark", "7")
        }
        StubServer.state().courier("1001").put("scan_collect_order_type", 0)
        login()
        val activity = Robolectric.buildActivity(GetOrderActivity::class.java).setup().get()
        val fragment = fragments(activity).first { it is GetOrderByTelFragment }
        for (id in listOf(R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_9)) fragment.requireView().findViewById<Button>(id).performClick()
        assertTrue(latestToast().toString(), settleUntil { activity.findViewById<TextView>(R.id.tvContent)?.isShown == true })

        // The mark is typed straight into tvContent as "#7", matching the order_mark "7" set
        // above.
        activity.findViewById<TextView>(R.id.tvContent).text = "#7"
        activity.findViewById<View>(R.id.tvOk).performClick()
        // The dialog is looked up by tag in the fragment's child manager on every call, since it
        // only exists after tvOk is tapped.
        val list = { (fragment.childFragmentManager.findFragmentByTag("InputOrderListDialog") as? InputOrderListDialog)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(latestToast().toString(), settleUntil { list()?.childCount == 2 })
        val row = textsIn(list()!!.getChildAt(0))
        // The order in the first row is not fixed, so it is identified by its customer name, and
        // that order is the one expected to be collected.
        val chosen = listOf("90003", "90004").first { id -> row.any { it.contains(StubServer.state().order(id).getString("customer_name")) } }
        list()!!.getChildAt(0).findViewById<View>(R.id.btnGetOrder).performClick()
        assertTrue("not collected: ${latestToast()}", settleUntil { StubServer.state().order(chosen).getString("collected") == "1" })
    }

    @Test
    fun collectedOrdersAreDeliveredTogether() {
        // Both orders are set on the server as collected by courier 1001 with status "5", without
        // going through the collecting screens.
        for (id in listOf("90003", "90004")) {
            val order = StubServer.state().order(id)
            order.put("courier_id", "1001")
            order.put("status", "5")
            order.put("collected", "1")
        }
        val activity = Robolectric.buildActivity(ReceivedGetOrderActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Every order the courier has collected is listed (the other tests may have collected more).
        assertTrue(settleUntil { list.childCount >= 2 && textsIn(list).any { it.contains("吴先生") } && textsIn(list).any { it.contains("郑女士") } })

        activity.findViewById<View>(R.id.ll_select_all).performClick()
        // After select-all the counter shows the adapter's full count, whatever number of rows
        // other tests left in the list.
        assertEquals("（已勾选：${list.adapter!!.itemCount}单）", activity.findViewById<TextView>(R.id.tv_num).text.toString())
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(settleUntil { isShown(activity, "确认送达所选订单么？") })
        tapText(activity, "确认送达")

        assertTrue("not delivered: ${latestToast()}", settleUntil {
            // Delivered orders get status "6"; the list then empties because every row was
            // selected.
            StubServer.state().order("90003").getString("status") == "6" && StubServer.state().order("90004").getString("status") == "6"
        })
        assertTrue(settleUntil { list.childCount == 0 })
    }
}
