/*
 * Runs the security deposit screens in Robolectric against the stub server. The first test clears
 * courier 1001's deposit logs and edits its deposit_status and wechat_pay fields before logging
 * in. It then goes from pay to the agreement to the pay page, and leaves one payment unconfirmed
 * to show that nothing changes. Next it confirms a second payment on the stub and expects the
 * success page, the pay page finishing and the deposit screen offering a refund. The second test
 * uses the stub's default courier, opens the records and the protocol, and applies for a refund.
 */
package com.evsatro.money

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evsatro.activity.DepositActivity
import com.evsatro.activity.DepositProtocolActivity
import com.evsatro.activity.DepositRecordActivity
import com.evsatro.activity.PayOnlineActivity
import com.evsatro.activity.PaySuccessActivity
import com.evsatro.mine.MineTestSupport.login
import com.evsatro.mine.MineTestSupport.nextStarted
import com.evsatro.mine.MineTestSupport.settleUntil
import com.evsatro.mine.MineTestSupport.startServer
import com.evsatro.mine.MineTestSupport.tapText
import com.evsatro.money.MoneyTestSupport.click
import com.evsatro.money.MoneyTestSupport.money
import com.evsatro.money.MoneyTestSupport.open
import com.evsatro.money.MoneyTestSupport.shows
import com.evsatro.money.MoneyTestSupport.text
import com.evsatro.money.MoneyTestSupport.toast
import com.evsatro.stubserver.MoneyApi
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M10, M11: the security deposit, paid online (the payment host never pays by itself), its records, protocol and refund. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DepositTest {

    @After
    fun stop() = StubServer.stop()

    /**
     * Unlike MineTestSupport.isShown, which takes a text, this looks a view up by id and asks
     * whether it is shown.
     */
    private fun isShown(activity: Activity, id: Int) = activity.findViewById<View>(id).isShown

    @Test
    fun depositShowsUnpaidUntilThePaymentIsConfirmed() {
        startServer()
        // Drops courier 1001's deposit logs so the screens start with no earlier deposit for this
        // courier.
        money().depositLogs.removeIf { it.getString("courier_id") == "1001" }
        StubServer.state().courier("1001").apply { put("deposit_status", "0"); put("wechat_pay", "2") }
        // The login comes after these edits, so the session starts from the unpaid state.
        login()
        val depositCtl = Robolectric.buildActivity(DepositActivity::class.java).setup()
        val deposit = depositCtl.get()
        assertTrue(settleUntil { text(deposit, R.id.tvDeposit) == "200" })
        assertTrue(isShown(deposit, R.id.btn_pay))

        click(deposit, R.id.btn_pay)
        // The first confirm, with the agreement unticked, only brings up the agreement prompt.
        // Ticking clAgreement and confirming again starts the pay page.
        click(deposit, R.id.tvConfirm)
        assertTrue(isShown(deposit, R.id.tvConfirmAgree))
        click(deposit, R.id.clAgreement)
        click(deposit, R.id.tvConfirm)
        val payCtl = Robolectric.buildActivity(PayOnlineActivity::class.java, nextStarted()).setup()
        val pay = payCtl.get()
        assertEquals("￥200", text(pay, R.id.tv_money))

        // Paying hands over to the pay page; back on the screen the payment is still open.
        click(pay, R.id.btn_pay)
        // One pay log means the tap reached the server; the payment stays open because nothing has
        // confirmed it.
        assertTrue(settleUntil { money().payLogs.size == 1 })
        // Pausing and resuming the pay page plays the return to it. With the payment still open,
        // it toasts 未支付.
        payCtl.pause().resume()
        toast("未支付", 5000)
        // Resumed, the deposit screen still offers pay and the amount, and the server still holds
        // deposit_status 0.
        depositCtl.pause().resume()
        assertTrue(settleUntil { isShown(deposit, R.id.btn_pay) })
        assertEquals("200", text(deposit, R.id.tvDeposit))
        assertEquals("0", StubServer.state().courier("1001").getString("deposit_status"))

        click(pay, R.id.btn_pay)
        assertTrue(settleUntil { money().payLogs.size == 2 })
        // The second log, index 1, is confirmed on the stub directly. Only after that does
        // resuming the pay page lead to PaySuccessActivity.
        MoneyApi.confirmPayment(StubServer.state(), money().payLogs[1].getString("log_id"))
        payCtl.pause().resume()
        var started: Intent? = null
        // The started intent is kept as soon as it appears, waiting up to 5 s.
        assertTrue(settleUntil(5000) { nextStarted()?.also { started = it } != null })
        assertEquals(PaySuccessActivity::class.java.name, started!!.component!!.className)
        // Handing RESULT_OK back from the success page must make the pay page finish.
        shadowOf(pay).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(pay.isFinishing)

        depositCtl.pause().resume()
        // After the confirmed payment the screen swaps the pay button for the refund button, and
        // the server holds deposit_status 1.
        assertTrue(settleUntil { !isShown(deposit, R.id.btn_pay) && isShown(deposit, R.id.btnApplyRefund) })
        assertEquals("200", text(deposit, R.id.tvDeposit))
        assertEquals("1", StubServer.state().courier("1001").getString("deposit_status"))
    }

    @Test
    fun paidDepositHasRecordsProtocolAndRefund() {
        startServer()
        login()
        val deposit = open(DepositActivity::class.java)
        assertTrue(settleUntil { isShown(deposit, R.id.btnApplyRefund) })
        assertFalse(isShown(deposit, R.id.btn_pay))

        click(deposit, R.id.ll_record)
        // The record row shows the payment as +200, 缴纳, 在线支付.
        shows(open(DepositRecordActivity::class.java, nextStarted()), "+200", "缴纳", "在线支付")
        click(deposit, R.id.ll_protocol)
        shows(open(DepositProtocolActivity::class.java, nextStarted()), "保证金用于保障配送服务质量")

        click(deposit, R.id.btnApplyRefund)
        // The refund asks for confirmation. After 确定 the toast shows, the screen shows the pending
        // state, and the server lists the courier in refundApplied.
        tapText(deposit, "确定")
        toast("申请已提交，等待团队审核")
        shows(deposit, "退回申请审核中")
        assertTrue(money().refundApplied.contains("1001"))
    }
}
