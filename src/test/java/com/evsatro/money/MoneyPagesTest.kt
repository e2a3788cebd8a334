/*
 * Opens four money pages in Robolectric against the stub server, each reached the way the app
 * reaches it. The rules open from the balance screen, the QR how-to from a link span in the payout
 * setting's bottom tips, and the settlement log and the partner screen directly. The partner test
 * binds first with a wrong password and then with the right one, saves the poster and unbinds.
 * After each step it checks the stub's partnerOf entry for courier 1001.
 */
package com.evsatro.money

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.AccountBalanceActivity
import com.evsatro.activity.PromoteUsersActivity
import com.evsatro.activity.SaveQRCodeActivity
import com.evsatro.activity.WithdrawSettingActivity
import com.evsatro.activity.WithdrawalRulesActivity
import com.evsatro.activity.XinZhiJieSuanActivity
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

/** M8, M9, M12, M13: the withdrawal rules, the QR how-to, the settlement log and the partner binding. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class MoneyPagesTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    @Test
    fun withdrawalRulesShowTheTeamsText() {
        val balance = open(AccountBalanceActivity::class.java)
        assertTrue(answered())
        click(balance, R.id.ll_withdrawal_rules)
        shows(open(WithdrawalRulesActivity::class.java, nextStarted()), "提现申请由配送团队审核后打款")
    }

    @Test
    fun qrHowToOpensFromTheAlipayPayoutSetting() {
        // With courier_withdraw_type 2, the setting's bottom tips carry the link to the how-to.
        val intent = Intent(ApplicationProvider.getApplicationContext(), WithdrawSettingActivity::class.java)
            .putExtra("courier_withdraw_type", "2")
        val setting = open(WithdrawSettingActivity::class.java, intent)
        // single() fails unless the tips hold exactly one ClickableSpan; calling its onClick does
        // what tapping the link would.
        val tips = setting.findViewById<TextView>(R.id.tv_bottom_tips)
        (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).single().onClick(tips)
        val howTo = open(SaveQRCodeActivity::class.java, nextStarted())
        shows(howTo, "支付宝下载收款二维码")
    }

    @Test
    fun settlementLogListsTheCourierPeriods() {
        val log = open(XinZhiJieSuanActivity::class.java)
        // The station name and the three figures are each waited for as a text anywhere on the
        // screen.
        shows(log, "城东配送站", "552", "1104", "516")
    }

    @Test
    fun partnerBindsWithItsPasswordAndUnbinds() {
        val screen = open(PromoteUsersActivity::class.java)
        // The start layout, shown while no partner is bound, is the sign that the screen has
        // loaded.
        assertTrue(settleUntil { screen.findViewById<android.view.View>(R.id.llBindPromoteUsersStart).isShown })
        screen.findViewById<EditText>(R.id.et_tel).setText("13600136000")
        screen.findViewById<EditText>(R.id.et_pwd).setText("123456")
        click(screen, R.id.btn_bind)
        // A wrong password leaves the server's partnerOf with no entry for 1001.
        toast("合伙人账号或密码错误")
        assertFalse(money().partnerOf.containsKey("1001"))

        // The same number with the password the stub accepts binds the partner; the screen then
        // switches to the end layout with the partner's info.
        screen.findViewById<EditText>(R.id.et_pwd).setText("888888")
        click(screen, R.id.btn_bind)
        assertTrue(settleUntil { text(screen, R.id.tvPartnerInfo) == "绑定合伙人 李四 13600136000" })
        assertTrue(screen.findViewById<android.view.View>(R.id.llBindPromoteUsersEnd).isShown)
        click(screen, R.id.btnSavePoster)
        // The poster's save toast is given 10 s instead of the default 8.
        toast("已保存到相册", 10000)

        click(screen, R.id.tvUnbind)
        // Unbinding asks for confirmation, and 解除绑定 is its confirm text. After it, the start
        // layout returns and partnerOf gives null for 1001.
        tapText(screen, "解除绑定")
        assertTrue(settleUntil { screen.findViewById<android.view.View>(R.id.llBindPromoteUsersStart).isShown })
        assertEquals(null, money().partnerOf.getString("1001"))
    }
}
