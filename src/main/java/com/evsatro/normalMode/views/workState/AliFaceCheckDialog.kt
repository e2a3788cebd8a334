/*
 * A dialog that runs a face-verification step for a work-state check, titled by checkStage 1, 2 or
 * 3 (going online, going offline, online check). Tapping check fetches a verification URL, whose
 * request type depends on the stage, and opens it with a VIEW intent. One second later it asks
 * whether the user finished. "Done" queries the result by registerId, and on success it submits
 * through the view model's state-change call for stages 1–2 or its online-check call for stage 3.
 * Fallbacks call listener.updateCheckType. For stage 3, both fallbacks are refused once the view
 * model's countdown time reaches zero.
 */
package com.evsatro.normalMode.views.workState

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.AliFaceCheckDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.evsatro.util.isAlipayInstalled
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class AliFaceCheckDialog : BaseDialogFragment() {

    /**
     * Null until initViews inflates it; setCountDown uses its window attachment as a guard, so
     * calls made before the dialog is shown are ignored.
     */
    private var binding: AliFaceCheckDialogBinding? = null

    private var workCheckData: WorkCheckData? = null
    private var listener: WorkCheckListener? = null
    private val viewModel: WorkCheckViewModel by viewModels()

    fun setWorkCheckData(workCheckData: WorkCheckData) {
        this.workCheckData = workCheckData
    }

    fun setListener(listener: WorkCheckListener) {
        this.listener = listener
    }

    /**
     * Filled from the URL response's register_id; getCheckResult and the submit calls send
     * whatever value it holds at that moment.
     */
    private var registerId = ""

    /**
     * Restarts the countdown only while the view is attached; the first countdown comes from
     * expireTime in initViews instead.
     */
    fun setCountDown(time: Long) {
        if (binding?.root?.isAttachedToWindow == true) {
            viewModel.startCountDown(time)
        }
    }

    override fun initVariables() {

    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The dialog is not cancelable, so it closes only through ivCancel or the flows below that
        // call dismiss.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        binding = AliFaceCheckDialogBinding.inflate(inflater, container, false).apply {
            view = root
        }

        // Copied into the view model before the countdown and title read it; a null workCheckData
        // gives an empty title and no countdown.
        viewModel.workCheckData = workCheckData

        // An expireTime of 0 or less starts no countdown here.
        workCheckData?.expireTime?.let {
            if (it > 0) {
                viewModel.startCountDown(it)
            }
        }

        binding?.tvTitle?.text = when (viewModel.workCheckData?.checkStage) {
            1 -> "上线检测"
            2 -> "下线检测"
            3 -> "在线检测"
            else -> ""
        }

        binding?.ivCancel?.setOnClickListener {
            dismiss()
            // Only stage 3 with isFromManager exactly false resets the DetectionUtils flags and
            // reshows its dialog; a null isFromManager skips this.
            if (viewModel.workCheckData?.checkStage == 3) {
                if (workCheckData?.isFromManager == false) {
                    DetectionUtils.getInstance().isCheckPhoto = false
                    DetectionUtils.getInstance().showDiaLog()
                    DetectionUtils.getInstance().setIsFaceCheck(false)
                }
            }
        }

        binding?.tvCheck?.throttleClicks {
            if (isAlipayInstalled(mActivity)) {
                getAliFaceUrl()
            } else {
                dismiss()
                // Without Alipay installed, this dialog closes and a one-button tip leads to
                // openManualCheck.
                CommonTipsPop(
                    mActivity,
                    "提示", "跳转失败，未下载支付宝，请使用\n拍照上传方式进行检测，",
                    false,
                    false,
                    "确定",
                    null,
                    {
                        it?.dismiss()
                        openManualCheck()
                    }, null, null
                ).show()
            }
        }
    }

    private fun getAliFaceUrl() {
        showProgressDialog()
        val map = HashMap<String, String>()
        // Stage 3 requests type 7; every other stage, including null, requests type 6.
        if (workCheckData?.checkStage == 3) {
            map["type"] = "7"
        } else {
            map["type"] = "6"
        }
        val builder = OkHttpUtils.get().url(UrlConstants.GET_FACE_AUTH_URL)
        val build = builder.headers(CommonUtils.getHeader()).params(map).build()
        build.execute(object : JSONCallBack() {

            override fun onError(call: Call?, e: Exception, id: Int) {
                dismissProgressDialog()
                CommonUtils.toast("网络异常")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                dismissProgressDialog()

                if (null == response) {
                    CommonUtils.toast("网络异常")
                    return
                }
                // A non-200 code shows the server message and leaves the dialog open for another
                // try.
                if (response.getIntValue("code") != 200) {
                    CommonUtils.toast(response.getString("message"))
                } else {
                    val data = response.getJSONObject("data")
                    val registerUrl = data.getString("register_url")
                    registerId = data.getString("register_id")
                    try {
                        // The prompt is posted on the main looper before the activity starts, so
                        // it appears about one second later regardless of whether the launch
                        // succeeds.
                        dismiss()

                        // Ask for the result once the user is back from Alipay
                        Handler(Looper.getMainLooper()).postDelayed({
                            CommonTipsPop(
                                mActivity,
                                "提示", "是否已完成支付宝人脸识别",
                                false,
                                false,
                                "已完成",
                                "未完成",
                                {
                                    it?.dismiss()
                                    getCheckResult()
                                }, {
                                    it?.dismiss()
                                    openFaceCheck()
                                }, null
                            ).show()
                        }, 1000)

                        // Marks the photo check as in progress for stage 3 non-manager checks; the
                        // cancel button sets the same flag back to false.
                        if (workCheckData?.checkStage == 3) {
                            if (workCheckData?.isFromManager == false) {
                                DetectionUtils.getInstance().isCheckPhoto = true
                            }
                        }

                        // A launch that throws, for example when nothing handles the URL, is
                        // caught and its message toasted; the dialog is already dismissed by then.
                        val url = Uri.parse(registerUrl)
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)

                    } catch (e: java.lang.Exception) {
                        CommonUtils.toast("人脸识别跳转失败：${e.message}")
                    }
                }
            }
        })
    }

    /**
     * Called from the prompt's "done" button; it uses the registerId stored by getAliFaceUrl.
     */
    internal fun getCheckResult() {
        showProgressDialog()
        val builder = OkHttpUtils.post().url(UrlConstants.CHECK_ALIPAY_FACE_COURIER_STATE)
        val build =
            builder.headers(CommonUtils.getHeader()).addParams("register_id", registerId).build()
        build.execute(object : JSONCallBack() {
            override fun onError(call: Call?, e: Exception, id: Int) {
                dismissProgressDialog()
                CommonUtils.toast("网络异常")
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                dismissProgressDialog()

                if (null == response) {
                    CommonUtils.toast("网络异常")
                    return
                }

                // Only the string "1" counts as success; any other value, including a missing
                // field, leads to openVerifyFailed.
                if (response.getIntValue("code") == 200) {
                    // 人脸识别结果 (1是识别成功)
                    val data = response.getJSONObject("data")
                    val aliStateSuccess = data.getString("ali_state_success")
                    if ("1" == aliStateSuccess) {
                        dismiss()
                        submitCheck()
                    } else {
                        openVerifyFailed()
                    }
                } else {
                    CommonUtils.toast(response.getString("message"))
                }

            }
        })
    }

    /**
     * Stages 1 and 2 call changeState and stage 3 calls updateOnlineStageState, passing registerId
     * plus show/hide progress callbacks; any other stage submits nothing.
     */
    private fun submitCheck() {
        val checkStage = viewModel.workCheckData?.checkStage
        if (checkStage == 1 || checkStage == 2) {
            viewModel.changeState(mActivity, "", "", registerId, {
                showProgressDialog()
            }, { dismissProgressDialog() })
        } else if (checkStage == 3) {
            viewModel.updateOnlineStageState(mActivity, "", "", registerId, {
                showProgressDialog()
            }, { dismissProgressDialog() })
        }
    }

    /**
     * Confirm switches to manual photo upload; cancel goes back to the face-check type through the
     * listener.
     */
    private fun openVerifyFailed() {
        CommonTipsPop(
            mActivity,
            "提示", "验证失败，是否使用拍照上传方式重新检测？",
            false,
            false,
            "确定",
            "取消",
            {
                it?.dismiss()
                openManualCheck()
            }, {
                it?.dismiss()
                openFaceCheck()
            }, null
        ).show()
    }

    /**
     * Type 0 selects the manual check. For example, stage 3 with time 0 only shows a timeout
     * toast, while stage 1 with time 0 still proceeds.
     */
    internal fun openManualCheck() {
        if (viewModel.time <= 0 && workCheckData?.checkStage == 3) {
            CommonUtils.toast("检测超时，审核失败")
            return
        }
        listener?.updateCheckType(0)
    }

    internal fun openFaceCheck() {
        if (viewModel.time <= 0 && workCheckData?.checkStage == 3) {
            CommonUtils.toast("检测超时，审核失败")
            return
        }
        // Falls back to type 1 when workStateCheckType is null.
        listener?.updateCheckType(workCheckData?.workStateCheckType ?: 1)
    }

    override fun fetchData() {

        // Empty countdown text hides the view, so the countdown shows only while there is text.
        viewModel.countDownText.observe(this) {
            binding?.countdown?.text = it
            binding?.countdown?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Sets the width to the screen width minus 40dp with height wrapping the content; a
            // missing dialog or window is caught and printed rather than crashing.
            dialog!!.window!!.setLayout(DisplayUtils.screenWidth - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the view model's cleanup when the fragment is destroyed, after the base class
        // teardown.
        viewModel.destroy()
    }

}
