/*
 * Covers collecting by the recognition code typed into InputCodeActivity. lookUp types a code and
 * confirms. Depending on the code, the screen either lists the order to collect, opens the ticket
 * screen ScanResultNoInfoActivity, or shows the server's refusal. ticket builds the opened screen
 * from the started intent. The outcome is checked on screen and in the server's type "1" list. A
 * stub server and login come before each test, and StubServer.stop after it.
 */
package com.evsatro.campus

import android.content.Intent
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.center.activity.ScanResultNoInfoActivity
import com.evsatro.center.model.Tag
import com.evsatro.global.GlobalVariables
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.login
import com.evsatro.campus.CampusTestSupport.nextStarted
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.waitToast
import com.evsatro.campus.CampusTestSupport.startServer
import com.evsatro.campus.CampusTestSupport.tapId
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.campus.CampusTestSupport.waitFor
import com.evsatro.center.activity.InputCodeActivity
import com.evsatro.stubserver.StubServer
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
import org.robolectric.annotation.Config

/** 校园配送收单 by the recognition code printed on the order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class RecognitionCodeTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Returns without waiting, so callers wait for the result text or the started intent
     * themselves.
     */
    private fun lookUp(code: String): InputCodeActivity {
        val screen = Robolectric.buildActivity(InputCodeActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_input).setText(code)
        tapId(screen, R.id.tv_confirm)
        return screen
    }

    @Test
    fun aCodeCollectsItsOrder() {
        val screen = lookUp("8801")
        waitFor(screen, "C202400060001")
        tapText(screen, "收单")
        waitToast("收单成功")
        // The order now waits to be delivered by this courier.
        waitFor(screen, "送达")
        assertTrue(ask("/courier/focusOrder/getOrderList", "type" to "1").getJSONObject("data").getJSONArray("list")
            .any { (it as Map<*, *>)["id"] == "60001" })
    }

    /** The ticket screen the lookup of [code] opens. */
    private fun ticket(code: String): ScanResultNoInfoActivity {
        // The lookup screen itself is dropped; only the intent it starts is used.
        lookUp(code)
        var started: Intent? = null
        assertTrue(settleUntil { nextStarted()?.also { started = it } != null })
        return Robolectric.buildActivity(ScanResultNoInfoActivity::class.java, started).setup().get()
    }

    /** A pickup ticket still waiting: its tags change on the phone and are stored with 立即收单. */
    @Test
    fun aWaitingTicketIsCollectedWithTheTagsPickedOnThePhone() {
        // GlobalVariables.tags is filled from the server's getAllTag data before the ticket screen
        // is built.
        GlobalVariables.tags = JSON.parseArray(ask("/Api/FocusOrder/getAllTag").getString("data"), Tag::class.java)
        val screen = ticket("8805")
        waitFor(screen, "立即收单")
        tapId(screen, R.id.btn_edit_tag)
        tapText(screen, "易碎")
        tapText(screen, "确定")
        waitFor(screen, "易碎")
        // A phone number is typed before the order is collected.
        screen.findViewById<EditText>(R.id.et_input_tel).setText("13600000205")
        tapText(screen, "立即收单")
        waitToast("收单成功")
        val held = ask("/courier/focusOrder/getOrderList", "type" to "1").getJSONObject("data").getJSONArray("list")
            .map { it as JSONObject }.single { it.getString("id") == "60005" }
        // The first stored tag is expected to have tag_id "2".
        assertEquals("2", held.getJSONArray("tags").getJSONObject(0).getString("tag_id"))
    }

    /** A pickup ticket the courier already holds is answered as collected: the screen offers its delivery. */
    @Test
    fun aTicketTheCourierHoldsIsOfferedForDelivery() {
        val screen = ticket("8803")
        waitFor(screen, "确认送达顾客")
        // For an order already held, the collect button is not shown at all.
        assertFalse(isShown(screen, "立即收单"))
    }

    @Test
    fun aCodeThatMatchesNoOrderIsRefusedWithTheServersMessage() {
        val screen = lookUp("9999")
        waitFor(screen, "识别码9999未匹配到订单")
        // The refused code leaves the result list hidden.
        assertFalse(screen.findViewById<android.view.View>(R.id.recycler_view).isShown)
    }
}
