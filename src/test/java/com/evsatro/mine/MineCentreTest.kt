package com.evsatro.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.activity.NewMineCenterActivity
import com.evsatro.mine.MineTestSupport.collect
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.stubserver.StubServer
import com.evsatro.util.SharedPreferenceUtil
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

/** The mine centre (I12), default theme: every menu row and header entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MineCentreTest {

    @Before
    fun courier() {
        // The server starts first because login and the seeded state both rely on it, and
        // startServer also sets baseUrl.
        startServer()
        // A group leader whose team turned every optional entry on.
        StubServer.state().courier("1001").apply {
            put("org_info", mapOf("org_name" to "城东一组", "is_captain" to "1", "label_show" to "1"))
            put("auth_extend_info", mapOf("open_auth" to "1", "auth_status" to "0"))
            put("open_contract_fun", "1")
            put("promotion_legwork_status", "1")
            put("is_show_comment", "1")
            put("show_courier_balance", "1")
        }
        // These two flags go into shared preferences, not into the server state, and they are set
        // before any activity is built.
        SharedPreferenceUtil.putBoolean("showInsure", true)
        SharedPreferenceUtil.putInt("partner_master", 1)
        // Login runs after the seeding, so the courier record it stores in GlobalVariables and
        // preferences is fetched once the fields above are set.
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Maps each row title to its screen's class name without the "com.evsatro." prefix, which is
     * the same form the test builds. Two titles can share one screen, as 推广中心 and 证件认证 do.
     */
    private val rows = mapOf(
        "等级中心" to "activity.LevelCenterActivityNew",
        "奖惩记录" to "activity.RewardPunishCenterActivity",
        "我的申诉" to "activity.MyAppealActivity",
        "送单统计" to "activity.SendStatisticsActivity",
        "账户余额" to "activity.AccountBalanceActivity",
        "代收款项" to "activity.ReceiptPaymentNewActivity",
        "保证金" to "activity.DepositActivity",
        "线下结算" to "activity.XinZhiJieSuanActivity",
        "排行榜" to "activity.RankingActivity",
        "实名认证" to "activity.verified.VerifiedActivity",
        "保障中心" to "activity.web.InsuranceWebActivity",
        "排序管理" to "normalMode.activities.SortManageActivity",
        "推广中心" to "activity.web.SKeloopWebActivity",
        "热力图" to "normalMode.activities.NewHeatMapActivity",
        "学习中心" to "activity.study.StudyCenterActivity",
        "证件认证" to "activity.web.SKeloopWebActivity",
        "在线签约" to "activity.onlineSign.OnlineSignActivity",
        "排班报名" to "activity.SchedulingSignUpSchemeActivity",
        "推广用户" to "activity.PromoteUsersActivity",
        "评分评价" to "activity.userReviews.UserReviewsActivity",
        "组员数据" to "activity.TeamMemberStatActivity",
    )

    @Test
    fun eachMenuRowOpensItsScreen() {
        val activity = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        // Lets the server's answers arrive and be handled for up to 1500 ms before the pager is
        // read.
        settle()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val opened = LinkedHashMap<String, String?>()
        for (page in 0 until pager.adapter!!.itemCount) {
            // Passing false switches the page at once, without a scroll animation.
            pager.setCurrentItem(page, false)
            // Waits up to 2000 ms for rows. If none appear, the page adds nothing, and the final
            // assertion reports the missing titles.
            settleUntil(2000) { pagerRows(pager).isNotEmpty() }
            for (row in pagerRows(pager)) {
                val title = row.findViewById<TextView>(R.id.tvTitle).text.toString()
                // A title already tapped is skipped, so a row that shows again keeps the screen
                // from its first tap.
                if (title in opened) continue
                row.performClick()
                // A click that starts nothing stores null, which cannot match any expected class
                // name.
                opened[title] = nextStarted()?.component?.className?.removePrefix("com.evsatro.")
            }
        }
        // Map equality ignores order, so the pages may come in any order. A missing row, an extra
        // row or a wrong screen all fail the test.
        assertEquals(rows, opened)
    }

    @Test
    fun theHeaderEntriesOpenTheirScreens() {
        val activity = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        settle()
        val entries = mapOf(
            R.id.iv_avatar to "activity.PersonalInfoActivity",
            R.id.ll_level to "activity.LevelCenterActivityNew",
            R.id.ll_scan_code to "activity.ScanCodeActivity",
            R.id.tv_count to "activity.SendStatisticsActivity",
            R.id.tv_balance to "activity.AccountBalanceActivity",
            R.id.tv_my_scheduling to "activity.WorkingTodayScheduleActivity",
            R.id.ll_cooperation_team to "activity.CooperationTeamActivity",
            R.id.ll_location_status to "activity.LocationPassBackActivity",
            R.id.ll_get_order to "normalMode.activities.ScanGetOrdersActivity",
            R.id.tv_self_entry to "activity.web.SKeloopWebActivity",
        )
        // Each entry's intent is read right after its click, so a click that starts nothing yields
        // null rather than an earlier entry's screen.
        for ((id, screen) in entries) {
            activity.findViewById<View>(id).performClick()
            assertEquals(screen, nextStarted()?.component?.className?.removePrefix("com.evsatro."))
        }
    }

    /** 定位状态 shows while the app uploads the courier's location ("0") and hides once the team turned it off ("-1"). */
    @Test
    fun theLocationStateRowFollowsTheUploadSetting() {
        val uploading = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        // Uses the default 8000 ms wait. The label depends on the seeded courier, which has no
        // courier_position_upload set yet.
        assertTrue(settleUntil { uploading.findViewById<TextView>(R.id.tv_location_status).text == "异常" })
        assertEquals(View.VISIBLE, uploading.findViewById<View>(R.id.ll_location_status).visibility)

        // The change is made on the server only after the first activity exists, so only the
        // second activity, built next, can see it.
        StubServer.state().courier("1001").put("courier_position_upload", "-1")
        val off = Robolectric.buildActivity(NewMineCenterActivity::class.java).setup().get()
        assertTrue(settleUntil { off.findViewById<View>(R.id.ll_location_status).visibility == View.GONE })
    }

    /** The menu rows laid out on the pager's current page. */
    private fun pagerRows(pager: ViewPager2): List<View> =
        collect(pager) { it is RecyclerView && it.adapter?.javaClass?.simpleName == "MineCenterItemAdapter" }
            .flatMap { rv -> (0 until (rv as RecyclerView).childCount).map { rv.getChildAt(it) } }
            .filter { it.isShown && it.findViewById<TextView>(R.id.tvTitle) != null }
}
