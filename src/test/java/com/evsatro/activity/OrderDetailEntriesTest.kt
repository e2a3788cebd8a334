/*
 * Opens the order detail screen for stub-server orders and checks that each entry leads to the
 * right place. An entry may start another screen with the order handed along, hand a route to a
 * map app, show a guide, or change the order on the server, as with the relay hand-in. `started`
 * taps a view, idles the looper and waits for the next started intent. `installed` registers an
 * app for an intent so the screen finds a handler. The server lives for the whole class while each
 * test logs in again; every opened controller is kept in `opened` and destroyed after the test if
 * still alive.
 */
package com.evsatro.activity

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.orders.OrdersTestSupport.settleAt
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.ApplyDelayActivity
import com.evsatro.normalMode.activities.ChangeAddressActivity
import com.evsatro.normalMode.activities.SaveMealActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The order screen's entries to other screens and hosts: exception, delay, cupboard, map app, relay site, scene guide, progress. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class OrderDetailEntriesTest {
    /**
     * The server starts once per class, so changes made to an order persist between tests. Order
     * 90005 is only read here, by several tests.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    private val opened = ArrayList<ActivityController<OrderDetailNewActivity>>()

    @Before
    fun courier() {
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        allowLocation()
        login()
    }

    @After
    fun close() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private fun open(orderId: String): OrderDetailNewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderDetailNewActivity::class.java)
            .putExtra("order_id", orderId)
        val controller = Robolectric.buildActivity(OrderDetailNewActivity::class.java, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    /**
     * The swipe button's label marks the stage the screen reached. On failure the message lists
     * every text shown.
     */
    private fun mainShows(activity: OrderDetailNewActivity, text: String) =
        assertTrue(shownTexts(activity).toString(), settleUntil { activity.binding.mainSwipeBtn.swipeBtn.text.toString() == text })

    /** Taps [view] and returns the screen it starts. */
    private fun started(activity: OrderDetailNewActivity, view: View): Intent {
        // Idling after the click lets a dialog or a posted start run before polling.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var next: Intent? = null
        assertTrue("nothing started: ${shownTexts(activity)} ${latestToast()}",
            settleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        return next!!
    }

    /** The phone has an app for [intent]. */
    private fun installed(intent: Intent, pkg: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The activity name is the package plus `.Main`, enough for the package manager to resolve
        // the intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
    }

    @Test
    fun theExceptionDelayAndStoreEntriesOpenTheirScreensWithTheOrder() {
        val order = StubServer.state().order("90003")
        // The order is given to courier 1001 with abnormal types and a cupboard state, all set
        // before the screen loads it.
        order.put("status", "5")
        order.put("courier_id", "1001")
        order.put("mark_abnormal_type_list", JSONArray(listOf(1, 2)))
        order.put("cupboard_info", JSONObject().fluentPut("box_status", -1))
        GlobalVariables.user!!.open_cupboard_func = 1
        val activity = open("90003")
        mainShows(activity, "确认送达")

        val exception = started(activity, activity.binding.vTop.vBottomView.findViewById(R.id.btnException))
        assertEquals(ChangeAddressActivity::class.java.name, exception.component!!.className)
        // The exception screen gets the whole order as a serializable `Order` extra.
        assertEquals("90003", (exception.getSerializableExtra("order") as Order).order_id)

        // The team allows three delays a day: the courier confirms before the request screen opens.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "(剩余3次)") })
        activity.binding.vTop.vBottomView.findViewById<View>(R.id.btnApplyDelay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "当日可通过3次延时申请") })
        tapText(activity, "确认")
        // Read at once without waiting: tapping 确认 in the dialog starts the delay screen directly.
        val delay = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyDelayActivity::class.java.name, delay.component!!.className)
        assertEquals("90003", (delay.getSerializableExtra("order") as Order).order_id)

        assertTrue(shownTexts(activity).toString(), isShown(activity, "存餐"))
        val store = started(activity, activity.binding.llPutMeal)
        assertEquals(SaveMealActivity::class.java.name, store.component!!.className)
        assertEquals("90003", store.getStringExtra("orderId"))
        // The store screen gets the id and the customer's phone as string extras, matching the
        // server's order.
        assertEquals(order.getString("customer_tel"), store.getStringExtra("customerTel"))
    }

    @Test
    fun navigatingToTheShopHandsTheRouteToThePreferredMapApp() {
        // The stored preference names which map app receives the route.
        SharedPreferenceUtil.putString("navigation_preference", "腾讯地图")
        installed(Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan")), "map")
        // The shop's `tag` is "lng,lat" and each part is trimmed. For example, "120.1651, 30.2457"
        // gives `lng` 120.1651 and `lat` 30.2457.
        val (lng, lat) = StubServer.state().merchant("501").getString("tag").split(",").map { it.trim().toDouble() }
        val activity = open("90005")
        mainShows(activity, "到店取货")

        val nav = started(activity, activity.binding.vTop.findViewById(R.id.iv_fetch_nav))
        assertEquals(Intent.ACTION_VIEW, nav.action)
        assertEquals("qqmap", nav.data!!.scheme)
        // `tocoord` is lat before lng, the reverse of the shop's `tag`, so the example gives
        // "30.2457,120.1651".
        assertEquals("$lat,$lng", nav.data!!.getQueryParameter("tocoord"))
    }

    @Test
    fun aRelayOrderIsHandedInAtTheSiteChosen() {
        val order = StubServer.state().order("90006")
        // Setting `relay_mode` to 1 makes the confirm step ask about relay delivery, as checked
        // below.
        order.put("relay_mode", 1)
        val activity = open("90006")
        mainShows(activity, "确认送达")
        Thread.sleep(1100)
        // The courier stands at the customer's coordinates before swiping to confirm.
        standAt(order.getString("customer_tag"))
        activity.binding.mainSwipeBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // `settleAt` keeps the courier at that spot while waiting for the relay dialog.
        assertTrue(shownTexts(activity).toString(), settleAt(order.getString("customer_tag")) { isShown(activity, "该订单为接力配送订单") })
        tapText(activity, "送达站点")
        // The team's sites, the nearest one recommended and picked already.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "解放路驿站") && isShown(activity, "南山路驿站") })
        // Confirming in the latest dialog hands the order in at the site already picked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue("not handed in: ${latestToast()} ${shownTexts(activity)}", settleUntil { order.getString("status") == "6" })
        // The site must be one of the team's two sites; on failure the message is the stored id.
        assertTrue(order.getString("relay_site_id"), order.getString("relay_site_id") in listOf("701", "702"))
    }

    @Test
    fun theSceneGuideShowsTheShopEntrance() {
        // The scene guide link on the shop name appears only with this user flag set.
        GlobalVariables.user!!.delivery_scene_point_status = "1"
        val activity = open("90005")
        mainShows(activity, "到店取货")
        val name = activity.binding.vTop.findViewById<TextView>(R.id.tv_fetch_name)
        val text = name.text as Spanned
        // `single()` fails unless the shop name carries exactly one clickable span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(name)
        shadowOf(Looper.getMainLooper()).idle()
        val shop = StubServer.state().merchant("501").getString("address")
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, shop) })
    }

    @Test
    fun theStatusRowOpensTheDeliveryProgress() {
        // Turns on the extra progress entry in the status row before the screen is opened.
        GlobalVariables.user!!.courier_more_process = "1"
        val activity = open("90007")
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "已完成") })
        val progress = started(activity, activity.binding.vStatus.findViewById(R.id.tvRight))
        assertEquals(DistributionDetailActivity::class.java.name, progress.component!!.className)
        assertEquals("90007", progress.getStringExtra("order_id"))
    }
}
