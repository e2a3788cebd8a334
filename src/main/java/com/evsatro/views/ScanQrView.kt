/*
 * Hosts a camera preview that reads QR codes and barcodes with ML Kit and hands one decoded value
 * at a time to a callback. init binds a LifecycleCameraController to the given lifecycle owner and
 * installs the inner analyser, which runs on the main executor. The analyser is closed on
 * ON_DESTROY, or when init runs again. Reporting is gated by isScanning: startScan opens the gate,
 * and the first barcode found closes it, vibrates and invokes the callback, so the caller must
 * call startScan again for the next code.
 */
package com.evsatro.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.example.runfastpeisong.databinding.ViewScanQrBinding
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.lang.ref.WeakReference

/**
 * 二维码，条形码视图
 */
class ScanQrView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mContextRef = WeakReference(context)
    private val mContext = mContextRef.get()
    val binding = ViewScanQrBinding.inflate(LayoutInflater.from(context), this, true)
    private var onScanResult: ((String) -> Unit)? = null
    fun setOnScanResult(onScanResult: ((String) -> Unit)?) { this.onScanResult = onScanResult }
    // true 表示暂停识别
    private  var isScanning=true
    private var mAnalyser: QRCodeAnalyser? = null

    /**
     * Can be called more than once; each call builds a new controller and analyser and closes the
     * previous analyser first.
     */
    fun init(lifecycleOwner: LifecycleOwner) {
        val mLifecycleOwner = WeakReference(lifecycleOwner).get() ?: return
        val mContext = mContext ?: return
        val cameraController = LifecycleCameraController(mContext)
        cameraController.bindToLifecycle(mLifecycleOwner)
        binding.previewView.controller = cameraController
        // 设置分析器
        mAnalyser?.close()
        val analyser = QRCodeAnalyser()
        mAnalyser = analyser
        // The observer captures this analyser instance, so its detector is released when the owner
        // is destroyed even if init never runs again.
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) analyser.close()
        })
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(mContext), analyser
        )
    }

    fun startScan(){
        isScanning=false
    }
    fun stopScan(){
        isScanning=true
    }
    fun setTips(tips: String) {
        binding.zXingView.setLabelText(tips)
    }

    private fun vibrate() {
        val mContext = mContext ?: return
        val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Android O and later take a VibrationEffect; older versions use the plain 200 ms duration
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(200)
        }
    }

    /**
     * Does nothing before init sets a controller, or while camera info or its torch state is not
     * yet available.
     */
    fun enableTorch(enable: Boolean) {
        val controller = binding.previewView.controller ?: return
        val cameraControl = controller.cameraControl
        val cameraInfo = controller.cameraInfo ?: return
        if (cameraInfo.torchState.value == null) return
        cameraControl?.enableTorch(enable)
    }

    inner class QRCodeAnalyser : ImageAnalysis.Analyzer {
        private val options =
            BarcodeScannerOptions.Builder().build() // 支持各种格式码
        private val detector = BarcodeScanning.getClient(options)

        fun close() {
            detector.close()
        }

        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            // A proxy without an image is closed at once so the analyser keeps receiving frames.
            val image = imageProxy.image ?: run {
                imageProxy.close()
                return
            }
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            val task = detector.process(inputImage)
            task.addOnSuccessListener { barCodes ->
               if(isScanning) return@addOnSuccessListener
                if (barCodes.isNotEmpty()) {
                    //返回多个结果
                    for (barCode in barCodes) {
                        // Only the first barcode of the batch is used, and setting the flag here
                        // also drops results from frames still in flight. A code with no raw value
                        // is reported as an empty string.
                        isScanning=true
                        //虽然支持识别多个码 但是还是识别出来一个就返回，避免重复
                        vibrate()
                        onScanResult?.invoke(barCode.rawValue ?: "")
                        break
                    }
                }
            }.addOnFailureListener {
            }.addOnCompleteListener {
                //需要手动close, 要不下一帧来临时检测不到
                imageProxy.close()
            }
        }
    }
}
