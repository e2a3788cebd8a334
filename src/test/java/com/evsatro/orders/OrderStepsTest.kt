/*
 * Robolectric tests of further order steps. The first shows the message-notice dialog for an order
 * and checks that sending reports the order id, the phone and the template id through its OnClick
 * listener. The second has the store-complaint screen store a log entry on the stub order and then
 * close. The third has the address-change screen show the old and new customer addresses from one
 * record. As in the other order tests, the stub server runs once per class and each test starts
 * logged in with location, permissions and map ready.
 */
package com.evsatro.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.markException.StoreComplaintActivity
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.LookAddressChangeActivity
import com.evsatro.normalMode.model.Abnormal_order_log
import com.evsatro.normalMode.views.SendMessageNorDialog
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

/** The order screen's other steps: the voice notice, a store complaint, the changed address. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderStepsTest {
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
    fun theVoiceNoticeOffersTheTemplateForTheCustomer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SendMessageNorDialog()
        // The dialog reads the order from its arguments as a Serializable, as fetched from the
        // stub server.
        dialog.arguments = Bundle().apply { putSerializable("order", OrdersTestSupport.orderOf("90006")) }
        val sent = ArrayList<String>()
        // The listener is set before show(), so it is in place when the send button is tapped.
        dialog.setOnClick(object : SendMessageNorDialog.OnClick {
            override fun sendMessage(order_id: String, tel: String, template_id: String) {
                sent.addAll(listOf(order_id, tel, template_id))
            }
        })
        dialog.show(host.supportFragmentManager, "SendMessageNorDialog")
        val message = { dialog.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() }
        // Waits until the dialog has loaded and shown the message template.
        assertTrue(settleUntil { message() == "您好，您的订单已送达，请及时取餐。" })
        assertEquals("客户电话：13600000006", dialog.requireView().findViewById<TextView>(R.id.tvTel).text.toString())

        dialog.requireView().findViewById<View>(R.id.tv_send_message).performClick()

        // The callback gets the order id, the customer's phone and the template id, in the order
        // the interface declares them.
        assertEquals(listOf("90006", "13600000006", "101"), sent)
    }

    @Test
    fun aStoreComplaintIsStoredWithTheOrder() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoreComplaintActivity::class.java)
            .putExtra("order", OrdersTestSupport.orderOf("90005"))
        val activity = Robolectric.buildActivity(StoreComplaintActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_reason).setText("出餐后餐品洒漏，商家拒绝重做")

        // A filled-in complaint is stored on the first tap; no wait comes before it.
        activity.findViewById<View>(R.id.btn_submit).performClick()

        val log = { StubServer.state().order("90005").getJSONArray("abnormal_order_log") }
        // The courier is reported at merchant 501's position while the complaint is sent.
        val here = StubServer.state().merchant("501").getString("tag")
        assertTrue("not stored: ${latestToast()}", OrdersTestSupport.settleAt(here) { log() != null })
        // The screen sets the log entry's type text itself; the description is the typed text.
        assertEquals("门店投诉", log().getJSONObject(0).getString("abnormal_txt"))
        assertEquals("出餐后餐品洒漏，商家拒绝重做", log().getJSONObject(0).getString("desc"))
        // The screen closes once the complaint is stored.
        assertTrue(settleUntil { activity.isFinishing })
    }

    @Test
    fun theChangedAddressShowsTheOldAndTheNewPlace() {
        val record = Abnormal_order_log(
            old_customer_address = "杭州市上城区清吟街12号", old_customer_tag = "120.172500,30.246600",
            new_customer_address = "杭州市上城区清吟街30号", new_customer_tag = "120.173100,30.247200"
        )
        // With flag "customer", the screen is expected to show the record's old and new customer
        // addresses in its two fields.
        val intent = Intent(ApplicationProvider.getApplicationContext(), LookAddressChangeActivity::class.java)
            .putExtra("flag", "customer").putExtra("abnormal_order_log", record)
        val activity: Activity = Robolectric.buildActivity(LookAddressChangeActivity::class.java, intent).setup().get()
        assertEquals("杭州市上城区清吟街12号", activity.findViewById<TextView>(R.id.tv_address_old).text.toString())
        assertEquals("杭州市上城区清吟街30号", activity.findViewById<TextView>(R.id.tv_address_new).text.toString())
    }
}
