package com.evsatro.mine

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.AppealDetailActivity
import com.evsatro.activity.LevelCenterActivityNew
import com.evsatro.activity.LevelDescriptionActivity
import com.evsatro.activity.LevelRecordActivity
import com.evsatro.activity.MyAppealActivity
import com.evsatro.activity.RankingActivity
import com.evsatro.activity.RewardPunishCenterActivity
import com.evsatro.activity.RewardPunishLogActivity
import com.evsatro.activity.ScanCodeActivity
import com.evsatro.activity.SchedulingSignUpSchemeActivity
import com.evsatro.activity.SendStatisticsActivity
import com.evsatro.activity.TeamMemberStatActivity
import com.evsatro.activity.TeamMemberStatDetailActivity
import com.evsatro.activity.WorkingScheduleActivity
import com.evsatro.activity.WorkingTodayScheduleActivity
import com.evsatro.activity.joinActivity.CourierActivitiesListActivity
import com.evsatro.activity.joinActivity.CourierMoneyDetailActivity
import com.evsatro.activity.study.StudyCenterActivity
import com.evsatro.activity.userReviews.UserReviewsActivity
import com.evsatro.mine.MineTestSupport.collect
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.shownTexts
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.model.PopupType
import com.evsatro.model.RankRewardListItem
import com.evsatro.model.RankRewardRule
import com.evsatro.model.TeamActivityModel
import com.evsatro.normalMode.activities.SortManageActivity
import com.evsatro.stubserver.MineApi
import com.evsatro.stubserver.StubServer
import com.evsatro.views.RewardBottomSheetDialog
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
import java.time.LocalDate
import java.time.ZoneId

