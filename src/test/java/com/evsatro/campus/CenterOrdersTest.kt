/*
 * Checks the centre home's tabs and filter, and the tags of collected orders, against a stub
 * server that is started before each test and stopped after. The UI is driven by text and view
 * ids. The results are read back either through ask or from the intent a tap started. Extra stub
 * state, such as a second order or a courier flag, is set before the activity is built, so the
 * screen loads with it.
 */
package com.evsatro.campus

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.tapIn
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.campus.CampusTestSupport.waitGone
import com.evsatro.center.activity.CenterMainActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 校园配送: the center home's tab sets and the collected orders' tags. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CenterOrdersTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Reads the type "1" list from the server and finds the order by id; first throws if the order
     * is missing. It returns the tag_name of each of the order's tags, in the server's order.
     */
    private fun tagsOf(orderId: String): List<String> =
        ask("/courier/focusOrder/getOrderList", "type" to "1").getJSONObject("data").getJSONArray("list")
            .map { it as com.alibaba.fastjson.JSONObject }.first { it.getString("id") == orderId }
            .getJSONArray("tags").map { (it as Map<*, *>)["tag_name"].toString() }

    @Test
    fun aCollectedOrdersTagChangeIsKept() {
        val home = Robolectric.buildActivity(CenterMainActivity::class.java).setup().get()
        waitFor(home, "待收订单")
        // The home opens on 待收订单, so the test waits for that tab before switching to 收单订单.
        tapText(home, "收单订单")
        waitFor(home, "13600000202")

        // Taps the edit-tag button inside the row that shows this customer phone.
        tapIn(home, "13600000202", R.id.btnEditTag)
        waitFor(home, "易碎")
        tapText(home, "易碎")
        tapId(home, R.id.tvPositive)

        // Saving the tag happens after the dialog closes, so the test polls the server until two
        // tags are held. It then checks they are the existing 加急 followed by the picked 易碎.
        settleUntil { tagsOf("60002").size == 2 }
        assertEquals(listOf("加急", "易碎"), tagsOf("60002"))
    }

    /** After a filter the rows hold other orders than before; the phone in a row dials that row's customer. */
    @Test
    fun aFilteredRowDialsItsOwnCustomer() {
        // Adds a second order for M60001, so the filter below has a row to remove.
        ask("/api/focusOrder/createorder", "master_order_id" to "M60001")
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.Dial")
        // Registers a dialer that accepts ACTION_DIAL for tel: data, so the dial intent has an
        // activity to resolve to under Robolectric.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).apply {
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("tel")
            })
        }
        val home = Robolectric.buildActivity(CenterMainActivity::class.java).setup().get()
        waitFor(home, "待收订单")
        tapText(home, "收单订单")
        waitFor(home, "13600000201")

        tapId(home, R.id.iv_filter)
        waitFor(home, "加急")
        tapText(home, "加急")
        tapId(home, R.id.btn_confirm)
        // Waiting for 13600000201 to leave makes sure the rows were rebound to the filtered list
        // before the phone is tapped.
        waitGone(home, "13600000201")
        tapIn(home, "13600000202", R.id.llCustomerTel)
        // The tel URI must carry 13600000202, the number of the row tapped after filtering.
        assertEquals(Uri.parse("tel:13600000202"), nextStarted()?.data)
    }

    @Test
    fun aTransferCourierGetsOnlyTheCollectedAndStationTabs() {
        // Set on courier 1001 before the home is built, so the screen reads the transfer flag when
        // it loads.
        StubServer.state().courier("1001").put("is_transfer", 1)
        val home = Robolectric.buildActivity(CenterMainActivity::class.java).setup().get()
        waitFor(home, "站点订单")
        assertFalse(isShown(home, "待收订单"))
        assertFalse(isShown(home, "历史订单"))
    }
}
