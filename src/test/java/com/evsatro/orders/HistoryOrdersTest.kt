/*
 * Robolectric tests of the courier's finished-order screens, all run against a stub server. The
 * class starts the server once and moves two cash-paid orders' finish times: one to now and one to
 * ten days back. A "today" list then shows one of them, and a 30-day list shows both. Before each
 * test the courier is logged in with location, permissions and map ready. Each test drives an
 * activity and polls with settleUntil for text in its list. After each test, every request the
 * screen made must already be answered. Two further checks cover the paging wrapper with a plain
 * adapter and the chat screen's web view URL.
 */
package com.evsatro.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.ChatActivity
import com.evsatro.activity.HistorySearchOrderActivity
import com.evsatro.activity.ReceiptPaymentNewActivity
import com.evsatro.activity.historyOrder.NewHistoryOrderActivity
import com.evsatro.mine.MineTestSupport.answered
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.stubserver.StubServer
import com.evsatro.util.DateFormatUtils
import com.evsatro.util.LoadMoreWrapper
import com.qingyun.distributor.R
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 历史订单 by date range and its search, the cash-collected orders, and chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HistoryOrdersTest {
    /**
     * Class-wide setup: the stub server and the order data it serves are shared by every test in
     * this class.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() {
            startServer()
            // 黄先生's order was delivered just now, 徐女士's ten days ago; both were paid in cash.
            val now = System.currentTimeMillis() / 1000
            StubServer.state().order("90007").put("over_times", now)
            // The stub keeps times in seconds, so 10 * 24 * 3600 = 864000 seconds puts this order
            // ten days back. That is outside today's range but inside the 30-day range the tests
            // pick.
            StubServer.state().order("90008").put("over_times", now - 10 * 24 * 3600)
            // Both orders get the same pay_type, so the cash-collected screen's row count can
            // change only with the date range: one row at the default range, two at 30 days.
            StubServer.state().order("90007").put("pay_type", 2)
            StubServer.state().order("90008").put("pay_type", 2)
        }
        /**
         * Stops the server only after the last test of the class has run.
         */
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * Runs before every test, so each screen starts with a logged-in courier and with location,
     * permissions and map services set up.
     */
    @Before
    fun courier() {
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    /** The screen's requests are answered within its test, not in the next one's start. */
    @After
    fun requestsAnswered() {
        answered()
    }

    @Test
    fun historyListsDoneOrdersByDateRange() {
        // setup() takes the activity through create, start and resume, so its first list request
        // is already sent.
        val activity = Robolectric.buildActivity(NewHistoryOrderActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The default range shows only the order finished now. The latest toast goes into the
        // failure message in case the request failed.
        assertTrue(latestToast().toString(), settleUntil { textsIn(list).any { it.contains("四宜路5号") } })
        // The ten-day-old order must not show in the default range.
        assertFalse(textsIn(list).any { it.contains("定安路40号") })
        // The screen asks for today's orders twice on opening; a late answer would replace the 30 days' list.
        answered()

        // llDate opens the range picker. state(activity) lists the shown texts and dialogs if the
        // option never appears.
        activity.findViewById<View>(R.id.llDate).performClick()
        assertTrue(OrdersTestSupport.state(activity), settleUntil { isShown(activity, "近30日") })
        tapText(activity, "近30日")

        // Once the 30-day range is picked, the older order shows as well.
        assertTrue(latestToast().toString(), settleUntil { textsIn(list).any { it.contains("定安路40号") } })
        assertTrue(textsIn(list).any { it.contains("四宜路5号") })
        // The list must leave out the third order.
        assertFalse("a revoked order is not a done one", textsIn(list).any { it.contains("望江东路77号") })
    }

    @Test
    fun aHistoryRowShowsTheTimeItsDeliveryTook() {
        val order = StubServer.state().order("90007")
        // The pickup is set 3725 seconds before delivery. 3725 = 3600 + 2 * 60 + 5, so the row
        // should read 1 hour, 2 minutes, 5 seconds.
        order.put("receive_times", order.getLongValue("over_times") - 3725)
        // The activity is built after the stub change, so its first load already carries the new
        // receive time.
        val activity = Robolectric.buildActivity(NewHistoryOrderActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(textsIn(list).toString(), settleUntil { textsIn(list).contains("配送耗时：1时2分5秒") })
    }

    @Test
    fun theSearchFindsAHistoryOrderByTheCustomer() {
        // Index 0 and index 1 of the month dates are passed as the start and end of the search
        // range, together with the label the history screen would pass.
        val month = DateFormatUtils.getMonthDates()
        val intent = Intent(ApplicationProvider.getApplicationContext(), HistorySearchOrderActivity::class.java)
            .putExtra("startTime", month[0]).putExtra("endTime", month[1]).putExtra("historyDate", "近30日")
        val activity = Robolectric.buildActivity(HistorySearchOrderActivity::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.et_search).setText("徐女士")
        // The search runs only when tv_search is tapped; setting the text alone does not start it.
        activity.findViewById<View>(R.id.tv_search).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one row must match the customer name, and it must be the ten-day-old order.
        assertTrue(latestToast().toString(), settleUntil { list.childCount == 1 })
        assertTrue(textsIn(list).any { it.contains("定安路40号") })
    }

    @Test
    fun cashCollectedOrdersAreListedForTheRangePicked() {
        val activity = Robolectric.buildActivity(ReceiptPaymentNewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // At its default range, the cash screen lists only the order finished now.
        assertTrue(latestToast().toString(), settleUntil { list.childCount == 1 })
        assertTrue(textsIn(list).toString(), textsIn(list).any { it.contains("四宜路5号") })

        // Widening the range to 30 days must bring in the second cash order, for two rows.
        tapText(activity, "30天")

        assertTrue(latestToast().toString(), settleUntil { list.childCount == 2 })
    }

    /** The history list's paging wrapper shows a row its inner list announces with a ranged insert. */
    @Test
    fun thePagingWrapperShowsARowInsertedIntoItsList() {
        // A bare Activity hosts a RecyclerView whose adapter is the paging wrapper around a
        // one-row inner adapter.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = arrayListOf("第一行")
        val inner = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = rows[position] }
            override fun getItemCount() = rows.size
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = LoadMoreWrapper(inner) }
        activity.setContentView(list)
        // Lets the first layout finish, so the insert below arrives at a list that is already laid
        // out.
        settleUntil(200)
        rows.add("第二行")
        // The inner adapter reports a ranged insert at position 1. The new row can only appear if
        // the wrapper passes that notice on to the RecyclerView.
        inner.notifyItemInserted(1)
        // Looks through up to one second of layouts for a child showing the new row.
        assertTrue(settleUntil(1000) { (0 until list.childCount).any { (list.getChildAt(it) as? TextView)?.text == "第二行" } })
    }

    @Test
    fun chatAboutAnOrderOpensItsConversation() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChatActivity::class.java).putExtra("order_id", "90006")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The shadow WebView records the last URL it was asked to load. That URL must be the
        // configured web prefix followed by the chat route with this order's id.
        val url = shadowOf(activity.binding.webView).lastLoadedUrl
        assertEquals(activity.getString(R.string.web_prefix) + "/#/chat?order_id=90006", url)
    }
}
