/*
 * Checks the notice list and a single notice against the stub server. The unread count is read
 * straight from the server's count endpoint with the token the login stored. One test opens the
 * lunch-peak notice and expects the count to drop by exactly one. The other marks every notice
 * read, waits for zero unread, deletes the read ones through a confirm dialog and expects the
 * empty-list view. Both wait for the list to load before acting, and on failure they print the
 * screen's shown texts.
 */
package com.evsatro.mine

import android.view.View
import com.alibaba.fastjson.JSON
import com.evsatro.activity.NotificationActivity
import com.evsatro.activity.NotificationContentActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.mine.MineTestSupport.baseUrl
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.shownTexts
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Notices (I1): the list, one notice, read all and delete the read ones. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    /** What the list shows of the team's lunch-peak notice. */
    private val LUNCH_PEAK = "今日11:00-13:00为午高峰，请提前上线接单。"
    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /** The unread count the home screen's notice dot reads. */
    private fun unread(): Int {
        // Calls the count endpoint directly with OkHttp, outside the app, so the test sees the
        // server's count rather than what a screen shows.
        val request = Request.Builder().url("$baseUrl/api/courier/getNoReadNoticeCount")
            .header("Authorization", "Bearer ${GlobalVariables.token}").build()
        val text = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        // A response without a data object makes this throw; a data object without a count field
        // reads as 0 through getIntValue.
        return JSON.parseObject(text).getJSONObject("data").getIntValue("count")
    }

    @Test
    fun openingANoticeMarksItReadAndTheUnreadCountDrops() {
        // Taken before the list opens, so the later drop is measured from the server's own figure;
        // for example, 3 before must become 2 after.
        val before = unread()
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertTrue(shownTexts(list).toString(), settleUntil { isShown(list, LUNCH_PEAK) })

        tapText(list, LUNCH_PEAK)
        val opened = nextStarted()!!
        assertEquals(NotificationContentActivity::class.java.name, opened.component!!.className)
        val notice = Robolectric.buildActivity(NotificationContentActivity::class.java, opened).setup().get()
        assertTrue(shownTexts(notice).toString(), settleUntil { isShown(notice, "午高峰出勤提醒") })
        // The count is read again on each poll until it falls by one, so the read mark may reach
        // the server some time after the notice shows.
        assertTrue(settleUntil { unread() == before - 1 })
    }

    @Test
    fun readAllThenDeleteReadEmptiesTheList() {
        val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        assertTrue(shownTexts(list).toString(), settleUntil { isShown(list, LUNCH_PEAK) })

        list.findViewById<View>(R.id.tvReadAll).performClick()
        // The delete button is pressed only once the server reports zero unread, so every notice
        // counts as read by then.
        assertTrue(settleUntil { unread() == 0 })
        list.findViewById<View>(R.id.tv_delete_read).performClick()
        // Deleting asks for confirmation first; the list empties only after 确定 accepts it.
        tapText(list, "确定")
        assertTrue(settleUntil { list.findViewById<View>(R.id.ll_no_notification).visibility == View.VISIBLE })
        assertFalse(isShown(list, LUNCH_PEAK))
    }
}
