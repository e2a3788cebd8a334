/*
 * Turns a scanned QR code into an order-collection request for the current courier. A scan result
 * stops the camera, the user profile is fetched again from GET_INFO and cached in GlobalVariables
 * and SharedPreferences, and only then, if the collect mode allows it and the insurance check
 * passes, is the code posted together with the courier's coordinates. Every result shows a toast
 * or dialog, and closing a dialog by button, dismiss or cancel starts scanning again. Scanning
 * also starts in onResume and on a ReScanEvent from KtBus, and stops in onPause.
 */
package com.evsatro.normalMode.fragments

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.FragmentScanBinding
import com.evsatro.activity.GetOrderActivity
import com.evsatro.base.BaseFragment
import com.evsatro.event.ReScanEvent
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.User
import com.evsatro.normalMode.activities.NormalModeActivity
import com.evsatro.util.CommonUtils
import com.evsatro.util.InsuranceUtils
import com.evsatro.util.KtBus
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import kale.ui.view.dialog.EasyDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.Call

class ScanFragment : BaseFragment() {
    /**
     * Set in initViews and cleared in onDestroyView. Every access uses a safe call, so network or
     * dialog callbacks that arrive after the view is gone do nothing to it.
     */
    private var _binding: FragmentScanBinding? = null
    
    // 收单成功提示音
    var mediaPlayer: MediaPlayer? = null
    
