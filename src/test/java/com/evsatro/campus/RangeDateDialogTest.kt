/*
 * Checks RangeDateDialog's 7-day limit without a server. pick shows the dialog on a bare
 * FragmentActivity with start and end dates given as days before today, and presses 确定. It returns
 * a lambda that reads whatever the dialog's callback handed back. A span inside the limit comes
 * back as the start, the end and an MM.dd-MM.dd label; a longer span gives a toast and no
 * callback.
 */
package com.evsatro.campus

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evsatro.campus.CampusTestSupport.latestToast
import com.evsatro.campus.CampusTestSupport.settleUntil
import com.evsatro.campus.CampusTestSupport.tapText
import com.evsatro.center.dialog.RangeDateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar

/** The shared date-range picker keeps a chosen span within its day limit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class RangeDateDialogTest {

    /**
     * Today's date from the default calendar, less n days, as yyyy-MM-dd.
     */
    private fun daysAgo(n: Int): String =
        SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.time)

    private fun pick(from: Int, to: Int): Pair<FragmentActivity, () -> List<String>?> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Toasts are cleared after the host is built, so latestToast sees only what the dialog
        // shows.
        CampusTestSupport.resetToasts()
        var picked: List<String>? = null
        val dialog = RangeDateDialog.newInstance(Bundle().apply {
            putString("startDate", daysAgo(from))
            putString("endDate", daysAgo(to))
            putInt("limitDays", 7)
        })
        // The callback writes into picked. The returned lambda reads picked when it is called, so
        // it reflects the press of 确定.
        dialog.pickRangeDate { start, end, range -> picked = listOf(start, end, range) }
        dialog.show(host.supportFragmentManager, "RangeDateDialog")
        settleUntil(500)
        tapText(host, "确定")
        return host to { picked }
    }

    @Test
    fun aSpanWithinTheLimitIsHandedBack() {
        val (_, picked) = pick(6, 0)
        // The expected label is both dates as MM.dd joined by "-", for example six days back to
        // today.
        val label = SimpleDateFormat("MM.dd").format(SimpleDateFormat("yyyy-MM-dd").parse(daysAgo(6))) + "-" +
            SimpleDateFormat("MM.dd").format(SimpleDateFormat("yyyy-MM-dd").parse(daysAgo(0)))
        assertEquals(listOf(daysAgo(6), daysAgo(0), label), picked())
    }

    @Test
    fun aSpanOverTheLimitIsRefused() {
        // A span of 9 days is over the limit of 7 set in pick, while the 6-day span above is
        // within it.
        val (_, picked) = pick(9, 0)
        settleUntil(300)
        assertEquals("选择的时间范围不能超过7天", latestToast())
        assertNull(picked())
    }
}
