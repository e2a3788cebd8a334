/*
 * Checks that a bottom list on StudyCenterActivity and a menu attached to the main screen's home
 * page each pass the picked item back to their screen. Both tests click a view found by id through
 * the local tapId, then tap the item by its text. They then check the result: the study list
 * filtered by category, or NewHistoryOrderActivity started with the menu closed. The second test
 * swaps in the WZSH home page by setting the global ThemeUIManager.OEM, which the teardown resets.
 */
package com.evsatro.layers

import android.os.Looper
import android.view.View
import com.evsatro.activity.historyOrder.NewHistoryOrderActivity
import com.evsatro.activity.study.StudyCenterActivity
import com.evsatro.layers.LayersTestSupport.login
import com.evsatro.layers.LayersTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.allowSound
import com.evsatro.normalMode.MainScreenTestSupport.collect
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.shownTexts
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A bottom list and an attached menu hand the picked item back to their screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PopupsTest {
    @Before
    fun start() {
        startServer()
        login()
    }

    @After
    fun stop() {
        // OEM is global, so it goes back to the default before the next test, which would
        // otherwise get the WZSH home page.
        ThemeUIManager.OEM = UIValue.DEFAULTUI
        StubServer.stop()
    }

    /**
     * Clicks the first shown view with that id under root. It then idles the main looper so that
     * work posted by the click runs before the test goes on.
     */
    private fun tapId(root: View, id: Int) {
        collect(root) { it.id == id && it.isShown }.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCategoryPickedInTheBottomListFiltersTheStudies() {
        val study = Robolectric.buildActivity(StudyCenterActivity::class.java).setup().get()
        // Both studies must be listed before the filter is opened, so the pick below has something
        // to remove.
        assertTrue(shownTexts(study).toString(), settleUntil { isShown(study, "电动车安全驾驶") && isShown(study, "文明送餐用语") })

        tapId(study.window.decorView, R.id.llSelectClassify)
        // The list's second study is of that category too: wait for the popup's row beside it.
        assertTrue(shownTexts(study).toString(), settleUntil { shownTexts(study).count { it == "服务规范" } == 2 })
        tapText(study, "服务规范")
        // After 服务规范 is picked, the first study leaves while the second, of that category, stays.
        assertTrue(settleUntil { !isShown(study, "电动车安全驾驶") })
        assertTrue(isShown(study, "文明送餐用语"))
    }

    @Test
    fun anItemPickedInTheTopMenuOpensItsPageAndClosesTheMenu() {
        allowLocation()
        allowSound()
        // The screen is built first with the default theme; the theme is switched afterwards and
        // the home fragment is replaced by hand.
        val home = Robolectric.buildActivity(NormalModeActivity::class.java).setup().get()
        // The main screen of a build themed so (R.string.oem) holds that theme's home page.
        ThemeUIManager.OEM = UIValue.WZSH
        // commitNow applies the replacement at once, so the fragment's views exist before
        // settleUntil(1500) gives them time to load.
        home.supportFragmentManager.beginTransaction().replace(R.id.container, ThemeUIManager.getCurrentHomeFragment()).commitNow()
        settleUntil(1500)

        // rlMenu opens the attached menu, and its 通知消息 entry shows that the menu is open.
        tapId(home.window.decorView, R.id.rlMenu)
        assertTrue(shownTexts(home).toString(), isShown(home, "通知消息"))
        tapText(home, "历史订单")
        assertEquals(NewHistoryOrderActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        // Picking an item must start its page and close the menu.
        assertFalse(isShown(home, "通知消息"))
    }
}