/** The screens the mine centre opens, one job each, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MineScreensTest {

    @Before
    fun courier() {
        startServer()
        StubServer.state().courier("1001").put("scan_token", "scan-1001")
        login()
    }

    @After
    fun stop() = StubServer.stop()

    private inline fun <reified A : android.app.Activity> open(intent: Intent? = null): A {
        val i = intent ?: Intent(ApplicationProvider.getApplicationContext(), A::class.java)
        return Robolectric.buildActivity(A::class.java, i).setup().get()
    }

    private fun <A : android.app.Activity> shows(activity: A, vararg texts: String) {
        for (t in texts) assertTrue("\"$t\" not shown: ${shownTexts(activity)}", settleUntil { isShown(activity, t) })
    }

    /** I3: the cycle's progress counts the courier's delivered orders; the level pages open from it, 查看 the level's calculation. */
    @Test
    fun levelCentre() {
        val centre = open<LevelCenterActivityNew>()
        shows(centre, "当前已完成2单")
        centre.findViewById<View>(R.id.ll_record).performClick()
        val record = open<LevelRecordActivity>(nextStarted())
        shows(record, "青铜骑手")
        centre.findViewById<View>(R.id.ctCurRights).performClick()
        val desc = open<LevelDescriptionActivity>(nextStarted())
        shows(desc, "白银骑手")
        tapText(desc, "查看")
        shows(desc, "等级计算说明", "商户发单计价", "3公里内每单5.00元", "跑腿发单计价")
        tapText(desc, "知道了")
        assertTrue(!isShown(desc, "等级计算说明"))
        centre.findViewById<View>(R.id.tv_right).performClick()
        assertEquals("com.evsatro.activity.LevelExplanationActivity", nextStarted()!!.component!!.className)
    }

    /** I2: today's rewards and fines; the fine log lists the late-order fine. */
    @Test
    fun rewardsAndPunishments() {
        val centre = open<RewardPunishCenterActivity>()
        shows(centre, "+5.00", "-10.00")
        centre.findViewById<View>(R.id.ll_punish).performClick()
        val log = open<RewardPunishLogActivity>(nextStarted())
        shows(log, "订单超时送达")
        // The empty-range tip shows only when the range holds no record.
        assertTrue(!isShown(log, "该时间段内没有违规记录"))
    }

    /** The card's range, unpadded (2026-12-5), is read as dates: a start on the 5th keeps a reward of the 12th. */
    @Test
    fun rewardsFromOneDigitDay() {
        val today = LocalDate.now()
        val twelfth = (if (today.dayOfMonth > 12) today else today.minusMonths(1)).withDayOfMonth(12)
        val log = open<RewardPunishLogActivity>(Intent(ApplicationProvider.getApplicationContext(), RewardPunishLogActivity::class.java).putExtra("type", 1))
        shows(log, "完成10单奖励")
        log.setDate("${twelfth.year}-${twelfth.monthValue}-5", "${today.year}-${today.monthValue}-${today.dayOfMonth}")
        shows(log, "完成20单奖励")
    }

    /** I2: the refused tab lists the refused appeal, whose detail gives the reason. */
    @Test
    fun myAppeals() {
        val appeals = open<MyAppealActivity>(Intent(ApplicationProvider.getApplicationContext(), MyAppealActivity::class.java).putExtra("select", 2))
        shows(appeals, "投诉罚款")
        tapText(appeals, "投诉罚款")
        val detail = open<AppealDetailActivity>(nextStarted())
        shows(detail, "证据不足", "顾客投诉不属实")
    }

    /** I4: the period's delivered orders; a range the card picks gives that range's. */
    @Test
    fun sendStatistics() {
        val stat = open<SendStatisticsActivity>()
        shows(stat, "2单")
        stat.setDate("2020-1-1", "2020-1-2")
        assertTrue(settleUntil { !isShown(stat, "2单") && isShown(stat, "0单") })
    }

    /** 送单统计: 准时率 carries one sign; today's online stretch counts only in a range that holds today. */
    @Test
    fun sendStatisticsRateAndOnlineTime() {
        StubServer.state().courier("1001").apply { put("state", "0"); put("online_since", System.currentTimeMillis() / 1000 - 5400) }
        val stat = open<SendStatisticsActivity>()
        fun shown(id: Int) = stat.findViewById<TextView>(id).text.toString()
        shows(stat, "1h30min", "1小时30分钟")
        assertEquals("100%", shown(R.id.tv_on_time_scale))
        stat.setDate("2020-1-1", "2020-1-2")
        assertTrue(settleUntil { shown(R.id.tv_max_continuous_online_time) == "0h0min" && shown(R.id.tv_total_online_time) == "0h0min" })
    }

    /** The team block's figure shown in [id]. */
    private fun teamFigure(screen: TeamMemberStatActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Whether the team block's 完成量 is the sum of the member rows' 完单. */
    private fun teamIsMembersSum(screen: TeamMemberStatActivity): Boolean {
        val rows = collect(screen.window.decorView) { it.parent is RecyclerView && it.findViewById<TextView>(R.id.tv_sub_stat) != null }
        val sum = rows.sumOf { it.findViewById<TextView>(R.id.tv_sub_stat).text.toString().removePrefix("完单 ").toInt() }
        return rows.isNotEmpty() && teamFigure(screen, R.id.tv_over_order_num) == sum.toString()
    }

    /** I5: the team's members, each with the orders he delivered; the team's figures add them up. */
    @Test
    fun teamMembers() {
        // 李四 delivered 王先生's order just now, after the time promised.
        val now = System.currentTimeMillis() / 1000
        StubServer.state().order("90005").apply { put("courier_id", "1002"); put("status", "6"); put("over_times", now); put("pre_times", now - 60) }
        val screen = open<TeamMemberStatActivity>()
        tapText(screen, "今日")
        shows(screen, "张三", "共3人")
        for ((name, done) in listOf("张三" to "完单 2", "李四" to "完单 1", "孙七" to "完单 0")) {
            val row = collect(screen.window.decorView) { it.parent is RecyclerView && it.findViewById<TextView>(R.id.tv_name)?.text == name }.single()
            assertEquals(name, done, row.findViewById<TextView>(R.id.tv_sub_stat).text.toString())
        }
        assertTrue(shownTexts(screen).toString(), settleUntil { teamFigure(screen, R.id.tv_ontime_num) == "2" })
        assertTrue(shownTexts(screen).toString(), teamIsMembersSum(screen))
        assertEquals("66.67%", teamFigure(screen, R.id.tv_ontime_scale))
        // 张三's detail: his two orders of today took 20 minutes each from the shop to the customer.
        tapText(screen, "张三")
        shows(open<TeamMemberStatDetailActivity>(nextStarted()), "40分钟", "20分钟")
    }

    /** I5: a member's figures count only the orders delivered in the range picked (李四's is ten days old). */
    @Test
    fun teamMembersByDate() {
        val screen = open<TeamMemberStatActivity>()
        fun done() = collect(screen.window.decorView) { it.parent is RecyclerView && it.findViewById<TextView>(R.id.tv_name)?.text == "李四" }
            .singleOrNull()?.findViewById<TextView>(R.id.tv_sub_stat)?.text.toString()
        tapText(screen, "今日")
        assertTrue(shownTexts(screen).toString(), settleUntil { done() == "完单 0" })
        assertTrue(shownTexts(screen).toString(), settleUntil { teamIsMembersSum(screen) })
        tapText(screen, "30天")
        assertTrue(shownTexts(screen).toString(), settleUntil { done() == "完单 1" })
        assertTrue(shownTexts(screen).toString(), settleUntil { teamIsMembersSum(screen) })
    }

    /** 活动奖励明细: the cash rewards, and on the other tab the other rewards. */
    @Test
    fun activityRewards() {
        val screen = open<CourierMoneyDetailActivity>()
        shows(screen, "上周冲单赛", "+30.00", "+100.00")
        tapText(screen, "其他奖励")
        shows(screen, "保温箱", "头盔")
        assertTrue(settleUntil { !isShown(screen, "上周冲单赛") })
    }

    /** I6: the customers' ratings of delivered orders. */
    @Test
    fun userReviews() {
        shows(open<UserReviewsActivity>(), "共1条评价", "送餐很快")
    }

    /** I7: today's shift, and the calendar behind it; a delivery in the shift's hours counts in 单量 and 完成单量. */
    @Test
    fun todaysTask() {
        fun figures() = open<WorkingTodayScheduleActivity>().let { today ->
            shows(today, "早班")
            listOf(R.id.tv_order_num, R.id.tv_attendance_order).map { today.findViewById<TextView>(it).text.toString().toInt() }
        }
        val before = figures()
        // 清吟街's order is delivered at 08:00 today, in the morning shift (07:00-11:00).
        StubServer.state().order("90006").apply { put("status", "6"); put("over_times", LocalDate.now().atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond()) }
        assertEquals(before.map { it + 1 }, figures())
        shows(open<WorkingScheduleActivity>(), "早班")
    }

    /** I8: the team's open plan is offered for sign-up. */
    @Test
    fun shiftPlans() {
        shows(open<SchedulingSignUpSchemeActivity>(), "本周排班")
    }

    /** I9: joining the team's running activity. */
    @Test
    fun courierActivities() {
        val list = open<CourierActivitiesListActivity>(
            Intent(ApplicationProvider.getApplicationContext(), CourierActivitiesListActivity::class.java).putExtra("from", 0))
        shows(list, "周末冲单赛")
        val row = collect(list.window.decorView) { v -> v.id == R.id.csRoot && collect(v) { it is android.widget.TextView && it.text.toString() == "周末冲单赛" }.isNotEmpty() }.first()
        row.findViewById<View>(R.id.tvGoJoin).performClick()
        assertTrue(settleUntil { MineApi.data(StubServer.state()).joined["1001"]?.contains("701") == true })
    }

    /** I9: in the ranking sheet, scrolled down, each row shows its own rank, only the top three a medal, and only row 0 the own-ranking style. */
    @Test
    fun rankingSheetRowsAfterScrolling() {
        val host = open<CourierActivitiesListActivity>(
            Intent(ApplicationProvider.getApplicationContext(), CourierActivitiesListActivity::class.java).putExtra("from", 0))
        val ranks = (1..60).map { RankRewardListItem(courierName = "骑手$it", rank = "$it") }
        val sheet = RewardBottomSheetDialog(host, PopupType.MyRANK, TeamActivityModel(rankRewardList = ArrayList(listOf(ranks[4]) + ranks)))
        sheet.show()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        settle(300)
        repeat(8) {
            for (row in (0 until list.childCount).map { list.getChildAt(it) }) {
                val position = list.getChildAdapterPosition(row)
                val rank = row.findViewById<TextView>(R.id.tvRanking)
                assertEquals(if (position == 0) "5" else "$position", rank.text.toString())
                assertEquals(position in 1..3, rank.background != null)
                assertEquals(position == 0, row.background != null)
            }
            list.scrollBy(0, list.height / 3)
        }
    }

    /** I9: in the reward sheet, scrolled down, only the first three tiers carry a medal. */
    @Test
    fun rewardSheetMedalsAfterScrolling() {
        val host = open<CourierActivitiesListActivity>(
            Intent(ApplicationProvider.getApplicationContext(), CourierActivitiesListActivity::class.java).putExtra("from", 0))
        val tiers = (1..60).map { RankRewardRule("$it", "$it", "10", "") }
        val sheet = RewardBottomSheetDialog(host, PopupType.MONEY, TeamActivityModel(rankRewardRule = ArrayList(tiers)))
        sheet.show()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        settle(300)
        repeat(8) {
            for (row in (0 until list.childCount).map { list.getChildAt(it) }) {
                val medal = row.findViewById<TextView>(R.id.tvRanking).compoundDrawables[0]
                assertEquals(list.getChildAdapterPosition(row) < 3, medal != null)
            }
            list.scrollBy(0, list.height / 3)
        }
    }

    /** I10: the study list and, with type 2, the exam list. */
    @Test
    fun studyCentre() {
        shows(open<StudyCenterActivity>(), "电动车安全驾驶")
        val exams = open<StudyCenterActivity>(Intent(ApplicationProvider.getApplicationContext(), StudyCenterActivity::class.java).putExtra("type", "2"))
        shows(exams, "骑手上岗考试")
    }

    /** I11: the courier's order QR code. */
    @Test
    fun orderQrCode() {
        val screen = open<ScanCodeActivity>()
        shows(screen, "张三")
        assertTrue(screen.findViewById<ImageView>(R.id.ivScanCode).drawable is BitmapDrawable)
    }

    /** The team's ranking by delivered orders, with the courier's own place. */
    @Test
    fun ranking() {
        val screen = open<RankingActivity>()
        shows(screen, "张三")
        assertEquals("1", screen.findViewById<android.widget.TextView>(R.id.tv_own_rank).text.toString())
        tapText(screen, "日榜")
        tapText(screen, "月榜")
        assertTrue(settleUntil { screen.findViewById<android.widget.TextView>(R.id.tvRankFilter).text == "月榜" })
        shows(screen, "张三")
    }

    /** Job 26: the sort screen lists the menu rows. */
    @Test
    fun sortMenu() {
        shows(open<SortManageActivity>(), "等级中心", "排序管理")
    }
}
