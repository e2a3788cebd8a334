/*
 * Robolectric tests of flagging an order exception. The hub, ChangeAddressActivity, picks which
 * cards it shows from the order's mark_abnormal_type_list and starts the follow-on screens. Report
 * screens refuse empty input with a toast and leave abnormal_order_log absent on the stub order.
 * Once filled in, they store an entry there. Orders come from OrdersTestSupport.orderOf as the
 * stub server serves them, and results are read back from StubServer.state(). settleAt keeps the
 * GPS reporting a position while a screen waits for it. The correction test also keeps an
 * OrderDetailNewActivity underneath and hands it the returning intent through newIntent.
 */
package com.evsatro.orders

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.AbnormalFlagActivity
import com.evsatro.activity.AllianceOrderExceptionActivity
import com.evsatro.activity.ExceptionType
import com.evsatro.activity.MoreExceptionActivity
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.readyForToast
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.event.SelectAddressEvent
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.NewCorrectAddressActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.stubserver.StubServer
import com.evsatro.util.KtBus
import com.qingyun.distributor.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 标记异常: the hub's entries, a reported exception stored on the order, and the refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderExceptionTest {
    /**
     * One stub server serves the whole class, so one test's stored logs remain visible to later
     * ones.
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

    @Test
    fun theHubOpensTheOtherExceptionReport() {
        // The type list is set before the intent is built, so the hub reads it when it is created.
        val order = OrdersTestSupport.orderOf("90006")
        order.mark_abnormal_type_list = arrayListOf(4)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangeAddressActivity::class.java).putExtra("order", order)
        val activity = Robolectric.buildActivity(ChangeAddressActivity::class.java, intent).setup().get()
        // With the list holding only 4, the other-exception card shows and the
        // change-customer-address card stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvOtherException).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cvChangeCustomerAddress).visibility)

        activity.findViewById<View>(R.id.btn_edit_exception).performClick()

        // Robolectric records started intents instead of launching them, so the test inspects the
        // intent the button produced.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AbnormalFlagActivity::class.java.name, started.component!!.className)
        assertEquals(ExceptionType.OTHER_EXCEPTION, started.getSerializableExtra("pageType"))
    }

    /** The correction is logged, and the order's screen below (CLEAR_TOP with SINGLE_TOP) stays on the order and shows the new address. */
    @Test
    fun theCustomerAddressIsCorrectedFromTheHubAndLogged() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The detail screen is opened first and kept as a controller, so the intent coming back
        // can be delivered to it later.
        val detail = Robolectric.buildActivity(OrderDetailNewActivity::class.java,
            Intent(app, OrderDetailNewActivity::class.java).putExtra("order_id", "90006")).setup()
        // Before the correction, the detail screen shows the order's current address.
        assertTrue(settleUntil { isShown(detail.get(), "杭州市上城区清吟街12号") })
        val order = OrdersTestSupport.orderOf("90006")
        // With type 2 in the list, the hub offers the change-customer-address button used below.
        order.mark_abnormal_type_list = arrayListOf(2)
        val hubIntent = Intent(ApplicationProvider.getApplicationContext(), ChangeAddressActivity::class.java).putExtra("order", order)
        val hub = Robolectric.buildActivity(ChangeAddressActivity::class.java, hubIntent).setup().get()
        hub.findViewById<View>(R.id.btn_change_customer_address).performClick()
        // The correction screen is built from the hub's own started intent, so it gets the same
        // extras.
        val activity = Robolectric.buildActivity(NewCorrectAddressActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()

        // readyForToast before the tap makes latestToast report only what this tap causes.
        readyForToast()
        activity.findViewById<View>(R.id.btn_update_tag).performClick()
        // A blank submission is refused with this toast.
        assertEquals("您未填写变更信息", latestToast())

        // The search page hands the place picked back as the address screen listens for it.
        KtBus.instance.post(SelectAddressEvent("杭州市上城区清吟街30号", 30.2472, 120.1731))
        // Waits until the posted event has filled in the new-address field.
        assertTrue(settleUntil { activity.findViewById<TextView>(R.id.et_address_new).text.toString() == "杭州市上城区清吟街30号" })
        activity.findViewById<View>(R.id.btn_update_tag).performClick()

        val o = StubServer.state().order("90006")
        // The event's second and third arguments appear in customer_tag in swapped order, joined
        // by a comma. Polling stops once both the tag and a log entry are stored.
        assertTrue("not corrected: ${latestToast()}", OrdersTestSupport.settleAt("120.172000,30.246000") { o.getString("customer_tag") == "120.1731,30.2472" && o.getJSONArray("abnormal_order_log") != null })
        assertEquals("杭州市上城区清吟街30号", o.getString("customer_address"))
        // The first log entry keeps the address from before the change and type "2", the type the
        // hub was opened with.
        val log = o.getJSONArray("abnormal_order_log").getJSONObject(0)
        assertEquals("杭州市上城区清吟街12号", log.getString("old_customer_address"))
        assertEquals("2", log.getString("abnormal_type"))

        // The screen goes back to the order's screen with CLEAR_TOP and SINGLE_TOP, which hand it to the screen below.
        var started: Intent? = null
        // Polls until the screen starts an intent, and keeps that intent for the checks below.
        assertTrue(settleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null })
        val back = started!!
        assertEquals(OrderDetailNewActivity::class.java.name, back.component!!.className)
        val keep = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Masks with both flags so that other flags set on the intent do not matter.
        assertEquals(keep, back.flags and keep)
        // Hands the intent to the existing detail screen, as the two flags do on a device, instead
        // of building a new screen.
        detail.newIntent(back)
        assertTrue(textsIn(detail.get().window.decorView).toString(), settleUntil { isShown(detail.get(), "杭州市上城区清吟街30号") })
        // Takes the detail screen through pause, stop and destroy, so it ends inside this test.
        detail.pause().stop().destroy()
    }

    @Test
    fun anExceptionIsRefusedWithoutADescriptionAndStoredWithOne() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AbnormalFlagActivity::class.java)
            .putExtra("order", OrdersTestSupport.orderOf("90005"))
            .putExtra("pageType", ExceptionType.OTHER_EXCEPTION)
        val activity = Robolectric.buildActivity(AbnormalFlagActivity::class.java, intent).setup().get()

        // The courier is reported at the customer's position while submitting.
        val here = StubServer.state().order("90005").getString("customer_tag")
        readyForToast()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(latestToast().toString(), OrdersTestSupport.settleAt(here) { latestToast() == "请填写异常情况描述" })
        // A refused submission stores nothing on the order.
        assertNull(StubServer.state().order("90005").getJSONArray("abnormal_order_log"))

        activity.findViewById<EditText>(R.id.et_reason).setText("顾客电话无人接听")
        Thread.sleep(600)
        activity.findViewById<View>(R.id.btn_submit).performClick()

        // The lambda re-reads the stub order each time it is called, so the polls see later
        // writes.
        val log = { StubServer.state().order("90005").getJSONArray("abnormal_order_log") }
        assertTrue("not stored: ${latestToast()}", OrdersTestSupport.settleAt(here) { log() != null })
        // The stored description is exactly the typed text.
        assertEquals("顾客电话无人接听", log().getJSONObject(0).getString("desc"))
        // The screen closes itself after storing.
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun anAllianceExceptionWithNoReasonPickedIsRefused() {
        val order = OrdersTestSupport.orderOf("90004")
        val intent = Intent(ApplicationProvider.getApplicationContext(), AllianceOrderExceptionActivity::class.java).putExtra("order", order)
        val activity = Robolectric.buildActivity(AllianceOrderExceptionActivity::class.java, intent).setup().get()
        val reasons = activity.findViewById<RadioGroup>(R.id.radio_group)
        // Waits for the four reason buttons to be added to the group.
        assertTrue(settleUntil { reasons.childCount == 4 })

        readyForToast()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(latestToast().toString(), settleUntil { latestToast() == "请选择异常原因" })
        // A submission with no reason picked stores nothing on the order.
        assertNull(StubServer.state().order("90004").getJSONArray("abnormal_order_log"))

        (reasons.getChildAt(0) as RadioButton).isChecked = true
        Thread.sleep(600)
        activity.findViewById<View>(R.id.btn_submit).performClick()

        val log = { StubServer.state().order("90004").getJSONArray("abnormal_order_log") }
        assertTrue("not stored: ${latestToast()}", settleUntil { log() != null })
        // The stored description is expected to be the text of the first reason.
        assertEquals("顾客拒收", log().getJSONObject(0).getString("desc"))
    }

    @Test
    fun everyExceptionRecordOfTheOrderIsListed() {
        // Each record is expected to become one row; the list goes in as the "exceptionList"
        // extra.
        val records = arrayListOf(
            Abnormal_order_log(create_time = "2024-05-01 12:00:00", abnormal_txt = "其他异常", desc = "顾客电话无人接听"),
            Abnormal_order_log(create_time = "2024-05-01 12:10:00", abnormal_txt = "出餐慢", desc = "商家出餐慢")
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoreExceptionActivity::class.java).putExtra("exceptionList", records)
        val activity = Robolectric.buildActivity(MoreExceptionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(settleUntil { list.childCount == 2 })
        val shown = textsIn(list)
        // Checks the first record's description and the second record's type text, so both rows
        // are shown.
        assertTrue(shown.toString(), shown.contains("顾客电话无人接听") && shown.contains("出餐慢"))
    }
}