    /**
     * initEvent runs before inflation, which is harmless because the collector reads the binding
     * only when an event arrives.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        initEvent()
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        view = _binding?.root
        
        // 设置手电筒点击事件
        _binding?.tvLighter?.setOnClickListener {
            // The button is toggled first so that isChecked already holds the new state when it is
            // passed to enableTorch.
            _binding?.tvLighter?.toggle()
            _binding?.scanView?.enableTorch(_binding?.tvLighter?.isChecked == true)
        }
        
        // 初始化扫码视图
        _binding?.scanView?.init(this)
        // Each decoded result goes straight to onScanQRCodeSuccess, which stops the scanner before
        // doing anything else.
        _binding?.scanView?.setOnScanResult { result ->
            onScanQRCodeSuccess(result)
        }
    }
    
    private fun initEvent() {
        // lifecycleScope belongs to the fragment, not its view, so the collector can outlive a
        // destroyed view. Until the fragment itself is destroyed, events then reach a null binding
        // and are ignored.
        lifecycleScope.launch {
            // Only ReScanEvent is handled. Any other event type from the shared bus falls through
            // the when and is dropped.
            KtBus.instance.events.collect { event ->
                when (event) {
                    is ReScanEvent -> {
                        _binding?.scanView?.startScan()
                    }
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        _binding?.scanView?.startScan()
    }
    
    override fun onPause() {
        super.onPause()
        _binding?.scanView?.stopScan()
    }
    
    override fun onDestroy() {
        // The player is released before super.onDestroy and then nulled, so a late collect
        // response calling mediaPlayer?.start() does nothing.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        // 清空扫码回调引用
        _binding?.scanView?.setOnScanResult(null)
        _binding = null
        view = null
        super.onDestroyView()
    }
    
    override fun initVariables() {
        // MediaPlayer.create returns null if the sound cannot be prepared, which is why playback
        // later uses a safe call.
        mediaPlayer = MediaPlayer.create(mActivity, R.raw.getorder)
    }
    
    override fun fetchData() {
    }
    
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // When the page is hidden, only the button's checked state is reset. enableTorch is not
        // called from here.
        if (!isVisibleToUser) {
            // 不可见时重置手电筒按钮状态
            try {
                _binding?.tvLighter?.isChecked = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Refreshes the logged-in user's profile and runs block only after a 200 response has been
     * stored. Any other response code toasts a message and restarts scanning, and a null body
     * returns without doing either.
     */
    private fun getInfo(block: (() -> Unit)? = null) {
        // This request is tagged with NormalModeActivity's class, while the collect request below
        // is tagged with ScanFragment's class.
        OkHttpUtils.get()
            .url(UrlConstants.GET_INFO)
            .headers(CommonUtils.header)
            .tag(NormalModeActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // On failure block is not run; a message is shown and scanning resumes.
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("服务器异常")
                    _binding?.scanView?.startScan()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        return
                    }
                    
                    if (response.getIntValue("code") == 200) {
                        // The same data string is parsed into GlobalVariables.user and also saved
                        // raw under "user", so the in-memory and persisted copies match.
                        GlobalVariables.user = JSON.parseObject(response.getString("data"), User::class.java)
                        GlobalVariables.userTel = GlobalVariables.user?.tel
                        val userString = response.getString("data")
                        SharedPreferenceUtil.putString("user", userString)
                        
                        // A missing state is stored as an empty string, not skipped, so an old
                        // value under "state" is overwritten.
                        val state = GlobalVariables.user?.state ?: ""
                        SharedPreferenceUtil.putString("state", state)
                        
                        block?.invoke()
                    } else {
                        // The toast falls back to the generic server-error text when message is
                        // absent or empty.
                        CommonUtils.toast(response.getString("message").orEmpty().ifEmpty { "服务器异常" })
                        _binding?.scanView?.startScan()
                    }
                }
            })
    }
    
    private fun onScanQRCodeSuccess(result: String) {
        // 停止扫描
        _binding?.scanView?.stopScan()
        
        // 重新获取信息
        getInfo {
            // A scan_collect_mode of 0 means the team has not granted collect rights, so nothing
            // is posted. Any other value, including a null user, goes on to the request.
            if (GlobalVariables.user?.scan_collect_mode == 0) {
                CommonUtils.toast("您的团队未对您开放收单权限")
            } else {
                // getInfo answers asynchronously, so the fragment may have been detached by then.
                // mActivity is needed for the insurance check and the dialogs.
                if (!isAdded) return@getInfo
                
                // The collect request is built only inside this callback, so it is never sent if
                // the insurance check does not call back.
                InsuranceUtils.checkInsuranceBeforeOrder(mActivity) {
                    showProgressDialog()
                    // courier_tag is "longitude,latitude" from the global location, for example
                    // "120.15,30.28", and qrcode is the raw scan text.
                    OkHttpUtils.post()
                        .url(UrlConstants.SCAN_COLLECT_ORDER)
                        .headers(CommonUtils.header)
                        .tag(ScanFragment::class.java)
                        .addParams("courier_tag", "${GlobalVariables.longitude},${GlobalVariables.latitude}")
                        .addParams("qrcode", result)
                        .build()
                        .execute(object : JSONCallBack() {
                            override fun onError(call: Call, e: Exception, id: Int) {
                                // Same detach guard as above, because building dialogs and reading
                                // resources needs an attached fragment.
                                if (!isAdded) return
                                
                                dismissProgressDialog()
                                // A transport failure offers acknowledge, which resumes scanning,
                                // or switching to manual entry in GetOrderActivity.
                                val dialog = EasyDialog.Builder(mActivity)
                                    .setTitle("收单失败")
                                    .setMessage("服务器异常")
                                    .setNeutralButton("知道了") { dialog, _ ->
                                        dialog.dismiss()
                                        _binding?.scanView?.startScan()
                                    }
                                    .setNegativeButton("切换录码") { _, _ ->
                                        startActivity(Intent(mActivity, GetOrderActivity::class.java))
                                    }
                                    .setOnDismissListener {
                                        _binding?.scanView?.startScan()
                                    }
                                    .setOnCancelListener {
                                        _binding?.scanView?.startScan()
                                    }
                                    .show()
                                
                                // 设置弹窗宽度为屏幕宽度的90%
                                dialog.window?.attributes = dialog.window?.attributes?.apply {
                                    // The width is 90% of the screen width. For example, a 1080 px
                                    // screen gives int(972.0) = 972 px. The window attributes are
                                    // set after show().
                                    width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                }
                            }

                            override fun onResponse(response: JSONObject?, id: Int) {
                                if (!isAdded) return
                                
                                dismissProgressDialog()
                                // A null body is treated like a server error and gets the same
                                // two-button dialog.
                                if (response == null) {
                                    val dialog = EasyDialog.Builder(mActivity)
                                        .setTitle("收单失败")
                                        .setMessage("服务器异常")
                                        .setPositiveButton("知道了") { dialog, _ ->
                                            dialog.dismiss()
                                            _binding?.scanView?.startScan()
                                        }
                                        .setNegativeButton("切换录码") { _, _ ->
                                            startActivity(Intent(mActivity, GetOrderActivity::class.java))
                                        }
                                        .setOnDismissListener {
                                            _binding?.scanView?.startScan()
                                        }
                                        .setOnCancelListener {
                                            _binding?.scanView?.startScan()
                                        }
                                        .show()
                                    dialog.window?.attributes = dialog.window?.attributes?.apply {
                                        width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                    }
                                    return
                                }
                                
                                if (response.getIntValue("code") != 200) {
                                    // A non-200 response with an empty message gets only a toast,
                                    // and scanning restarts at once.
                                    if (response.getString("message").orEmpty().isEmpty()) {
                                        CommonUtils.toast("收单失败")
                                        _binding?.scanView?.startScan()
                                        return
                                    }
                                    // The server message becomes the dialog text. When it contains
                                    // "专人直送", null is passed as the negative button label.
                                    val dialog = EasyDialog.Builder(mActivity)
                                        .setTitle("收单失败")
                                        .setMessage(response.getString("message"))
                                        .setPositiveButton("知道了") { dialog, _ ->
                                            dialog.dismiss()
                                            _binding?.scanView?.startScan()
                                        }
                                        .setNegativeButton(
                                            if (response.getString("message").orEmpty().contains("专人直送"))
                                                null
                                            else
                                                "切换录码"
                                        ) { _, _ ->
                                            startActivity(Intent(mActivity, GetOrderActivity::class.java))
                                        }
                                        .setOnCancelListener {
                                            _binding?.scanView?.startScan()
                                        }
                                        .setOnDismissListener {
                                            _binding?.scanView?.startScan()
                                        }
                                        .show()
                                    dialog.window?.attributes = dialog.window?.attributes?.apply {
                                        width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                    }
                                    return
                                }
                                
                                // A missing or empty is_special_delivery counts as "0". Only the
                                // exact string "1" marks a special delivery.
                                val isSpecialDelivery = response.getJSONObject("data")
                                    .getString("is_special_delivery")
                                    .orEmpty()
                                    .ifEmpty { "0" } == "1"
                                    
                                val dialog = android.app.AlertDialog.Builder(mActivity).create()
                                // A special delivery gets a "提示" title and a warning message,
                                // while an ordinary success shows only the "收单成功" title with no
                                // message.
                                dialog.setTitle(if (isSpecialDelivery) "提示" else "收单成功")
                                dialog.setMessage(if (isSpecialDelivery) "该订单专人直送订单，接单后，为保证订单配送，直至订单完成前，您将无法无法转单及接新单。" else null)
                                dialog.setButton(
                                    DialogInterface.BUTTON_POSITIVE, "知道了"
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                    _binding?.scanView?.startScan()
                                }
                                dialog.setOnCancelListener {
                                    _binding?.scanView?.startScan()
                                }
                                dialog.setOnDismissListener {
                                    _binding?.scanView?.startScan()
                                }
                                dialog.show()
                                dialog.window?.attributes = dialog.window?.attributes?.apply {
                                    width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                }
                                
                                // The success sound plays for both kinds of order.
                                mediaPlayer?.start()
                                
                                // An ordinary success closes itself after 1500 ms if it is still
                                // showing. A special-delivery warning stays open until the user
                                // closes it.
                                if (!isSpecialDelivery) {
                                    // The Handler is bound to the thread running this callback.
                                    // The !! requires that thread to have a Looper.
                                    Handler(Looper.myLooper()!!).postDelayed({
                                        try {
                                            if (dialog.isShowing) {
                                                dialog.dismiss()
                                                _binding?.scanView?.stopScan()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }, 1500L)
                                }
                            }
                        })
                }
            }
        }
    }
}
