package com.evsatro.campus

import android.widget.EditText
import com.evsatro.campus.CampusTestSupport.ask
import com.evsatro.campus.CampusTestSupport.isShown
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.login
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

    @Test
    fun aCodeThatMatchesNoOrderIsRefusedWithTheServersMessage() {
        val screen = lookUp("9999")
        waitFor(screen, "识别码9999未匹配到订单")
        assertFalse(screen.findViewById<android.view.View>(R.id.recycler_view).isShown)
    }
}
