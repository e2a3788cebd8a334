/*
 * Exercises the detection screens: the paged check list, a fined check's appeal, and the countdown
 * shown on a waiting check. shownList finds the list that is currently visible, and the
 * ConcatAdapter behind it is split into the checks adapter (first) and the loading footer (last).
 * Paging is driven by scrolling to the last row and waiting on both adapters. Time is moved
 * forward on Robolectric's main looper to test the countdown. Each test runs against a stub server
 * that is started with a login before it and stopped after it.
 */
package com.evsatro.campus

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.campus.CampusTestSupport.collect
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.waitToast
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.activity.CheckManagerListActivity
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** 检测管理: the courier's work-state checks and the appeal against a fined one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DetectionTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Walks the view tree from the decor view and takes the first RecyclerView that is shown;
     * first throws if none is visible yet.
     */
    private fun shownList(screen: CheckManagerListActivity): RecyclerView =
        collect(screen.window.decorView) { it is RecyclerView && it.isShown }.first() as RecyclerView

    @Test
    fun theDetectionListPagesThroughItsEntries() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckManagerListActivity::class.java)
            .putExtra("gotoDetection", true)
        val screen = Robolectric.buildActivity(CheckManagerListActivity::class.java, intent).setup().get()
        // Waits for the first page of 20 before the loop starts, so the loop begins from a loaded
        // list.
        assertTrue(settleUntil { shownList(screen).adapter!!.itemCount >= 20 })
        // Every check: 20 a page, fetched as the list is scrolled to its end (a footer row shows while a page loads).
        val (checks, footer) = (shownList(screen).adapter as ConcatAdapter).adapters.let { it.first() to it.last() }
        // Each pass scrolls to the last row to trigger the next page. It waits up to 1500 ms for
        // either more rows or the footer, then for the footer to go. The loop ends when a pass
        // adds no rows, for example 20, then 40, then 55, then 55 again, which gives the 55
        // expected below.
        var seen = 0
        while (seen != checks.itemCount) {
            seen = checks.itemCount
            shownList(screen).scrollToPosition(seen - 1)
            settleUntil(1500) { checks.itemCount > seen || footer.itemCount > 0 }
            settleUntil { footer.itemCount == 0 }
        }
        assertEquals(55, seen)
    }

    @Test
    fun aFinedCheckIsAppealedFromItsDetail() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckDetailActivity::class.java).putExtra("applyId", "40001")
        val detail = Robolectric.buildActivity(CheckDetailActivity::class.java, intent).setup().get()
        waitFor(detail, "检测失败")
        // The failed check shows its punishment, after which the appeal button is tapped.
        waitFor(detail, "强行下线、-5元")
        tapId(detail, R.id.tvAppealBtn)
        val appeal = nextStarted()!!
        assertEquals(AppealPunishActivity::class.java.name, appeal.component?.className)

        // Built from the intent the button started, so the appeal form gets the check's extras.
        val form = Robolectric.buildActivity(AppealPunishActivity::class.java, appeal).setup().get()
        form.findViewById<EditText>(R.id.etReason).setText("当时在室内，光线不足")
        tapId(form, R.id.btnSubmit)
        waitToast("申述成功")

        // Back on the detail, the appeal shows and can't be made again.
        Robolectric.buildActivity(CheckDetailActivity::class.java, intent).setup().get().let {
            waitFor(it, "待审核")
            waitFor(it, "当时在室内，光线不足")
            assertTrue(!it.findViewById<android.view.View>(R.id.tvAppealBtn).isShown)
        }
    }

    @Test
    fun aCheckWaitingForTheCourierCountsDownAndOpensTheCheck() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckManagerListActivity::class.java)
            .putExtra("gotoDetection", true)
        val screen = Robolectric.buildActivity(CheckManagerListActivity::class.java, intent).setup().get()
        waitFor(screen, "检测时间限时:")
        tapText(screen, "去检测")
        // The check dialog is found by its fragment tag once it has been added.
        assertTrue(settleUntil { screen.supportFragmentManager.findFragmentByTag("AutoCheckDiaLog")?.isAdded == true })
    }

    @Test
    fun aCountdownRowShownAgainCountsOnFromWhereItWas() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CheckManagerListActivity::class.java)
            .putExtra("gotoDetection", true)
        val screen = Robolectric.buildActivity(CheckManagerListActivity::class.java, intent).setup().get()
        waitFor(screen, "检测时间限时:")
        // Two of its ten minutes pass, then the rows are bound afresh, as when scrolled away and back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        val checks = (shownList(screen).adapter as ConcatAdapter).adapters.first()
        // Rebinding every row makes the adapter show the countdown again, as it would after
        // scrolling away and back.
        checks.notifyItemRangeChanged(0, checks.itemCount)
        // A lambda, so every call reads the row texts anew after binding.
        val shown = { collect(shownList(screen)) { it is TextView && it.text.startsWith("检测时间限时:") }.map { (it as TextView).text.toString() } }
        settleUntil(500)
        // single() requires exactly one countdown row, and the list's text is the failure message.
        // Ten minutes less the two idled and the time already run leaves a text starting 07:5.
        assertTrue(shown().toString(), shown().single().startsWith("检测时间限时:07:5"))
        // The check it opens has as long left.
        tapText(screen, "去检测")
        // The opened check shows the same time left as the row.
        waitFor(screen, "剩余时间:7分5")
    }
}
