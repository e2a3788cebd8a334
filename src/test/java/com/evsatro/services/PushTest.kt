/*
 * Covers push delivery under Robolectric with one stub server for the class. Each test signs in,
 * sets up the map and registers the test instance on the default EventBus, so every posted
 * MessageEvent is collected; @After unregisters it. Helpers put the app in the background with the
 * order-arrive window allowed, hand a notification to the JPush receiver as a broadcast, or clear
 * JPush's static state. Pushes arriving through JPush, through the Aliyun broadcast or straight
 * through PushHandler are then checked against started services, collected events and shown texts.
 */
package com.evsatro.services

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.evsatro.activity.MsgRingSettingNewActivity
import com.evsatro.activity.PushSettingActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.MainScreenTestSupport
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.push.PushHandler
import com.evsatro.services.ServicesTestSupport.app
import com.evsatro.services.ServicesTestSupport.now
import com.evsatro.services.ServicesTestSupport.serviceWindow
import com.evsatro.services.ServicesTestSupport.textsOf
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.checkMapInit
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.shadows.ShadowSettings

/** Pushes: the JPush receiver (a new order while the app is in the background opens the order-arrive window; the push
 *  settings page gets the connection and alias states), PushHandler's expiry and the Aliyun receiver. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * onEvent fills this list. JUnit creates a new test instance for each test, so the list starts
     * empty every time.
     */
    private val events = ArrayList<MessageEvent>()

    /**
     * EventBus delivers on the posting thread by default, so events land here without any extra
     * looper idling.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event)
    }

    @Before
    fun courier() {
        login()
        // The map as the main screen set it up before the app went to the background.
        checkMapInit(app)
        // The instance is registered after login and map setup, so events posted during those
        // steps are not collected.
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() {
        // The default EventBus is a static singleton that outlives this instance, so without
        // unregistering, a finished test would keep receiving events.
        EventBus.getDefault().unregister(this)
    }

    /** The courier turned the order-arrive window on, may draw over other apps, and the app is in the background. */
    private fun inBackgroundWithArriveWindowOn() {
        // This is stored as the string "1", like the other switches here.
        SharedPreferenceUtil.putString("float_window_arrive_order", "1")
        ShadowSettings.setCanDrawOverlays(true)
        // The shadow reports a single process for this package with IMPORTANCE_CACHED, so any
        // check of running processes sees the app as not in the foreground.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /** The push service hands a notification to the app's JPush receiver as a broadcast. */
    private fun jpushNotification(title: String, extras: String) = cn.jpush.android.service.JPushMessageReceiver.report(app,
        Intent().putExtra("kind", cn.jpush.android.service.JPushMessageReceiver.KIND_NOTIFICATION)
            .putExtra("title", title).putExtra("content", title).putExtra("extras", extras)
    )

    /** A fresh install: the JPush service was not started and holds no alias. */
    private fun freshJPush() {
        // Both fields are static, so set(null, null) needs no instance. Without this, values left
        // by earlier tests would carry over into the page.
        JPushUPSManager::class.java.getDeclaredField("appKey").apply { isAccessible = true }.set(null, null)
        JPushInterface::class.java.getDeclaredField("alias").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aNewOrderPushInTheBackgroundOpensTheArriveWindowWithThatOrder() {
        inBackgroundWithArriveWindowOn()

        // The extras are the JSON the receiver reads for the event, the order and an expiry one
        // minute ahead.
        jpushNotification("您有新的指派订单", """{"event":"C1","message":"您有新的指派订单","is_group_order":"0","expire":"${now() + 60}",""" +
            """"count":"0","type":"0","order_id":"90004","order_notify_from":"1"}""")

        // This waits, with the longer limit of 3000, for any service start to be recorded.
        assertTrue(settleUntil(3000) { shadowOf(app).peekNextStartedService() != null })
        val started = shadowOf(app).nextStartedService
        // The service started must be the order-arrive window, carrying order 90004 from the
        // extras as orderId.
        assertEquals(FloatingWindowOrderArriveService::class.java.name, started.component?.className)
        assertEquals("90004", started.getStringExtra("orderId"))
        // The same push also posts the orders refresh event, with the push's event code in s1.
        assertTrue(events.any { it.action == "OrdersFragment.pushRefresh" && it.s1 == "C1" })

        // The system runs the service: its window over other apps shows that order from the server.
        val controller = Robolectric.buildService(FloatingWindowOrderArriveService::class.java, started).create().startCommand(0, 1)
        val window = serviceWindow(controller.get())
        // This polls until the window shows the customer that the stub server holds for that
        // order.
        assertTrue(textsOf(window).toString(), settleUntil { textsOf(window).any { it.contains("郑女士") } })
        controller.destroy()
    }

    @Test
    fun thePushSettingsPageShowsTheConnectionAndTheAliasAfterReconnectAndAliasReset() {
        // JPush is cleared first so that the page starts from the not-connected state and the
        // alias error text.
        freshJPush()
        val page = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
        val connection = page.findViewById<TextView>(R.id.tv_connection_state)
        val alias = page.findViewById<TextView>(R.id.tv_alias_state)
        // Both starting states must be shown before any button is clicked.
        assertTrue(settleUntil(3000) { connection.text == "连接异常:未连接" && alias.text == "设置失败(6002)" })

        // Reconnect is clicked first, and the alias reset is clicked only after the connection
        // reads as normal.
        page.findViewById<View>(R.id.btn_reconnect).performClick()
        assertTrue(connection.text.toString(), settleUntil(3000) { connection.text == "连接正常" })
        page.findViewById<View>(R.id.btn_reset_alias).performClick()
        assertTrue(alias.text.toString(), settleUntil { alias.text == "设置正常" })
    }

    @Test
    fun anExpiredPushIsDropped() {
        inBackgroundWithArriveWindowOn()

        // now() - 1 puts the expiry one second in the past, so the push must be dropped, with no
        // service start and no refresh event.
        PushHandler.handlePushContent(app, "您有新的指派订单", "您有新的指派订单", "C1", "您有新的指派订单", "0", now() - 1, "0", 0, "90004", "1")

        assertNull(shadowOf(app).nextStartedService)
        assertTrue(events.none { it.action == "OrdersFragment.pushRefresh" })
    }

    @Test
    fun aCancelPushBroadcastToTheAliyunReceiverRefreshesTheOrdersAndShowsTheNotice() {
        // This is an explicit broadcast with the Aliyun receive action. Its extraMap carries event
        // C2 and an expiry one minute ahead.
        val intent = Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.packageName)
            .putExtra("type", "notification")
            .putExtra("title", "订单90005已撤销")
            .putExtra("summary", "订单已撤销")
            .putExtra("extraMap", """{"event":"C2","is_group_order":"0","expire":"${now() + 60}","message":"订单已撤销","count":"0"}""")
        app.sendBroadcast(intent)

        // The events collected so far serve as the failure message.
        assertTrue(events.toString(), settleUntil(3000) { events.any { it.action == "showNotification" } })
        assertTrue(events.any { it.action == "OrdersFragment.pushRefresh" && it.s1 == "C2" })
        // The notice shows the push's title, not its summary.
        assertEquals("订单90005已撤销", events.first { it.action == "showNotification" }.s1)
    }

    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    fun aNewOrderPushReloadsTheAssignedOrdersAndTheirCount() {
        // The flag is set on the stub courier before a second sign-in and before the main screen
        // is built.
        StubServer.state().courier("1001").put("is_open_own_app_config", "1")
        login()
        val activity = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        assertTrue(settleUntil { MainScreenTestSupport.isShown(activity, "指派单1") })
        // Tapping the tab label opens the list at index 2, which the checks below read.
        tapText(activity, "指派单1")
        assertTrue(settleUntil { listShows(ordersTab(activity, 2), "郑女士") })

        // The team assigns 吴先生's order to the courier and pushes it.
        StubServer.state().order("90003").apply { put("status", "3"); put("courier_id", "1001") }
        // The order is assigned on the server before the push, so a reload caused by the push
        // finds it with status 3 and this courier.
        jpushNotification("您有新的指派订单", """{"event":"C1","message":"您有新的指派订单","is_group_order":"0","expire":"${now() + 60}",""" +
            """"count":"0","type":"0","order_id":"90003","order_notify_from":"1"}""")

        assertTrue(settleUntil { listShows(ordersTab(activity, 2), "吴先生") })
        // The tab label's count must go from 1 to 2.
        assertTrue(MainScreenTestSupport.shownTexts(activity).toString(), settleUntil { MainScreenTestSupport.isShown(activity, "指派单2") })
    }

    @Test
    fun aWorkStatePushAfterTheRingSettingsLoadedShowsItsNotice() {
        // 消息与铃声设置 loads the push settings (every key the pushes read).
        val page = Robolectric.buildActivity(MsgRingSettingNewActivity::class.java).setup().get()
        // The page shows the loaded C13 setting, which confirms that the push config is in place
        // before the push arrives.
        assertTrue(settleUntil { page.findViewById<TextView>(R.id.switch_c13).text == "播放一次" })

        // This C13 push carries type 4 and no order_id.
        jpushNotification("上班审核已通过", """{"event":"C13","is_group_order":"0","expire":"${now() + 60}","type":"4"}""")

        assertTrue(MainScreenTestSupport.shownTexts(page).toString(), settleUntil { MainScreenTestSupport.isShown(page, "上班审核已通过") })
    }

    /** Straight after a fresh login (消息与铃声设置 never opened) the main screen has loaded the push settings C13 reads. */
    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    fun aWorkStatePushStraightAfterAFreshLoginShowsItsNotice() {
        // The stored push config is emptied so that the test starts as after a fresh login.
        GlobalVariables.setPushConfig("")
        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        // This waits until the main screen has loaded a config with work_state_voice set to 1
        // before the push is sent.
        assertTrue(settleUntil { GlobalVariables.pushConfig?.getString("work_state_voice") == "1" })

        jpushNotification("上班审核已通过", """{"event":"C13","is_group_order":"0","expire":"${now() + 60}","type":"4"}""")

        assertTrue(MainScreenTestSupport.shownTexts(main).toString(), settleUntil { MainScreenTestSupport.isShown(main, "上班审核已通过") })
    }
}
