/*
 * Covers collecting a merchant's orders in transit mode. Each test opens MerchantActivity for one
 * merchant and waits for its rows. It then selects rows, marks a station shelf, or confirms, and
 * checks the toasts and the collected list read back from the server. A stub server and a
 * logged-in courier are set up before each test and stopped after it. One test edits the open
 * MarkStationDialog's station list directly to reach a station that has no shelves.
 */
package com.evsatro.campus

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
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
import com.evsatro.campus.activities.MerchantActivity
import com.evsatro.campus.model.CampusMerchant
import com.evsatro.campus.model.Station
import com.evsatro.campus.views.MarkStationDialog
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 中转收单: the courier collects a merchant's orders that are marked to a station shelf. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CollectAtMerchantTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Opens the merchant screen with merchant 501's extra. It returns only after 周同学's row has
     * shown, so callers can tap rows straight away.
     */
    private fun merchantScreen(): MerchantActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MerchantActivity::class.java)
            .putExtra("campusMerchant", CampusMerchant("501", "老街面馆", 0, "3"))
        val screen = Robolectric.buildActivity(MerchantActivity::class.java, intent).setup().get()
        waitFor(screen, "周同学")
        return screen
    }

    /**
     * The order_id of each order in the server's collected list, in the order the server gives
     * them.
     */
    private fun collectedIds(): List<String> =
        ask("/courier/transfer/getCollectOrders").getJSONObject("data").getJSONArray("orders").map { (it as Map<*, *>)["order_id"].toString() }

    @Test
    fun collectingSelectedOrdersMovesThemToTheCollectedList() {
        val screen = merchantScreen()
        tapIn(screen, "周同学", R.id.rlSelect)
        tapIn(screen, "吴同学", R.id.rlSelect)
        // Only the two rows tapped above are selected, so only 80001 and 80002 are expected in the
        // collected list.
        tapId(screen, R.id.btn_confirm)
        waitFor(screen, "收单成功")

        assertEquals(listOf("80001", "80002"), collectedIds())
        // The merchant's list now holds only the order still without a shelf.
        waitGone(screen, "周同学")
        assertTrue(isShown(screen, "郑同学"))

        // The collected orders are viewed on CampusMainActivity. The tab extra is read with a
        // default of 0, so a missing extra fails the check for 1.
        tapText(screen, "查看已收订单")
        val home = nextStarted()!!
        assertEquals(CampusMainActivity::class.java.name, home.component?.className)
        assertEquals(1, home.getIntExtra("tab", 0))
    }

    @Test
    fun anOrderWithoutAShelfIsMarkedBeforeItCanBeCollected() {
        val screen = merchantScreen()
        // Its select box is not offered; it has to be put on a station shelf first.
        tapIn(screen, "郑同学", R.id.btnMarkStation)
        // The rows show 东区驿站 already: wait for the dialog's shelves.
        waitFor(screen, "东区B架")
        // Picking the shelf and confirming posts the mark. The second wait for 东区B架 then finds it
        // in the row, once the dialog has closed.
        tapText(screen, "东区B架")
        tapId(screen, R.id.btnConfirm)
        waitToast("标记成功")
        waitFor(screen, "东区B架")

        // After marking, the row offers its select box, and only 80003 gets collected.
        tapIn(screen, "郑同学", R.id.rlSelect)
        tapId(screen, R.id.btn_confirm)
        waitFor(screen, "收单成功")
        assertEquals(listOf("80003"), collectedIds())
    }

    @Test
    fun aStationWithoutShelvesPostsNoShelfOfAnother() {
        val screen = merchantScreen()
        tapIn(screen, "郑同学", R.id.btnMarkStation)
        waitFor(screen, "东区B架")
        // The team has a third station, with no shelves yet.
        val dialog = screen.supportFragmentManager.findFragmentByTag("MarkStationDialog") as MarkStationDialog
        dialog.stations += Station("73", "南区驿站")
        dialog.binding!!.flStation.adapter.notifyDataChanged()
        tapText(screen, "南区驿站")
        tapId(screen, R.id.btnConfirm)
        // A station with no shelves cannot be confirmed, so the post is refused with 请选择货架.
        waitToast("请选择货架")
    }

    @Test
    fun ordersAlreadyCollectedElsewhereAreRefused() {
        val screen = merchantScreen()
        tapIn(screen, "周同学", R.id.rlSelect)
        // The order is collected meanwhile from another device.
        ask("/courier/transfer/collectMerchantOrders", "order_ids" to "80001")
        tapId(screen, R.id.btn_confirm)
        waitToast("订单状态已变化，请刷新")
        assertFalse(isShown(screen, "收单成功"))
    }
}
