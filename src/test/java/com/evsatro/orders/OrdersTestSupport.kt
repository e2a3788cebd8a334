package com.evsatro.orders

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order
import com.evsatro.util.checkMapInit
import com.evsatro.normalMode.MainScreenTestSupport
import com.evsatro.views.ScanQrView
import com.king.zxing.util.CodeUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the order-side tests share besides the main-screen support: orders as the app reads them, and scans. */
object OrdersTestSupport {

    /**
     * The map and location services are set up, as the start screen leaves them, and the courier has
     * allowed the camera, storage and phone, as the app asks on first use.
     */
    fun mapReady() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO
        )
        checkMapInit(app)
    }

    /**
     * The phone's GPS reports the courier at "longitude,latitude" to the screens asking now (the
     * location client listens to the platform's GPS provider).
     */
    fun gpsAt(tag: String) {
        MainScreenTestSupport.standAt(tag)
        val (lng, lat) = tag.split(",").map { it.trim().toDouble() }
        val lm = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(lm).simulateLocation(fix)
    }

    /** Runs the screen with the GPS reporting [tag] until [done] holds. */
    fun settleAt(tag: String, done: () -> Boolean): Boolean = MainScreenTestSupport.settleUntil {
        gpsAt(tag)
        done()
    }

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

    /** What the screen shows and which dialogs are up, for a failing assertion's message. */
    fun state(activity: android.app.Activity): String =
        "shown " + MainScreenTestSupport.shownTexts(activity) + ", dialogs " +
            org.robolectric.shadows.ShadowDialog.getShownDialogs().map { it.javaClass.simpleName + (if (it.isShowing) "+" else "-") } +
            ", toast " + MainScreenTestSupport.latestToast() + ", current " + com.evsatro.application.RunFastApplication.getCurrentActivity()
}
