/*
 * Covers the two ways of choosing a relay site for orders. One is ScanTransferOrdersActivity
 * reading a site code. The other is SelectSiteActivity, or SelectSiteDialog, choosing from the
 * team's list at a given location. Each path ends either in the activity finishing with the chosen
 * Site in its result intent, or in the server recording relay_site_id on the orders. After each
 * test, forgetFix resets the stored fix time so that the fixed coordinates passed to settleAt are
 * read again. The last test switches the courier and two orders into relay mode in the server
 * state, then logs in again before opening the main screen.
 */
package com.evsatro.orders

import android.view.View
import com.evsatro.center.model.Site
import com.evsatro.global.GlobalVariables
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.listShows
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.ordersTab
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapIdInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.normalMode.dialogs.SelectSiteDialog
import com.evsatro.normalMode.activities.ScanTransferOrdersActivity
import com.evsatro.normalMode.activities.SelectSiteActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.views.ScanQrView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    /** The next test's location lookup asks the GPS again instead of reusing this one's fix. */
    @After
    fun forgetFix() {
        GlobalVariables.recordLatitudeAndLongitudeTime = 0
    }

    @Test
    fun aScannedSiteOfTheTeamIsConfirmedAndHandedBack() {
        val activity = Robolectric.buildActivity(ScanTransferOrdersActivity::class.java).setup().get()
        val scanView = activity.findViewById<ScanQrView>(R.id.scanView)

        // The scanned code is a full link whose site_id parameter names site 701, which the
        // confirmation names as 解放路驿站.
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

        // A bare id rather than a link; it is refused, and the activity must stay open after the
        // refusal toast.
        OrdersTestSupport.scan(activity.findViewById(R.id.scanView), "703")

        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "该站点不是您团队的接力站点") })
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theNearestSiteIsRecommendedAndChosen() {
        // The scan page opens the list ("选择站点") and stays under it.
        Robolectric.buildActivity(ScanTransferOrdersActivity::class.java).setup()
        // The list is expected to show both sites at this point, and confirming without tapping
        // either must return 702, the recommended one.
        val activity = Robolectric.buildActivity(SelectSiteActivity::class.java).setup().get()
        // Standing next to 南山路驿站.
        assertTrue(OrdersTestSupport.state(activity), OrdersTestSupport.settleAt("120.166000,30.244700") { isShown(activity, "南山路驿站") && isShown(activity, "解放路驿站") })

        // No row is tapped first, so the result shows which site the screen had already selected.
        activity.findViewById<View>(R.id.btn_confirm).performClick()

        assertTrue(settleUntil { activity.isFinishing })
        assertEquals(SelectSiteActivity.RESULT_SITE_SELECTED, shadowOf(activity).resultCode)
        val site = shadowOf(activity).resultIntent.getSerializableExtra(SelectSiteActivity.EXTRA_SELECTED_SITE) as Site
        assertEquals("702", site.siteId)
    }

    @Test
    fun ordersChosenTogetherAreHandedInAtOneSite() {
        // The team works in relays; two of the courier's orders on the way go to a relay site.
        val st = StubServer.state()
        // Relay mode is set on both the courier and the orders in the server state. login runs
        // again afterwards so the app picks up the courier's changed setting before the main
        // screen is built.
        st.courier("1001").put("relay_mode_status", 1)
        for (id in listOf("90005", "90006")) st.order(id).apply { put("status", "5"); put("relay_mode", 1) }
        login()
        val main = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        tapText(main, "配送中")
        // Looked up afresh on each call, since the tab's list can be rebuilt while the page loads.
        val tab = { ordersTab(main, 4) }
        assertTrue(settleUntil { listShows(tab(), "王先生") && listShows(tab(), "林女士") })
        tapIdInRow(tab(), "王先生", R.id.ivSelect)
        tapIdInRow(tab(), "林女士", R.id.ivSelect)

        main.findViewById<View>(R.id.tvBatchToSite).performClick()
        tapText(main, "确认")
        // At 解放路驿站, which the site list recommends.
        val sites = { ShadowDialog.getShownDialogs().lastOrNull { it is SelectSiteDialog && it.isShowing } }
        // Takes the newest SelectSiteDialog still showing, and only once the location near 701 has
        // been used.
        assertTrue(OrdersTestSupport.state(main), OrdersTestSupport.settleAt("120.177900,30.251100") { sites() != null })
        sites()!!.findViewById<View>(R.id.btn_confirm).performClick()

        // Both orders must carry site 701 before the status of one of them is checked.
        assertTrue("not handed in: ${latestToast()}", settleUntil { listOf("90005", "90006").all { st.order(it).getString("relay_site_id") == "701" } })
        assertEquals("6", st.order("90005").getString("status"))
    }
}
