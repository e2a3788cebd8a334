package com.evsatro.money

import android.widget.EditText
import com.evsatro.activity.AccountBalanceActivity
import com.evsatro.activity.ApplyWithdrawNewActivity
import com.evsatro.activity.WithdrawHistoryActivity
import com.evsatro.mine.MineTestSupport.answered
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
import com.evsatro.stubserver.StubServer
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** M1, M2, M7: the balance, a withdrawal under the team's limits and fee mode, and the history it lands in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class WithdrawTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    /** The withdraw screen as the balance screen opens it. */
    private fun withdrawScreen(): ApplyWithdrawNewActivity {
        val balance = open(AccountBalanceActivity::class.java)
        settleUntil { text(balance, R.id.tv_balance) == "268.50" }
        assertEquals("268.50", text(balance, R.id.tv_balance))
        shows(balance, "已绑定")
        // The button hands the team's withdrawal settings to the withdraw screen; they come in their own answer.
        assertTrue(answered())
        click(balance, R.id.btn_withdraw)
        val screen = open(ApplyWithdrawNewActivity::class.java, nextStarted())
        shows(screen, "可提现金额￥268.5", "起提金额￥10")
        return screen
    }

    private fun type(screen: ApplyWithdrawNewActivity, amount: String) {
        screen.findViewById<EditText>(R.id.etWithdraw).setText(amount)
        settleUntil(500)
    }

    @Test
    fun withdrawalLowersTheBalanceAndShowsInTheHistory() {
        val screen = withdrawScreen()
        type(screen, "50")
        // Fee mode 2: the courier (role 0) pays the part fee, 1 % of the amount.
        assertEquals("￥0.50", text(screen, R.id.tvServiceCharge))
        assertEquals("￥49.50", text(screen, R.id.tvArrivalAmount))
        click(screen, R.id.btnConfirm)
        tapText(screen, "确定")
        toast("提现成功")
        assertEquals("218.50", StubServer.state().courier("1001").getString("balance"))

        val history = open(WithdrawHistoryActivity::class.java)
        shows(history, "￥50.00", "等待提现", "￥100.00", "提现成功")
    }

    @Test
    fun amountsOutsideTheLimitsAreRefusedOnTheScreen() {
        val screen = withdrawScreen()
        type(screen, "5")
        shows(screen, "提现金额不满足起提金额")
        assertFalse(screen.findViewById<android.view.View>(R.id.btnConfirm).isEnabled)
        type(screen, "300")
        shows(screen, "提现金额超过可提现金额")
        assertFalse(screen.findViewById<android.view.View>(R.id.btnConfirm).isEnabled)
        assertEquals(1, money().withdrawals.size)
    }

    @Test
    fun theFeeFollowsTheModeTheServerSets() {
        val team = money().teamConfigs.getJSONObject("1")
        team["enable_switch"] = 1
        var screen = withdrawScreen()
        type(screen, "50")
        assertEquals("￥1", text(screen, R.id.tvServiceCharge))
        assertEquals("￥49.00", text(screen, R.id.tvArrivalAmount))

        team["enable_switch"] = 3
        screen = withdrawScreen()
        type(screen, "50")
        // Mode 3: the server's own reckoning, 0.5 % but at least 2.
        assertTrue(settleUntil { text(screen, R.id.tvServiceCharge) == "￥2.00" })
        assertEquals("￥48.00", text(screen, R.id.tvArrivalAmount))
        assertTrue(screen.findViewById<android.view.View>(R.id.btnConfirm).isEnabled)
    }

    @Test
    fun aCourierWithABoundBankCardMayWithdrawWhenTheTeamPaysToCards() {
        // The team pays withdrawals to the courier's bank card, which he has bound.
        money().teamConfigs.getJSONObject("1")["withdraw_type"] = "4"
        money().bankCards["1001"] = com.alibaba.fastjson.JSONObject().fluentPut("card_no", "6222021202007654321")
        // The withdraw screen opens on the card instead of refusing a withdrawal the team has not set up.
        shows(withdrawScreen(), "6222021202007654321")
    }
}
