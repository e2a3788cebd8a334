/*
 * Opens the funds-details screen against the stub server's ledger and checks its rows, the balance
 * after each row and the year-month headers. It then narrows the list with the filter dialog. The
 * filter helper drives that dialog the way a user would: it picks a type in the spinner, sets the
 * start and end days through date pickers, then searches, settling between steps so that each
 * choice lands before the next.
 */
package com.evsatro.money

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.FundsDetailsActivity
import com.evsatro.mine.MineTestSupport
import com.evsatro.mine.MineTestSupport.isShown
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.settle
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.money.MoneyTestSupport.click
import com.evsatro.money.MoneyTestSupport.open
import com.evsatro.money.MoneyTestSupport.shows
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** M6: the ledger, each row with the balance after it, filtered by type and by date. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class LedgerTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    private fun ledger(): FundsDetailsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FundsDetailsActivity::class.java)
            .putExtra("courier_withdraw_type", "3")
        return open(FundsDetailsActivity::class.java, intent)
    }

    /** Opens the filter, picks the type at [position] and, when given, the days [from] and [to]. */
    private fun filter(screen: FundsDetailsActivity, position: Int, from: LocalDate? = null, to: LocalDate? = null) {
        click(screen, R.id.btn_search)
        // The dialog is found through its fragment tag; if that fragment is missing, the cast or
        // the !! fails here.
        val dialog = (screen.supportFragmentManager.findFragmentByTag("FundsDetailsDialog") as DialogFragment).dialog!!
        dialog.findViewById<Spinner>(R.id.spinner).setSelection(position)
        settle(300)
        // The start day goes to tv_start_time and the end day to tv_end_time; a null day leaves
        // that field untouched.
        for ((id, day) in listOf(R.id.tv_start_time to from, R.id.tv_end_time to to)) {
            if (day == null) continue
            dialog.findViewById<View>(id).performClick()
            // Each tap on a date field opens a new DatePickerDialog, which is taken as the latest
            // dialog Robolectric has seen.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog counts months from zero, so May, monthValue 5, is passed as 4.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(100)
        }
        // The dialog's own search button applies the type and the dates together.
        dialog.findViewById<View>(R.id.btn_search).performClick()
        settle(300)
    }

    @Test
    fun ledgerShowsEachEntryWithTheBalanceAfterIt() {
        val screen = ledger()
        // shows waits for each text in turn anywhere on the screen; it does not check their order
        // or which row they sit in.
        shows(screen, "+7.5", "余额：268.50", "单号：T202400090007", "+20", "备注：周末冲单奖励", "余额：256.00", "-5", "余额：236.00")
        // The sticky list puts the entries under their year-month header ("26年12月"): the order delivered today
        // under its month's, the deduction of 40 days ago under its own month's.
        val delivered = StubServer.state().order("90007").getLongValue("over_times")
        // over_times is read as epoch seconds and turned into local time in the system zone, so
        // the header matches the device's month. Forty days back always falls in an earlier month,
        // since no month is that long, so two different headers are expected.
        val headers = listOf(LocalDateTime.ofInstant(Instant.ofEpochSecond(delivered), ZoneId.systemDefault()), LocalDateTime.now().minusDays(40))
            .map { it.format(DateTimeFormatter.ofPattern("yy年MM月")) }
        assertTrue(MineTestSupport.shownTexts(screen).toString(), settleUntil { MineTestSupport.shownTexts(screen).containsAll(headers) })
    }

    @Test
    fun ledgerFiltersByTypeAndByDate() {
        val screen = ledger()
        shows(screen, "+7.5")
        // Spinner position 3 keeps the 周末冲单奖励 row and hides the +7.5 and -5 rows.
        filter(screen, 3)
        shows(screen, "备注：周末冲单奖励")
        // The list reloads after the search, so the absence of +7.5 is waited for rather than
        // checked once.
        assertTrue(settleUntil { !isShown(screen, "+7.5") })
        assertFalse(isShown(screen, "-5"))

        val today = LocalDate.now()
        // Position 0 with a window from 45 to 30 days ago takes in the deduction of 40 days ago
        // and leaves out today's +7.5 and the +20.
        filter(screen, 0, today.minusDays(45), today.minusDays(30))
        shows(screen, "备注：超时送达")
        assertFalse(isShown(screen, "+20"))
        assertFalse(isShown(screen, "+7.5"))
    }
}
