/*
 * Shows a payment QR code for one payment record in a fixed 15-minute window and reports when the
 * server says it is paid. show() stores the QR content, amount and record id before the dialog is
 * created; initViews() starts a background loop that updates the countdown and calls
 * checkPayLogStatus(), and onResume() draws the QR image. The shared volatile isRunning flag is
 * set by initViews() and cleared on expiry, on a paid response or in onDestroy(), and its value
 * decides what the OK button reports.
 */
package com.evsatro.pop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.content.DialogInterface
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.example.runfastpeisong.databinding.DialogQrPayBinding
import com.king.zxing.util.CodeUtils
import com.evsatro.base.BaseDialogFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImageUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.text.SimpleDateFormat
import kotlin.concurrent.thread
import okhttp3.Call

class QrPayDialog : BaseDialogFragment() {

    private var binding: DialogQrPayBinding? = null
    @Volatile
    private var isRunning = false
    private var qrUrl: String? = null
    /**
     * Seconds left in the countdown; 15 * 60 = 900, which the mm:ss format shows as "15:00".
     */
    private var time = 15 * 60
    /**
     * Formats the remaining seconds as milliseconds, so 125 seconds becomes 125000 ms and shows as
     * "02:05".
     */
    private val format = SimpleDateFormat("mm:ss")

    private var payMoney = ""
    var onPaySuccessListener: (() -> Unit)? = null
    /**
     * Sent as the log_id query parameter on every status check.
     */
    private var logId: String = ""

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = DialogQrPayBinding.inflate(inflater, container, false)
        view = binding?.root

        // Clears the window background and widens the window to the full screen width, with the
        // height following the content.
        dialog!!.window!!.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        setStyle(0, R.style.Dialog_FullScreen)
        // The dialog is not cancelable, so it closes only through the close icon, the OK button,
        // or a paid response.
        isCancelable = false
        // The isRunning check keeps a second call from starting another countdown thread while one
        // is running.
        if (!isRunning) {
            isRunning = true
            // Counts down once per second and polls the payment status every 3 seconds
            thread {
                while (isRunning) {
                    try {
                        // Since the count starts at 900, the first check runs at once and later
                        // checks run every third tick.
                        if (time % 3 == 0) {
                            checkPayLogStatus()
                        }
                        // On reaching zero, the thread clears isRunning so the loop ends, then
                        // switches the views to the expired-state texts.
                        if (time <= 0) {
                            isRunning = false
                            binding?.tvTime?.post {
                                binding?.let {
                                    it.tvState.text = "支付时间过长，请重新支付"
                                    it.tvTime.text = ""
                                    it.btOk.text = "重新支付"
                                }
                            }
                        } else {
                            binding?.tvTime?.post {
                                binding?.tvTime?.text = (format.format(time * 1000))
                            }
                        }
                        // The count still goes down and the thread still sleeps after expiry, but
                        // the loop exits on its next check.
                        time--
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun initVariables() {
        binding?.rootView?.setOnClickListener(null)

        binding?.tvMoney?.text = payMoney
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }

        // When the countdown has stopped, a new status check runs first and the listener gets
        // !isRunning once it finishes. While the countdown runs, the listener gets false at once.
        // The dialog is dismissed right away either way.
        binding?.btOk?.setOnClickListener {
            if (!isRunning) {
                checkPayLogStatus {
                    onOkButtonClickListener?.invoke(!isRunning)
                }
            } else {
                onOkButtonClickListener?.invoke(!isRunning)
            }
            dismiss()
        }
        // Tapping the QR image saves the shown drawable as a bitmap to the gallery.
        binding?.ivQr?.setOnClickListener {
            binding?.ivQr?.drawable?.toBitmap()?.let { bitmap ->
                ImageUtils.saveToGallery(
                    requireContext(),
                    bitmap
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Builds a 500-pixel QR bitmap from qrUrl off the main thread, then posts it to the image
        // view to load.
        thread {
            val qrBitmap = CodeUtils.createQRCode(qrUrl, 500)
            binding?.ivQr?.post {
                Glide.with(this).load(qrBitmap).into(binding!!.ivQr)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown thread when the fragment is destroyed.
        isRunning = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    var onOkButtonClickListener: ((Boolean) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    /**
     * The JvmName annotations give Java callers setter names that avoid the property setters
     * Kotlin generates.
     */
    @JvmName("setOkButtonClickListener")
    fun setOnOkButtonClickListener(listener: (Boolean) -> Unit) {
        onOkButtonClickListener = listener
    }

    @JvmName("setPaySuccessListener")
    fun setOnPaySuccessListener(listener: () -> Unit) {
        onPaySuccessListener = listener
    }

    fun show(
        manager: FragmentManager,
        imageUrl: String,
        payMoney: String,
        logId: String
    ) {
        // The values must be set before super.show(), because initVariables() and onResume() read
        // them once the dialog is created.
        this.qrUrl = imageUrl
        this.payMoney = payMoney
        this.logId = logId
        super.show(manager, "QrPayDialog")
    }

    /**
     * Set while a status request is in flight, so calls that overlap it return false at once and
     * send no request.
     */
    private var isCheck = false
    private fun checkPayLogStatus(callBack: ((Boolean) -> Unit)? = null) {
        if (isCheck) {
            callBack?.invoke(false)
            return
        }
        isCheck = true

        OkHttpUtils.get()
            .url(UrlConstants.CHECK_PAY_LOG_STATUS)
            .headers(CommonUtils.getHeader())
            .addParams("log_id", logId)
            .build()
            .execute(object : JSONCallBack() {
                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    // onAfter clears the flag after the request succeeds or fails, so later checks
                    // can run.
                    isCheck = false
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    callBack?.invoke(false)
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                        callBack?.invoke(false)
                        return
                    }
                    when (response.getIntValue("code")) {
                        200 -> {
                            val data = response.getJSONObject("data")
                            val status = data.getString("status")
                            // A status of "-1" counts as not yet paid. Any other status under code
                            // 200 counts as paid: the countdown stops, the success listener fires
                            // and the dialog is dismissed on the UI thread.
                            if (status == "-1") {
                                callBack?.invoke(false)
                                return
                            } else {
                                isRunning = false
                                onPaySuccessListener?.invoke()
                                binding?.rootView?.post {
                                    dismiss()
                                }
                                callBack?.invoke(true)
                            }
                            return
                        }
                    }
                    // Any response code other than 200 reports false to the callback.
                    callBack?.invoke(false)
                }
            })
    }

    override fun fetchData() {}

}
