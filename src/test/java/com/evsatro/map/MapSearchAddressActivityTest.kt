/*
 * Checks the map address picker as opened from the profile. Places near a GPS fix are listed, a
 * name search narrows the list, and confirming a place posts a MessageEvent back and closes the
 * screen. The test instance subscribes on the default EventBus between each test's setup and
 * teardown, collecting every MessageEvent into events. A second test starts with location denied
 * and follows the permission notice until a granted result is fed back.
 */
package com.evsatro.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.EditText
import com.evsatro.searchAddress.MapSearchAddressActivity
import androidx.test.core.app.ApplicationProvider
import com.evsatro.map.MapTestSupport.gpsFix
import com.evsatro.map.MapTestSupport.mapSearchHost
import com.evsatro.model.MessageEvent
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.baseUrl
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.evsatro.util.checkMapInit
import com.qingyun.distributor.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** Picking an address on the map for the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowURLNetImpl::class], instrumentedPackages = ["com.tencent.map.tools.net.adapter"])
class MapSearchAddressActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * JUnit makes a new instance for each test, so the list starts empty for every test.
     */
    private val events = ArrayList<MessageEvent>()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event)
    }

    @Before
    fun courier() {
        allowLocation()
        login()
        // The main screen has set the map up before it opens this one.
        checkMapInit(ApplicationProvider.getApplicationContext())
        mapSearchHost(baseUrl)
        // EventBus rejects a subscriber without a @Subscribe method, so onEvent is what makes this
        // registration valid.
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun aPickedPlaceGoesBackToTheProfileWithItsCoordinates() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapSearchAddressActivity::class.java)
            .putExtra("from", "PersonalInfoActivity")
        val activity = Robolectric.buildActivity(MapSearchAddressActivity::class.java, intent).setup().get()
        // The fix 120.1702,30.2421 is given once after the screen is up, and the place list below
        // depends on it.
        gpsFix("120.170200,30.242100")
        // The places around the fix are listed, nearest first; a search looks a place up by name.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "老街面馆") })
        activity.findViewById<EditText>(R.id.et_search).setText("阿芳")
        tapText(activity, "搜索")
        // Both must hold together: the searched place appears and the nearby one is gone, so the
        // list was replaced, not appended to.
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "阿芳奶茶") && !isShown(activity, "老街面馆") })

        tapText(activity, "阿芳奶茶")
        activity.findViewById<android.view.View>(R.id.btn_confirm).performClick()

        // single throws unless exactly one event has this action, so a confirm that posts twice
        // fails here.
        val picked = events.single { it.action == "PersonalInfoActivity.setAddress" }
        assertEquals("阿芳奶茶", picked.s1)
        // s2 carries the place's point as "longitude,latitude", here 120.1652 east and 30.2458
        // north.
        assertEquals("120.1652,30.2458", picked.s2)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLocationNoticeClosesOnceThePromptIsAnswered() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(app, MapSearchAddressActivity::class.java).putExtra("from", "PersonalInfoActivity")
        val activity = Robolectric.buildActivity(MapSearchAddressActivity::class.java, intent).setup().get()
        assertTrue(shownTexts(activity).toString(), settleUntil { isShown(activity, "位置权限使用说明") })

        // The courier allows location on the system prompt.
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent
        // The permission request shows up as an activity started for result, whose intent the
        // result below must answer. lastRequestedPermission gives the names asked for, and these
        // are granted on the app before the result is delivered.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        shadowOf(app).grantPermissions(*asked)
        // IntArray(asked.size) builds one PERMISSION_GRANTED per asked permission, so two asked
        // names give two entries, matching the names array index by index.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        assertTrue(settleUntil { !isShown(activity, "位置权限使用说明") })
    }
}
