/*
 * Tests the proof-photo dialog, PicCertificateDialog, against the stub server. Each test caches
 * photos for one order through ImgCacheUtil, or makes one with a fake camera. It then shows the
 * dialog on a bare AppCompatActivity and presses its finish button. The dialog's onUploadOver
 * callback flips a local flag. The tests read picture_proofs in the server state to count proofs,
 * and fetch the stored files back to compare bytes. Two helpers are used by the timing tests.
 * firstUploadAnswered steps the main looper one task at a time so a test can act between uploads.
 * picture reads back what the server stored.
 */
package com.evsatro.orders

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evsatro.normalMode.MainScreenTestSupport.allowLocation
import com.evsatro.normalMode.MainScreenTestSupport.baseUrl
import com.evsatro.normalMode.MainScreenTestSupport.latestToast
import com.evsatro.normalMode.MainScreenTestSupport.login
import com.evsatro.normalMode.MainScreenTestSupport.readyForToast
import com.evsatro.normalMode.MainScreenTestSupport.settle
import com.evsatro.normalMode.MainScreenTestSupport.settleUntil
import com.evsatro.normalMode.MainScreenTestSupport.startServer
import com.evsatro.normalMode.views.PicCertificateDialog
import com.evsatro.stubserver.StubServer
import com.evsatro.util.ImgCacheData
import com.evsatro.util.ImgCacheUtil
import com.qingyun.distributor.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/** 拍照凭证: the photos taken for an order are uploaded and kept as the step's proof. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class PhotoProofTest {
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

    /**
     * The dialog gets the order id, the order's customer_tag, a button label and rule 1 as
     * arguments, and its callbacks are set before show. The helper returns only once the dialog
     * has inflated its view, because every caller looks up views in it straight away.
     */
    private fun dialogFor(orderId: String, over: () -> Unit): PicCertificateDialog {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PicCertificateDialog.newInstance(Bundle().apply {
            putString("order_id", orderId)
            putString("tag", StubServer.state().order(orderId).getString("customer_tag"))
            putString("buttonName", "确认送达")
            putInt("rule", 1)
        })
        dialog.iPicCertificate = object : PicCertificateDialog.IPicCertificate {
            override fun onUploadOver() = over()
            override fun goToOtherPage() {}
        }
        dialog.show(host.supportFragmentManager, "PicCertificateDialog")
        settleUntil { dialog.view != null }
        return dialog
    }

    /** A photo the camera left, all in [color]. */
    private fun photo(name: String, color: Int): ImgCacheData {
        val file = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, name)
        // Writes a 64×64 bitmap filled with one colour as a JPEG at quality 90. Each colour gives
        // different file bytes, which the deletion test relies on to tell the pictures apart.
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return ImgCacheData(file.path, System.currentTimeMillis(), 0)
    }

    /** The first upload's answer reaches the dialog while the others are still out (it closes the progress). */
    private fun firstUploadAnswered(dialog: PicCertificateDialog) {
        // Runs queued main-looper tasks one by one and stops as soon as one photo reaches state 1.
        // This keeps the remaining upload answers unprocessed. With 2000 rounds and 10 ms sleeps
        // while idle, it gives up after roughly 20 s of waiting.
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 2000) {
            if (dialog.localImgs.any { it.state == 1 }) break
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertEquals(1, dialog.localImgs.count { it.state == 1 })
        // The next frame lays the tiles out again.
        val tiles = dialog.requireView().findViewById<RecyclerView>(R.id.gv_pic)
        // Re-measures the RecyclerView at exactly its current size and lays it out in place, so
        // its rows bind again and show the states changed by the first answer.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(tiles.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(tiles.height, View.MeasureSpec.EXACTLY))
        tiles.layout(tiles.left, tiles.top, tiles.right, tiles.bottom)
    }

    /** The picture the server keeps at an uploaded path. */
    private fun picture(path: String): List<Byte> =
        OkHttpClient().newCall(Request.Builder().url(baseUrl + "/pic" + path).build()).execute().use { it.body()!!.bytes().toList() }

    @Test
    fun aDeliveryNeedingAPhotoIsRefusedWithoutOne() {
        var over = false
        val dialog = dialogFor("90005") { over = true }
        // Clears the toast record first, so the later latestToast check can only match a toast
        // raised by this press.
        readyForToast()
        dialog.requireView().findViewById<View>(R.id.btn_over_order).performClick()
        assertTrue(settleUntil { latestToast() == "请上传图片凭证" })
        assertFalse(over)
    }

    @Test
    fun thePhotoTakenIsUploadedAsTheProof() {
        // A photo the camera left for this order (the dialog keeps them per order).
        val photo = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "door.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Cached under order 90006, the id the dialog is opened with below; photos cached for
        // another order would not appear in it.
        ImgCacheUtil.setCertImgCache(arrayListOf(ImgCacheData(photo.path, System.currentTimeMillis(), 0)), "90006")
        var over = false
        val dialog = dialogFor("90006") { over = true }

        dialog.requireView().findViewById<View>(R.id.btn_over_order).performClick()

        assertTrue("not uploaded: ${latestToast()}", settleUntil { over })
        val proofs = StubServer.state().order("90006").getJSONArray("picture_proofs")
        assertEquals(1, proofs.size)
        assertTrue(proofs.getJSONObject(0).getString("picture_urls").endsWith(".jpg"))
    }

    @Test
    fun thePhotoTheCameraTakesIsUploadedAsTheProof() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Grants the camera and storage permissions and mounts external storage. It also registers
        // one activity that answers ACTION_IMAGE_CAPTURE in the default category, so the capture
        // intent resolves instead of finding no camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The phone has a camera app.
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        var over = false
        val dialog = dialogFor("90004") { over = true }
        val host = dialog.requireActivity()
        // The phone has been on a while (the picture selector takes a tap within 0.6 s of the clock's start for a second tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // 添加图片 asks the phone's camera for a picture.
        val tiles = dialog.requireView().findViewById<RecyclerView>(R.id.gv_pic)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_pic).performClick()
        var request: ShadowActivity.IntentForResult? = null
        // Polls until the dialog's host has started an activity for result, and keeps that request
        // for its intent and output Uri.
        assertTrue("no camera asked", settleUntil { shadowOf(host).nextStartedActivityForResult?.also { request = it } != null })
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request!!.intent.action)
        // The camera writes its picture to the output the request names.
        val output = request!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data intent, so the dialog can only find the picture in the file
        // written to EXTRA_OUTPUT above.
        shadowOf(host).receiveResult(request!!.intent, Activity.RESULT_OK, null)
        assertTrue("no picture in the tile", settleUntil { dialog.localImgs.size == 1 })
        assertEquals(View.VISIBLE, tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).visibility)

        dialog.requireView().findViewById<View>(R.id.btn_over_order).performClick()

        assertTrue("not uploaded: ${latestToast()}", settleUntil { over })
        val proofs = StubServer.state().order("90004").getJSONArray("picture_proofs")
        assertEquals(1, proofs.size)
        // The stored name is expected to sit under /upload/order_over/, made of 1001, an
        // underscore, digits and .jpg.
        assertTrue(proofs.getJSONObject(0).getString("picture_urls").matches(Regex("/upload/order_over/1001_\\d+\\.jpg")))
    }

    @Test
    fun pressingAgainWhileAPhotoIsStillUploadingSendsTheProofOnce() {
        // Two photos, so one upload is still pending when the first answer has been handled.
        ImgCacheUtil.setCertImgCache(arrayListOf(photo("front.jpg", Color.RED), photo("side.jpg", Color.GREEN)), "90008")
        var over = false
        val dialog = dialogFor("90008") { over = true }
        val button = dialog.requireView().findViewById<View>(R.id.btn_over_order)
        button.performClick()
        firstUploadAnswered(dialog)
        // The courier presses again once the button takes a press (half a second).
        Thread.sleep(600)
        // Sleeps 600 ms so the second press falls past the button's half-second window and is
        // actually taken.
        button.performClick()

        assertTrue("not uploaded: ${latestToast()}", settleUntil { over })
        settle()
        // settle runs whatever is still queued after onUploadOver, so a second submission started
        // by the repeated press would have reached the server before the count is read.
        assertEquals(1, StubServer.state().order("90008").getJSONArray("picture_proofs").size)
    }

    @Test
    fun deletingAPhotoWhileTheOthersUploadKeepsEachPictureWithItsPhoto() {
        val photos = arrayListOf(photo("gate.jpg", Color.RED), photo("door.jpg", Color.GREEN), photo("box.jpg", Color.YELLOW))
        // Bytes of the second and third photos, read before anything is uploaded. Deleting the
        // first tile should leave exactly these two, in this order.
        val kept = photos.drop(1).map { File(it.path).readBytes().toList() }
        ImgCacheUtil.setCertImgCache(photos, "90007")
        var over = false
        val dialog = dialogFor("90007") { over = true }
        dialog.requireView().findViewById<View>(R.id.btn_over_order).performClick()
        firstUploadAnswered(dialog)
        // With the progress gone, the courier deletes the first photo.
        val tiles = dialog.requireView().findViewById<RecyclerView>(R.id.gv_pic)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()

        assertTrue("not uploaded: ${latestToast()}", settleUntil { over })
        settle()
        val proofs = StubServer.state().order("90007").getJSONArray("picture_proofs")
        assertEquals(1, proofs.size)
        // picture_urls is a comma-separated list. Fetching each path in turn must return the kept
        // photos' bytes in order, so a picture stored against the wrong photo fails here.
        assertEquals(kept, proofs.getJSONObject(0).getString("picture_urls").split(",").map { picture(it) })
    }
}
