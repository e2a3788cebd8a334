/*
 * Walks from the detail of fine 100102 to its appeal screen and submits an appeal, checking the
 * server's appeals map keyed by that id. The server is started and stopped around each test, so no
 * appeal from one test is left for the next. A submit with an emptied reason must leave the server
 * without an appeal and the screen open. A submit with a reason must be stored with state "2" and
 * the reason as backup, and must close the screen.
 */
package com.evsatro.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evsatro.activity.AppealPunishActivity
import com.evsatro.activity.RewardPunishDetailActivity
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.latestToast
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.stubserver.MineApi
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Rewards and punishments (I2): appealing a fine from its detail. */
@RunWith(RobolectricTestRunner::class)
class AppealTest {
    companion object {
        /** The courier's fine for a late order, which may still be appealed. */
        const val LATE_FINE = "100102"
    }

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    private fun appealScreen(): AppealPunishActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RewardPunishDetailActivity::class.java).putExtra("log_id", LATE_FINE)
        val detail = Robolectric.buildActivity(RewardPunishDetailActivity::class.java, intent).setup().get()
        assertTrue(settleUntil { isShown(detail, "订单超时送达") })
        detail.findViewById<View>(R.id.btn_appeal).performClick()
        // nextStarted()!! throws if the appeal button started nothing, and the class check then
        // makes sure it opened the appeal screen.
        val opened = nextStarted()!!
        assertEquals(AppealPunishActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(AppealPunishActivity::class.java, opened).setup().get()
    }

    /**
     * A null result means no appeal is on the server for the fine.
     */
    private fun appealOnServer() = MineApi.data(StubServer.state()).appeals[LATE_FINE]

    @Test
    fun anAppealWithoutAReasonIsRefusedByTheScreen() {
        val screen = appealScreen()
        val reason = screen.findViewById<EditText>(R.id.etReason)
        reason.setText("顾客地址有误")
        // Typing and then clearing ends with an empty field after an edit, so the refusal is
        // checked on text that was removed, not only on a field never touched.
        reason.setText("")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        settle()
        assertNull(appealOnServer())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anAppealWithAReasonIsFiledAndWaitsForReview() {
        val screen = appealScreen()
        screen.findViewById<EditText>(R.id.etReason).setText("顾客电话无法接通，已按时送达")
        // The reason has 14 characters, punctuation included (8, then the comma, then 5), and the
        // counter shows them against 150.
        assertEquals("14/150", screen.findViewById<TextView>(R.id.tvWordCount).text.toString())
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue("not filed: ${latestToast()}", settleUntil { appealOnServer() != null })
        assertEquals("2", appealOnServer()!!.getString("state"))
        assertEquals("顾客电话无法接通，已按时送达", appealOnServer()!!.getString("backup"))
        assertTrue(settleUntil { screen.isFinishing })
    }
}
