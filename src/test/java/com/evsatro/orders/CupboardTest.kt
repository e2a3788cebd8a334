/*
 * Covers storing order 90006's meal in a cupboard. Scanning a cupboard code opens the put-meal
 * page for that box. Picking a cupboard from the team's list adds it to the courier's favourites
 * on the server. On the put-meal page, opening a cell stores the meal and shows the pickup code.
 * Before each test, location and map are readied and the courier logs in. The first two tests
 * start SaveMealActivity through saveMeal() and wait with the courier at the customer's location
 * tag. The third test starts PutMealActivity directly with the extras a scan would pass.
 */
package com.evsatro.orders

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.fragments
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.activities.PutMealActivity
import com.evsatro.normalMode.activities.SaveMealActivity
import com.evsatro.normalMode.fragments.MealBoxListFragment
import com.evsatro.normalMode.fragments.SaveMealScanFragment
import com.evsatro.normalMode.viewModel.SaveMealViewModel
import com.evsatro.stubserver.StubServer
import com.evsatro.views.ScanQrView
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

/** 存餐: find a cupboard by its code or in the list, then store the order's meal in one of its cells. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CupboardTest {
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

    /** The courier stands at the customer's door. */
    private val here get() = StubServer.state().order("90006").getString("customer_tag")

    private fun saveMeal(): SaveMealActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SaveMealActivity::class.java)
            .putExtra("orderId", "90006").putExtra("customerTel", "13600000006")
        return Robolectric.buildActivity(SaveMealActivity::class.java, intent).setup().get()
    }

    @Test
    fun scanningACupboardCodeOpensItsPutMealPage() {
        val activity = saveMeal()
        assertTrue(latestToast().toString(), OrdersTestSupport.settleAt(here) { fragments(activity).any { it is SaveMealScanFragment && it.isResumed } })
        val scanView = fragments(activity).first { it is SaveMealScanFragment }.requireView().findViewById<ScanQrView>(R.id.zXingView)

        // The test expects this scanned code to resolve to box 801, which the started intent below
        // must carry.
        OrdersTestSupport.scan(scanView, "https://cupboard.example/open?sn=SN80100001")

        var started: Intent? = null
        // Robolectric removes an intent from the queue when nextStartedActivity is read, so it is
        // stored in started the moment it is non-null.
        assertTrue(latestToast().toString(), settleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null })
        assertEquals(PutMealActivity::class.java.name, started!!.component!!.className)
        assertEquals("801", started!!.getStringExtra("box_id"))
        assertEquals("90006", started!!.getStringExtra("orderId"))
    }

    @Test
    fun aCupboardFromTheListBecomesAFavourite() {
        val activity = saveMeal()
        assertTrue(OrdersTestSupport.settleAt(here) { fragments(activity).any { it is SaveMealScanFragment } })
        // The team's cupboards could be listed instead of scanned.
        ViewModelProvider(activity)[SaveMealViewModel::class.java].fragment.value = SaveMealViewModel.FRAGMENT_SELECT
        assertTrue(settleUntil { fragments(activity).any { it is MealBoxListFragment && it.isResumed } })
        val list = fragments(activity).first { it is MealBoxListFragment }.requireView() as RecyclerView
        // Three cupboards are expected; the row is picked by its tvName text, not by position.
        assertTrue(settleUntil { list.childCount == 3 })
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tvName)).text == "望江路智能柜" }

        row.findViewById<View>(R.id.collectionState).performClick()

        val favourites = { StubServer.state().courier("1001").getJSONArray("cupboard_favourites") }
        // The check passes once cupboard id "801" appears in the courier's cupboard_favourites
        // array; while the array is missing the result is null and the check keeps failing.
        assertTrue(latestToast().toString(), settleUntil { favourites()?.contains("801") == true })
    }

    @Test
    fun theMealGoesIntoAFreeCellAndThePickupCodeShows() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PutMealActivity::class.java)
            .putExtra("orderId", "90006").putExtra("customerTel", "13600000006")
            .putExtra("box_id", "801").putExtra("box_name", "望江路智能柜")
        val activity = Robolectric.buildActivity(PutMealActivity::class.java, intent).setup().get()
        // Two TextViews in flow_layout show that the cell choices have loaded, which has to happen
        // before the open button is pressed.
        assertTrue(settleUntil { collect(activity.findViewById(R.id.flow_layout)) { it is TextView }.size == 2 })

        activity.findViewById<View>(R.id.btn_open).performClick()

        val order = StubServer.state().order("90006")
        val code = activity.findViewById<TextView>(R.id.tv_get_code)
        // The pickup code stays empty until the server has answered the open request.
        assertTrue(latestToast().toString(), settleUntil { code.text.isNotEmpty() })
        val cell = order.getJSONObject("cupboard_info")
        assertEquals("801", cell.getString("box_id"))
        assertEquals(0, cell.getIntValue("box_status"))
        // The stored cell must name box 801 with box_status 0, and its get_code must be exactly
        // the code shown on screen.
        assertEquals(cell.getString("get_code"), code.text.toString())
        // Once the meal is in, the put-meal section ll_put_meal is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_put_meal).visibility)
    }
}
