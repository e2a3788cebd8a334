/*
 * Opens the history screen with order 90009 marked revoked and waiting for return, switches to the
 * revoked filter, and brings the order back from its row. It then checks that the server moved
 * bring_back_status from "1" to "2". Before each test, location is allowed, the map made ready and
 * the courier logged in. After each test answered() runs, so requests this screen sent are settled
 * within the test and not during the next one's setup. A photo is cached under the order's id
 * before the screen opens. The return button is tapped with the courier standing at the shop's
 * location tag, and the photo dialog is awaited there too.
 */
package com.evsatro.orders

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.activity.historyOrder.NewHistoryOrderActivity
import com.evsatro.mine.MineTestSupport.answered
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.isShown
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.standAt
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.MainScreenTestSupport.tapIdInRow
import com.evsatro.normalMode.MainScreenTestSupport.tapText
import com.evsatro.normalMode.MainScreenTestSupport.textsIn
import com.evsatro.stubserver.StubServer
import com.evsatro.util.ImgCacheData
import com.evsatro.util.ImgCacheUtil
import com.qingyun.distributor.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** 历史订单: a revoked order that has to go back to its shop is brought back from the history list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class BringBackFromHistoryTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = startServer()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    @Before
    fun courier() {
        allowLocation()
        OrdersTestSupport.mapReady()
        login()
    }

    /** The screen's requests are answered within its test, not in the next one's start. */
    @After
    fun requestsAnswered() {
        answered()
    }

    @Test
    fun aRevokedOrderIsBroughtBackToItsShopFromTheHistory() {
        // The shop revoked 何先生's order after pickup; the courier photographed it at the shop.
        val order = StubServer.state().order("90009")
        order.put("bring_back", "1")
        order.put("bring_back_status", "1")
        // A real 64×64 red JPEG is written to the cache directory so that the cached entry points
        // at a readable image file.
        val photo = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "back.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The cache entry is keyed by the order id "90009", the same order whose row is tapped
        // below.
        ImgCacheUtil.setCertImgCache(arrayListOf(ImgCacheData(photo.path, System.currentTimeMillis(), 0)), "90009")
        val activity = Robolectric.buildActivity(NewHistoryOrderActivity::class.java).setup().get()
        // The screen asks for today's done orders twice on opening; a late answer would replace the revoked list.
        answered()
        activity.findViewById<View>(R.id.llOrderStatus).performClick()
        // Clicking llOrderStatus opens the status choices; 已撤销 has to be visible before it can be
        // tapped.
        assertTrue(settleUntil { isShown(activity, "已撤销") })
        tapText(activity, "已撤销")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(latestToast().toString(), settleUntil { textsIn(list).any { it.contains("望江东路77号") } })

        // The shop's location tag is read from merchant 501 on the server, so standAt places the
        // courier exactly where the shop is.
        val shop = StubServer.state().merchant("501").getString("tag")
        standAt(shop)
        tapIdInRow(list, "望江东路77号", R.id.btnReturnSend)
        val dialog = { activity.supportFragmentManager.findFragmentByTag("PicCertificateDialog")?.view }
        // The dialog is awaited through OrdersTestSupport.settleAt with the shop's tag, and
        // OrdersTestSupport.state(activity) supplies the failure message.
        assertTrue(OrdersTestSupport.state(activity), OrdersTestSupport.settleAt(shop) { dialog() != null })
        // The button is found inside the dialog fragment's own view, looked up again by its tag.
        dialog()!!.findViewById<View>(R.id.btn_over_order).performClick()

        assertTrue("not brought back: ${latestToast()}", settleUntil { order.getString("bring_back_status") == "2" })
    }
}
