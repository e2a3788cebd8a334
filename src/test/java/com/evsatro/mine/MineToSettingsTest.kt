/*
 * Starts a fresh stub server and logs in before each test, then builds the mine centre in
 * Robolectric. Tapping its 设置 text must start SettingActivity. That screen is built from the very
 * intent the tap produced and must show all five of its entries.
 */
package com.evsatro.mine

import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.activity.SettingActivity
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The default theme's mine centre leads to the settings hub. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MineToSettingsTest {

    /**
     * Runs before every test in this order: the stub server first, then the login, so each test
     * starts with a logged-in session on a fresh server.
     */
    @Before
    fun courier() {
        startServer()
        login()
    }

    /**
     * Stops the stub server so that the next test's startServer begins from new data.
     */
    @After
    fun stop() = StubServer.stop()

    @Test
    fun mineCentreOpensTheSettingsHub() {
        val mine = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settle()
        tapText(mine, "设置")
        // nextStarted gives the intent the tap asked to start; if nothing was started it is null
        // and the !! fails the test here.
        val intent = nextStarted()!!
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        // The hub is built from the captured intent, not from a new one, so it opens with whatever
        // extras the mine centre put in.
        val hub = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        settle()
        assertTrue(listOf("切换团队", "账号与安全", "消息与铃声设置", "关于我们", "退出登录").all { isShown(hub, it) })
    }
}
