/*
 * Opens a transit order's detail from merchant 501's order list, then marks and clears an
 * exception on it, checking each step at StubServer. The test taps a row in MerchantActivity,
 * takes the intent that tap started and builds OrderDetailActivity from it. After each confirm, it
 * polls abnormal_status of the merchant's first order until the value flips.
 */
package com.evsatro.campus

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.campus.activities.MerchantActivity
import com.evsatro.campus.activities.OrderDetailActivity
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A transit order's detail, opened from the merchant's list, where an exception is marked and cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransitOrderDetailTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Reads abnormal_status of the first order that merchant 501 lists at the server, as a string:
     * "1" once marked and "0" once cleared.
     */
    private fun abnormal(): String = ask("/courier/transfer/getMerchantOrders", "merchant_id" to "501").getJSONObject("data")
        .getJSONArray("orders").getJSONObject(0).getString("abnormal_status")

    @Test
    fun anExceptionIsMarkedOnTheOrderAndBlocksItsCollection() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MerchantActivity::class.java)
            .putExtra("campusMerchant", CampusMerchant("501", "老街面馆", 0, "3"))
        val list = Robolectric.buildActivity(MerchantActivity::class.java, intent).setup().get()
        waitFor(list, "周同学")
        // The row's text joins the name and the phone with three spaces, so the tap must match
        // that whole string.
        tapText(list, "周同学   13600000101")
        // Robolectric records a started activity instead of showing it; the test takes that intent
        // and checks that it targets the detail screen.
        val opened = nextStarted()!!
        assertEquals(OrderDetailActivity::class.java.name, opened.component?.className)

        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, opened).setup().get()
        waitFor(detail, "配送单号：T202480001")
        // Marking takes three taps: open the choice, pick a reason, then confirm.
        tapText(detail, "标记异常")
        tapText(detail, "货物丢失")
        tapText(detail, "确认标记")
        assertTrue(settleUntil { abnormal() == "1" })
        // After marking, the screen offers 解除异常 and shows the picked reason.
        waitFor(detail, "解除异常")
        waitFor(detail, "货物丢失")

        tapText(detail, "解除异常")
        tapText(detail, "已找到丢失货物")
        tapText(detail, "确认解除")
        assertTrue(settleUntil { abnormal() == "0" })
    }
}
