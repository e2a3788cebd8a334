/*
 * Robolectric tests of small order dialogs and screens. Each dialog is shown in a bare
 * AppCompatActivity and takes its input through Bundle arguments, and each screen takes its input
 * through intent extras. The stub server starts once per class, and before each test the courier
 * is logged in with location, permissions and map ready. Tests read a dialog's binding or views
 * only after settleUntil sees them filled. The address-search test collects SelectAddressEvent
 * from KtBus on a Main-dispatcher coroutine, starts that collector before the screen opens and
 * cancels it at the end.
 */
package com.evsatro.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.SearchAddress2Activity
import com.evsatro.event.SelectAddressEvent
import com.evsatro.model.Order
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.normalMode.activities.CalcRuleActivity
import com.evsatro.normalMode.views.MachineCodeDialog
import com.evsatro.normalMode.views.ReceiptMoneyQRDialog
import com.evsatro.pop.DistributionIncomeDetailPop
import com.evsatro.stubserver.StubServer
import com.evsatro.util.KtBus
import com.qingyun.distributor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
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

/** The small order screens: the pay code, the fee breakdown, the pickup code and the address search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderDialogsTest {
    /**
     * One stub server serves all tests of the class; it is stopped after the last one.
     */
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

    /**
     * Gives each call a new, resumed AppCompatActivity, whose supportFragmentManager shows the
     * dialog under test.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun thePayCodeShowsAndAnUnpaidOrderIsSaidSo() {
        val activity = host()
        // The dialog takes the order id and price as strings, and the test expects the price to be
        // shown exactly as passed.
        val dialog = ReceiptMoneyQRDialog.newInstance(Bundle().apply {
            putString("order_id", "90006")
            putString("order_price", "12.00")
        })
        var confirmed = false
        // The flag records whether the dialog reported the delivery as confirmed.
        dialog.onPaySuccess = { confirmed = true }
        dialog.show(activity.supportFragmentManager, "ReceiptMoneyQRDialog")
        // Waits until the dialog has bound its price, which means it has finished loading.
        assertTrue(latestToast().toString(), settleUntil { dialog.binding.tvPrice.text.toString() == "12.00" })

        // The customer has not paid: the dialog says so and lets the courier go on knowingly.
        dialog.binding.btnBack.performClick()
        assertTrue(latestToast().toString(), settleUntil { dialog.binding.btnBack.text.toString() == "已核实，确认送达" })
        assertEquals(View.VISIBLE, dialog.binding.tvPayTips.visibility)
        // The first tap only warns that the order is unpaid; it must not confirm.
        assertFalse(confirmed)
        // A second tap on the same button, after the warning, is what calls onPaySuccess.
        dialog.binding.btnBack.performClick()
        assertTrue(confirmed)
    }

    @Test
    fun theFeeBreakdownListsEachPart() {
        // The fee info goes to the screen as a JSON string with a detail array of two parts, each
        // with a name, an amount and a tip.
        val info = JSONObject().apply {
            put("detail", JSONArray().apply {
                add(JSONObject().apply { put("name", "基础配送费"); put("money", "5"); put("tips", "3公里内") })
                add(JSONObject().apply { put("name", "距离加价"); put("money", "2"); put("tips", "超出2公里") })
            })
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), CalcRuleActivity::class.java).putExtra("info", info.toJSONString())
        val activity = Robolectric.buildActivity(CalcRuleActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(settleUntil { list.childCount == 2 })
        // Each row joins the name, a full-width colon, "￥ ", the amount and the tip in
        // parentheses. For the first part that gives the string below.
        assertTrue(textsIn(list).toString(), textsIn(list).contains("基础配送费：￥ 5(3公里内)"))
    }

    @Test
    fun theIncomeDetailOpenWhileTheScreenIsRebuiltClosesInsteadOfCrashing() {
        // Keeps the controller rather than the activity, because recreate() is called on it
        // further down.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DistributionIncomeDetailPop("7", null, arrayListOf(Order.CourierFeeDetail.Detail(name = "基础配送费", money = "5")))
            .show(screen.get().supportFragmentManager)
        // Gives the pop time to attach before the activity is rebuilt.
        settleUntil(300)
        screen.recreate()
        // Passes only if the rebuilt activity's fragment manager holds no fragment under the pop's
        // tag.
        assertTrue(settleUntil { screen.get().supportFragmentManager.findFragmentByTag("DistributionIncomeDetailPop") == null })
    }

    @Test
    fun thePickupCodeOfSeveralDevicesShows() {
        val activity = host()
        // The dialog reads the code, item count, device count, description and phone from its
        // arguments.
        val dialog = MachineCodeDialog()
        dialog.arguments = Bundle().apply {
            putString("code", "A1024")
            putInt("count", 3)
            putInt("machineCount", 2)
            putString("desc", "请到1号、2号设备取货")
            putString("tel", "057188880001")
        }
        dialog.show(activity.supportFragmentManager, "MachineCodeDialog")
        // The dialog's view exists only after it has been created, so the checks below wait for
        // it.
        assertTrue(settleUntil { dialog.view != null })
        assertEquals("取货码：A1024", dialog.requireView().findViewById<TextView>(R.id.tvCode).text.toString())
        // The item count 3 and the device count 2 both show in one line.
        assertEquals("共计3个商品，由2台设备出货:", dialog.requireView().findViewById<TextView>(R.id.tvCount).text.toString())
    }

    @Test
    fun aNewAddressIsFoundAndHandedBack() {
        // The same "longitude,latitude" string places the courier both now and while waiting for
        // results.
        val here = "120.170100,30.242100"
        standAt(here)
        val events = ArrayList<SelectAddressEvent>()
        // The collector starts before the screen opens, so it is already listening when the row is
        // tapped.
        val job = CoroutineScope(Dispatchers.Main).launch {
            KtBus.instance.events.filterIsInstance<SelectAddressEvent>().collect { events.add(it) }
        }
        val activity = Robolectric.buildActivity(SearchAddress2Activity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etSearch).setText("清吟街")
        activity.findViewById<View>(R.id.btnSearch).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // settleAt keeps reporting the GPS position on each poll until the search shows at least
        // one row.
        assertTrue(latestToast().toString(), OrdersTestSupport.settleAt(here) { list.childCount > 0 })

        Thread.sleep(600)
        list.getChildAt(0).performClick()

        assertTrue(settleUntil { events.isNotEmpty() })
        // Picking a row both posts the event and closes the search screen.
        assertTrue(activity.isFinishing)
        // Cancelled so that the collector does not stay alive after the test.
        job.cancel()
    }
}
