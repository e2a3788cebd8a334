/*
 * Exercises shift sign-up against the stub server. It covers the plan list, how the list's refresh
 * layout ends after a failed, empty or paged request, and the cap of three shifts a day, checked
 * both on the screen and on the server. An OkHttp interceptor installed through OkHttpUtils lets a
 * test fail or blank the requests whose path ends in PlanList, steered by the planList field. The
 * sign-up tests instead open the screen on today's plan and read courier 1001's held shifts from
 * the stub's data.
 */
package com.evsatro.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsatro.activity.SchedulingSignUpActivity
import com.evsatro.activity.SchedulingSignUpSchemeActivity
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.latestToast
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.stubserver.MineApi
import com.evsatro.stubserver.StubServer
import com.evsatro.util.ToastCenterUtils
import com.qingyun.distributor.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.LocalDate

/** Shift sign-up (I8): at most three shifts a day. The courier already holds today's 早班. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ShiftSignUpTest {
    /**
     * Today's ISO date, such as yyyy-MM-dd. Both the screen's selectedDataMap and the stub's shift
     * map are keyed by it.
     */
    private val today = LocalDate.now().toString()

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /** The sign-up screen as the plan list opens it: the plan's first day is chosen and its shifts listed. */
    private fun signUpScreen(): SchedulingSignUpActivity {
        // startDate is today and endDate is six days on, so the first chosen day is today, the day
        // on which the courier already holds a shift.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SchedulingSignUpActivity::class.java)
            .putExtra("startDate", today).putExtra("endDate", LocalDate.now().plusDays(6).toString())
        val screen = Robolectric.buildActivity(SchedulingSignUpActivity::class.java, intent).setup().get()
        // 夜班 showing is taken as the sign that the day's shifts have loaded.
        assertTrue(settleUntil { isShown(screen, "夜班") })
        return screen
    }

    /** 排班报名: the plan list's one page lists the plan and its shifts; short of a full page, its footer says there is no more. */
    @Test
    fun thePlanListListsThePlanAndSaysThereIsNoMore() {
        val list = Robolectric.buildActivity(SchedulingSignUpSchemeActivity::class.java).setup().get()
        // The no-more text is read from the refresh library's string resource, so the check
        // follows whatever that resource holds.
        val noMore = list.getString(R.string.srl_footer_nothing)
        assertTrue(settleUntil { isShown(list, "本周排班") && isShown(list, "早班") && isShown(list, noMore) })
    }

    /** What the phone's network does to the plan-list requests: "down" fails them, "empty" answers with no body. */
    private var planList = ""

    /** The refresh layout of the plan list as the screen opens it, its requests passing through [planList]. */
    private fun planList(): SmartRefreshLayout {
        // An earlier test's toast must not hold back this one's (the toast window's clock restarts with each test).
        ToastCenterUtils.cancel()
        // lastToastTime is private, so it is set to zero by reflection on the ToastCenterUtils
        // object, placing the last toast far in the past.
        ToastCenterUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(ToastCenterUtils, 0L)
        // The interceptor goes on a copy of the current client. That copy then replaces the shared
        // OkHttpUtils client, so every request the app makes through OkHttpUtils passes through
        // it.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().okHttpClient.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            when {
                // Only plan-list calls are steered; every other request goes through untouched
                // whatever planList holds.
                !request.url().encodedPath().endsWith("PlanList") -> chain.proceed(request)
                // An IOException thrown here reaches the app as a failed call, the same as a lost
                // connection.
                planList == "down" -> throw IOException("no connection")
                // A 200 answer whose JSON body is empty: the call succeeds, but there is nothing
                // in it to parse.
                planList == "empty" -> Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "")).build()
                else -> chain.proceed(request)
            }
        }.build())
        val list = Robolectric.buildActivity(SchedulingSignUpSchemeActivity::class.java).setup().get()
        // The list sits in the fragment tagged f0. The refresh layout is looked up in that
        // fragment's view, and the !! fails if the fragment is not there.
        return list.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById(R.id.refresh_layout)
    }

    @Test
    fun aPlanListThatCannotBeReachedSaysSoAndStopsRefreshing() {
        planList = "down"
        val refresh = planList()
        // Both the toast and a refresh state of None are needed, so that a failed request is
        // reported and does not leave the refresh running.
        assertTrue(settleUntil { latestToast() == "网络异常" && refresh.state == RefreshState.None })
    }

    @Test
    fun aPlanListAnsweredWithNothingStopsRefreshing() {
        planList = "empty"
        val refresh = planList()
        // An empty body must lead to the same toast and the same stopped refresh as no connection.
        assertTrue(settleUntil { latestToast() == "网络异常" && refresh.state == RefreshState.None })
    }

    /** Sixteen plans: a full first page and one on the second. A second page that fails is asked for again. */
    @Test
    fun aFailedLoadMoreIsRetriedForTheSamePage() {
        // Plans are stored per team, so writing to the courier's team replaces whatever plans that
        // team had.
        val team = StubServer.state().courier("1001").getString("team_id")
        // The ids run 601 to 616, and all sixteen share this week's range and status 1.
        MineApi.data(StubServer.state()).plans[team] = (1..16).map {
            JSONObject().fluentPut("id", "${600 + it}").fluentPut("team_id", team).fluentPut("name", "本周排班")
                .fluentPut("start_date", today).fluentPut("end_date", LocalDate.now().plusDays(6).toString())
                .fluentPut("status", "1").fluentPut("required_date", JSONArray())
        }.toMutableList()
        val refresh = planList()
        val rows = refresh.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        // Fifteen rows out of sixteen plans show that the first page holds fifteen, leaving one
        // plan for the second page.
        assertTrue(settleUntil { rows.itemCount == 15 && refresh.state == RefreshState.None })
        planList = "down"
        // autoLoadMore asks for the next page the way reaching the end of the list would.
        refresh.autoLoadMore()
        assertTrue(settleUntil { latestToast() == "网络异常" && refresh.state == RefreshState.None })
        planList = ""
        // With the network back, asking again must bring the sixteenth plan, 16 rows in all. If
        // the failed page had been counted as loaded, the request would skip past it and the list
        // would stay at 15.
        refresh.autoLoadMore()
        assertTrue(settleUntil { rows.itemCount == 16 })
    }

    /**
     * The shift ids courier 1001 holds today on the server; the !! fails the test if the courier
     * or the day has no entry.
     */
    private fun heldToday() = MineApi.data(StubServer.state()).shifts["1001"]!![today]!!

    @Test
    fun aFourthShiftOnOneDayIsRefusedByTheScreen() {
        val screen = signUpScreen()
        // The labels carry counts as the screen shows them, for example 早班 at 3/5, so a tap must
        // match a label in full.
        tapText(screen, "午班（0/5）")
        tapText(screen, "晚班（0/5）")
        tapText(screen, "夜班（0/5）")
        // Letting 2.1 s pass moves beyond the 2 s in which the app drops a toast that follows
        // another, so the refusal's toast can show.
        settle(2100)
        // After three picks, a fourth on the same day is refused on the screen, and today's
        // selection still holds three.
        tapText(screen, "早班（3/5）")
        assertEquals("一天最多可选择三个班次", latestToast())
        assertEquals(3, screen.selectedDataMap[today]!!.size)
    }

    @Test
    fun aSignUpOverThreeShiftsADayIsRefusedByTheServer() {
        val screen = signUpScreen()
        tapText(screen, "午班（0/5）")
        tapText(screen, "晚班（0/5）")
        tapText(screen, "夜班（0/5）")
        // Three new picks stay within the screen's cap, but with the held 早班 they make four on the
        // server, which refuses the sign-up.
        screen.findViewById<View>(R.id.tvSignUp).performClick()
        tapText(screen, "确定")
        assertTrue(settleUntil { isShown(screen, "每天最多报名3个班次") })
        // The refusal leaves the server holding only the shift already held, id 1.
        assertEquals(listOf("1"), heldToday())
    }

    @Test
    fun twoMoreShiftsAreSignedUpFor() {
        val screen = signUpScreen()
        tapText(screen, "午班（0/5）")
        tapText(screen, "晚班（0/5）")
        screen.findViewById<View>(R.id.tvSignUp).performClick()
        tapText(screen, "确定")
        // Two picks plus the held one make three, within the cap; the server then lists ids 1, 2
        // and 3 in that order.
        assertTrue(settleUntil { heldToday().size == 3 })
        assertEquals(listOf("1", "2", "3"), heldToday())
        // A successful sign-up closes the screen.
        assertTrue(settleUntil { screen.isFinishing })
    }
}
