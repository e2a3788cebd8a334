package com.evsatro.orders

import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.normalMode.MainScreenTestSupport
import com.evsatro.views.ScanQrView
import com.king.zxing.util.CodeUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the order-side tests share besides the main-screen support: orders as the app reads them, and scans. */
object OrdersTestSupport {

    /** A GET to the server stand-in as the logged-in courier; the answer's "data". */
    fun serverData(path: String): String {
        val request = Request.Builder().url(MainScreenTestSupport.baseUrl + path)
            .header("Authorization", "Bearer " + GlobalVariables.token).build()
        val text = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        val answer = JSON.parseObject(text)
        assertTrue("$path: $text", answer.getIntValue("code") == 200)
        return answer.getString("data")
    }

    /** The order as the server hands it to the order screen. */
    fun orderOf(orderId: String): Order = JSON.parseObject(serverData("/api/courierOrder/getOrder?order_id=$orderId"), Order::class.java)

    fun serverJson(path: String): JSONObject = JSON.parseObject(serverData(path))

    /** Holds a code in front of the camera: the scanner view reads one frame showing its QR code. */
    fun scan(view: ScanQrView, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val delivered = view.binding.previewView.controller!!.deliverFrame(CodeUtils.createQRCode(text, 400))
        assertTrue("the camera is not open", delivered)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
