package com.evsatro.account

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.account.AccountTestSupport.get
import com.evsatro.account.AccountTestSupport.login
import com.evsatro.account.AccountTestSupport.nextStarted
import com.evsatro.account.AccountTestSupport.open
import com.evsatro.account.AccountTestSupport.settleUntil
import com.evsatro.account.AccountTestSupport.shows
import com.evsatro.account.AccountTestSupport.startServer
import com.evsatro.account.AccountTestSupport.started
import com.evsatro.account.AccountTestSupport.tapText
import com.evsatro.account.AccountTestSupport.toastSays
import com.evsatro.activity.PdfActivity
import com.evsatro.activity.onlineSign.EsignWebViewActivity
import com.evsatro.activity.onlineSign.OnlineSignActivity
import com.evsatro.activity.web.InsuranceWebActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.stubserver.AccountApi
import com.evsatro.stubserver.StubServer
import com.github.barteksc.pdfviewer.PDFView
import com.qingyun.distributor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A10–A12: e-contracts signed on the e-sign page, the signed PDF, and the insurance page's bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ContractsTest {

    @Before
    fun courier() {
        startServer()
        login()
    }

    @After
    fun stop() = StubServer.stop()

    private fun contract(id: String) = AccountApi.data(StubServer.state()).contracts[id]!!

    /** The contract is signed on the e-sign page (a host), the page hands back to the app, and the list shows it signed. */
    @Test
    fun contractIsSignedOnTheEsignPage() {
        val list = open<OnlineSignActivity>()
        shows(list, "配送服务合作协议", "安全承诺书", "劳务协议")
        AccountTestSupport.collect(list.window.decorView) { it is android.widget.TextView && it.text.toString() == "去签署" }.first().performClick()
        shows(list, "签署人：张三")
        tapText(list, "签订")
        assertTrue("not asked; shown ${AccountTestSupport.shownTexts(list)}", settleUntil { contract("501").getString("action_status") == "2" })
        val sign = started()
        assertEquals(EsignWebViewActivity::class.java.name, sign.component!!.className)
        val url = sign.getStringExtra("sign_url")!!
        assertEquals("2", contract("501").getString("action_status"))

        val page = open<EsignWebViewActivity>(sign)
        val web = page.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(get("$url&confirm=1").contains("esign://demo/signBack"))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "esign://demo/signBack?signResult=true")
        assertTrue(page.isFinishing)

        assertEquals("4", contract("501").getString("action_status"))
        val again = open<OnlineSignActivity>()
        assertTrue(settleUntil { AccountTestSupport.collect(again.window.decorView) { it is android.widget.TextView && it.isShown && it.text.toString() == "已签署" }.size == 2 })
    }

    /** A contract whose form is not filled cannot be signed: 签订 does nothing until the form is sent. */
    @Test
    fun contractWithFormNeedsTheFormFirst() {
        contract("501")
        val list = open<OnlineSignActivity>()
        shows(list, "劳务协议")
        val buttons = AccountTestSupport.collect(list.window.decorView) { it is android.widget.TextView && it.text.toString() == "去签署" }
        buttons.last().performClick()
        shows(list, "去填写")
        tapText(list, "签订")
        AccountTestSupport.settle(500)
        assertEquals(null, nextStarted())
        tapText(list, "去填写")
        val fill = started().getStringExtra("sign_url")!!
        get("$fill&confirm=1")
        assertEquals("2", contract("503").getString("is_fill_content"))
    }

    /** A signed contract opens as a PDF, downloaded from the server, with its page count. */
    @Test
    fun signedContractPdfOpens() {
        val list = open<OnlineSignActivity>()
        shows(list, "安全承诺书")
        tapText(list, "已签署")
        val intent = started()
        assertEquals(PdfActivity::class.java.name, intent.component!!.className)
        val pdf = open<PdfActivity>(intent)
        shows(pdf, "协议内容")
        val file = File(pdf.cacheDir, "安全承诺书.pdf")
        assertTrue(settleUntil { file.length() > 0 })
        assertTrue(String(file.readBytes(), Charsets.US_ASCII).startsWith("%PDF"))
        // pdfium's plain stand-in reads the file's page count and its 612 x 792 pt page
        val view = pdf.findViewById<PDFView>(R.id.pdfView)
        assertTrue("not opened: ${AccountTestSupport.latestToast()}", settleUntil { view.pageCount == 1 })
        assertEquals(792f / 612, view.getPageSize(0).height / view.getPageSize(0).width, 0.01f)
    }

    /** A12: the insurance page gets the courier's token through the bridge only on the app's own web origin. */
    @Test
    fun insurancePageBridgeGivesTheTokenOnlyToItsOwnOrigin() {
        val screen = open<InsuranceWebActivity>()
        val web = screen.findViewById<WebView>(R.id.webView)
        val prefix = screen.getString(R.string.web_prefix)
        assertEquals("$prefix/#/insuranceInfo", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("keloop")
        val token = bridge.javaClass.getMethod("getCourierAppToken")
        shadowOf(web).webViewClient.onPageStarted(web, "$prefix/#/insuranceInfo", null as Bitmap?)
        assertEquals(GlobalVariables.token, token.invoke(bridge))
        shadowOf(web).webViewClient.onPageStarted(web, "https://elsewhere.example/#/insuranceInfo", null as Bitmap?)
        assertEquals("", token.invoke(bridge))

        // Buying: the page hands over the insured person, the server makes the order, the pay page says unpaid.
        bridge.javaClass.getMethod("dealWithInsurance", String::class.java, String::class.java)
            .invoke(bridge, "2", "{\"real_name\":\"张三\",\"id_card\":\"11010519491231002X\",\"tel\":\"13800138000\"}")
        val pay = started()
        assertEquals(com.evsatro.activity.WebViewActivity::class.java.name, pay.component!!.className)
        assertTrue(get(pay.getStringExtra("url")!!).contains("订单未支付"))
    }

    /** A release build does not open the insurance page, and the token the bridge gives it, to a web debugger. */
    @Test
    @Config(shadows = [DebugSwitchWebView::class])
    fun insurancePageIsNotOpenToAWebDebuggerInARelease() {
        open<InsuranceWebActivity>()
        assertEquals(false, DebugSwitchWebView.debugging)
    }
}
