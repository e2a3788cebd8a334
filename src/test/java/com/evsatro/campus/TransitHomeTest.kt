/*
 * Checks two parts of the transit home for a courier signed in at StubServer: delivering collected
 * orders on to their station, and saving favourite merchants. The first test collects two orders
 * through the server before the home screen opens. It delivers one of them from the 已接收 tab, then
 * reads back both the collect list and station 71's waiting list. The second test opens the
 * marking screen from the intent the home started and reads back every merchant's mark.
 */
package com.evsatro.campus

import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.waitGone
import com.evsatro.campus.CampusTestSupport.waitToast
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.tapIn
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.campus.activities.CampusMainActivity
import com.evsatro.campus.activities.CollectMerchantActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The transit home: delivering collected orders on, and the favourite merchants. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class TransitHomeTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Calls path with the given parameters and returns the order_id of each entry in data.orders,
     * as strings, in the server's order.
     */
    private fun ids(path: String, vararg params: Pair<String, String>): List<String> =
        ask(path, *params).getJSONObject("data").getJSONArray("orders").map { (it as Map<*, *>)["order_id"].toString() }

    @Test
    fun collectedOrdersAreDeliveredToTheirStation() {
        // Puts orders 80001 and 80002 into the collected state through the server, so the 已接收 tab
        // has rows to deliver.
        ask("/courier/transfer/collectMerchantOrders", "order_ids" to "80001,80002")
        val home = Robolectric.buildActivity(CampusMainActivity::class.java).setup().get()
        waitFor(home, "已接收")
        tapText(home, "已接收")
        waitFor(home, "周同学")
        // Ticks only that customer's row; the checks below show that it is order 80001.
        tapIn(home, "周同学", R.id.rlSelect)
        tapId(home, R.id.btn_confirm)
        tapText(home, "确认送达")      // 送达中转站 is the choice already made
        waitGone(home, "周同学")

        // Only 80002 stays collected. Station 71 now waits on 80001 after 80011, which it already
        // held.
        assertEquals(listOf("80002"), ids("/courier/transfer/getCollectOrders"))
        assertEquals(listOf("80001", "80011"), ids("/courier/transfer/getWaitGetOrders", "station_id" to "71"))
    }

    @Test
    fun favouriteMerchantsAreMarkedAndSaved() {
        val home = Robolectric.buildActivity(CampusMainActivity::class.java).setup().get()
        tapId(home, R.id.btn_collect)
        // nextStarted() gives the intent the home tried to start, and building the activity from
        // it keeps that intent's extras.
        val marking = Robolectric.buildActivity(CollectMerchantActivity::class.java, nextStarted()).setup().get()
        waitFor(marking, "阿芳奶茶")
        tapText(marking, "阿芳奶茶")
        tapText(marking, "保存")
        waitToast("标记成功")
        // Maps each merchant's name to its mark. The expected map holds Int 0 and 1, so the marks
        // must come back as numbers.
        val marks = ask("/courier/Merchant/getTransferMerchants").getJSONArray("data").associate {
            (it as Map<*, *>)["merchant_name"] to it["mark"]
        }
        assertEquals(mapOf("老街面馆" to 0, "阿芳奶茶" to 1), marks)
    }
}
