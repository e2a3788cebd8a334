package com.evsatro.orders

import android.view.View
import com.evsatro.center.model.Site
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.ScanTransferOrdersActivity
import com.evsatro.normalMode.activities.SelectSiteActivity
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

/** Handing orders to a relay site: scan the site's code, or choose the site from the team's list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class RelaySiteTest {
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
    fun aScannedSiteOfTheTeamIsConfirmedAndHandedBack() {
        val activity = Robolectric.buildActivity(ScanTransferOrdersActivity::class.java).setup().get()
        val scanView = activity.findViewById<ScanQrView>(R.id.scanView)

        OrdersTestSupport.scan(scanView, "https://relay.example/site?site_id=701")
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "请确认将订单转到【解放路驿站】？") })
        tapText(activity, "确认")

        assertTrue(settleUntil { activity.isFinishing })
        assertEquals(ScanTransferOrdersActivity.RESULT_SITE_SELECTED, shadowOf(activity).resultCode)
        val site = shadowOf(activity).resultIntent.getSerializableExtra(ScanTransferOrdersActivity.EXTRA_SELECTED_SITE) as Site
        assertEquals("701", site.siteId)
    }

    @Test
    fun aSiteOfAnotherTeamIsRefused() {
        val activity = Robolectric.buildActivity(ScanTransferOrdersActivity::class.java).setup().get()

        OrdersTestSupport.scan(activity.findViewById(R.id.scanView), "703")

        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "该站点不是您团队的接力站点") })
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theNearestSiteIsRecommendedAndChosen() {
        // The scan page opens the list ("选择站点") and stays under it.
        Robolectric.buildActivity(ScanTransferOrdersActivity::class.java).setup()
        val activity = Robolectric.buildActivity(SelectSiteActivity::class.java).setup().get()
        // Standing next to 南山路驿站.
        assertTrue(OrdersTestSupport.state(activity), OrdersTestSupport.settleAt("120.166000,30.244700") { isShown(activity, "南山路驿站") && isShown(activity, "解放路驿站") })

        activity.findViewById<View>(R.id.btn_confirm).performClick()

        assertTrue(settleUntil { activity.isFinishing })
        assertEquals(SelectSiteActivity.RESULT_SITE_SELECTED, shadowOf(activity).resultCode)
        val site = shadowOf(activity).resultIntent.getSerializableExtra(SelectSiteActivity.EXTRA_SELECTED_SITE) as Site
        assertEquals("702", site.siteId)
    }
}
