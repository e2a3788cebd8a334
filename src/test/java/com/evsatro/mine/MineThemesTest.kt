/*
 * Checks each white-label mine page by setting ThemeUIManager.OEM, building NewMineCenterActivity
 * and finding the theme's fragment. openedFrom clicks every view in that fragment that has a click
 * listener and gathers the simple class names of the activities they start. The assertions use
 * containsAll, so a page may open more screens than the expected set. @After puts OEM back to
 * DEFAULTUI, so a theme set by one test does not stay set for the next.
 */
package com.evsatro.mine

import android.view.View
import com.evsatro.activity.LevelCenterActivityNew
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.mine.MineTestSupport.collect
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.normalMode.activities.ScanGetOrdersActivity
import com.evsatro.stubserver.StubServer
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.themeUI.UIValue
import com.evsatro.themeUI.fragment.mine.ui.MineDefaultFragment
import com.evsatro.themeUI.fragment.mine.ui.MineKDFragment
import com.evsatro.themeUI.fragment.mine.ui.MineSuSongFragment
import com.evsatro.themeUI.fragment.mine.ui.MineWZFragment
import com.evsatro.themeUI.fragment.mine.ui.MineXiuXiuFragment
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mine centre of each white-label theme, the default one included: each shows its own page and its entries open screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MineThemesTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() {
        ThemeUIManager.OEM = UIValue.DEFAULTUI
        StubServer.stop()
    }

    /** Taps every entry of the theme's page and returns the screens they opened. */
    private fun openedFrom(theme: UIValue, page: Class<*>): Set<String> {
        // OEM is set before the activity is built, so the theme is in place for the whole of the
        // activity's setup.
        ThemeUIManager.OEM = theme
        val activity = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settle()
        val fragments = activity.supportFragmentManager.fragments
        val fragment = fragments.firstOrNull { page.isInstance(it) }
        // Fails and prints the fragment list if no fragment is an instance of the theme's page
        // class.
        assertTrue(fragments.toString(), fragment != null)
        val opened = HashSet<String>()
        // collect walks the fragment's whole view tree, its root included, and checks no
        // visibility. Hidden views that have a listener are clicked too.
        for (v in collect(fragment!!.requireView()) { it.hasOnClickListeners() }) {
            v.performClick()
            settle(50)
            // Drains every intent started so far, because one click can start more than one
            // screen. The elvis break stops the loop at the first null. For example,
            // "com.evsatro.activity.SettingActivity" is kept as "SettingActivity".
            while (true) opened.add(nextStarted()?.component?.className?.substringAfterLast('.') ?: break)
        }
        return opened
    }

    /**
     * These entries must open their screens on every theme page tested here.
     */
    private val common = setOf("PersonalInfoActivity", "SendStatisticsActivity", "SettingActivity", "AccountBalanceActivity")

    @Test
    fun default() {
        val opened = openedFrom(UIValue.DEFAULTUI, MineDefaultFragment::class.java)
        assertTrue(opened.toString(), opened.containsAll(common + setOf("WorkingTodayScheduleActivity")))
    }

    @Test
    fun kd() {
        val opened = openedFrom(UIValue.KD, MineKDFragment::class.java)
        assertTrue(opened.toString(), opened.containsAll(common + setOf("LevelCenterActivityNew", "RankingActivity", "StudyCenterActivity", "UserReviewsActivity")))
    }

    @Test
    fun suSong() {
        val opened = openedFrom(UIValue.SUSONG, MineSuSongFragment::class.java)
        assertTrue(opened.toString(), opened.containsAll(common + setOf("RewardPunishCenterActivity", "MyAppealActivity", "WorkingTodayScheduleActivity")))
    }

    /** 录码收单 on the SUSONG page opens the get-order screen, not the collection one. */
    @Test
    fun suSongGetOrderOpensTheGetOrderScreen() {
        ThemeUIManager.OEM = UIValue.SUSONG
        val activity = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.ll_get_order).performClick()
        // Compares the full class name, so a screen of the same simple name in another package
        // would not pass.
        assertEquals(ScanGetOrdersActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun wz() {
        val opened = openedFrom(UIValue.WZSH, MineWZFragment::class.java)
        assertTrue(opened.toString(), opened.containsAll(common + setOf("CourierActivitiesListActivity", "WorkingTodayScheduleActivity")))
    }

    @Test
    fun xiuXiu() {
        val opened = openedFrom(UIValue.XIUXIU, MineXiuXiuFragment::class.java)
        assertTrue(opened.toString(), opened.containsAll(common + setOf("LevelCenterActivityNew", "RankingActivity")))
    }

    /** On a phone-sized screen the WZ page shows its rows under the courier's figures, and they open their screens. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun wzRowOnAPhoneScreen() {
        ThemeUIManager.OEM = UIValue.WZSH
        val activity = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settle()
        // tapText fails if no shown view reads exactly 等级中心. Otherwise it clicks the nearest
        // parent that has a listener and then idles the main looper.
        tapText(activity, "等级中心")
        assertEquals(LevelCenterActivityNew::class.java.name, nextStarted()?.component?.className)
    }
}
