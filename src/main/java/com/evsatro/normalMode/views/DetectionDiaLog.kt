/*
 * Shows a countdown dialog for a work-state check and submits photos plus a location tag to the
 * server. Callers chain setId, setShowType and setTime, and setTime starts a one-second
 * main-thread tick that updates the label and the shared DetectionUtils stage log. initViews picks
 * one of two layouts: the inline one collects several photos and a typed reason and submits on a
 * button, while the auto one submits right after a single camera photo uploads. Timeout, server
 * response and network error each remove applyId from DetectionUtils.applyIds and call
 * initDiaLog(true), while cancel calls showDiaLog instead.
 */
package com.evsatro.normalMode.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.AutoDetectionDialogBinding
import com.example.runfastpeisong.databinding.InlineDetectionDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.AMapTagUtil
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DialogUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.evsatro.views.MyGridView
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class DetectionDiaLog : BaseDialogFragment() {
    private var applyId: String = ""
    /**
     * Bound to the main looper, so the tick and its label updates run on the UI thread;
     * removeCallbacksAndMessages(null) on submit or cancel stops every pending tick at once.
     */
    var handler = Handler(Looper.getMainLooper())
    private var showType = 0
    /**
     * Each run takes one second off time, then splits the remaining milliseconds. For example,
     * 3,725,000 ms gives hour 1, min 125,000/60,000 = 2 and sec 5,000/1,000 = 5, shown as "62分5秒"
     * because hours are folded into minutes.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // setTime posts the first run with no delay, so the first value shown is already one
            // second below the value passed in.
            time -= 1000
            val hour =
                (time / (60 * 60 * 1000)).toInt()
            val min = (time % (60 * 60 * 1000)).toInt() / (60 * 1000)
            val sec = (time % (60 * 1000)).toInt() / (1000)
            // setTime may be called before initViews inflates a layout; the tick then keeps
            // counting and updating the log without touching the label.
            if (::countdown.isInitialized) {
                if (hour > 0) {
                    countdown.text = "剩余时间:" + (hour * 60 + min) + "分" + sec + "秒"
                } else {
                    if (min > 0) {
                        countdown.text = "剩余时间:" + min + "分" + sec + "秒"
                    } else {
                        countdown.text = "剩余时间:" + sec + "秒"
                    }
                }
            }

            val onlineStageChecks =
                DetectionUtils.instance.onlineStageChecks
            // Mirrors the remaining whole seconds into the shared stage-check log when both the
            // checks object and its log are non-null.
            onlineStageChecks?.log?.time = (time / 1000).toInt()
            // Once time reaches zero, the id is released, DetectionUtils re-initialises its
            // dialog, and the tick is not posted again.
            if (time <= 0) {
                DetectionUtils.instance.applyIds.remove(applyId)
                DetectionUtils.instance.initDiaLog(true)
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }
    /**
     * Remaining time in milliseconds, decremented by 1000 per tick.
     */
    private var time: Long = 0

    override fun initVariables() {

    }

    override fun fetchData() {

    }

    private lateinit var gvPic: MyGridView
    private lateinit var countdown: TextView
    private lateinit var tvUpdate: TextView
    private lateinit var tvTakePhoto: TextView
    private lateinit var tvCancel: TextView
    private lateinit var etReason: EditText
    private lateinit var ivCancel: ImageView // 自动检测模式下的取消按钮

    /**
     * URLs of uploaded photos, shared by the grid adapter and the submit request, where they are
     * joined with commas; cleared after every server reply.
     */
    val selectPicList = ArrayList<String>()
    lateinit var picAdapter: PicAdapter
    private val imageUploader = ImageUploader()

    override fun initViews(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // No title and a transparent window, so only the inflated layout is visible. Back presses
        // and outside touches are ignored, so the dialog closes only through its own buttons or
        // the submit paths.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        // 根据showType和work_state_check_type判断显示哪个布局
        var isInlineMode = false
        // Inline layout when showType is 0, or when the user's work_state_check_type is 0; for
        // example, showType 1 with check type 0 is still inline. Any other case, including a null
        // user, gets the auto layout.
        if (showType == 0) {
            isInlineMode = true
        } else if (GlobalVariables.user?.work_state_check_type == 0) {
            isInlineMode = true
        }

        if (isInlineMode) {
            // 使用inline_detection_dialog布局
            val binding = InlineDetectionDialogBinding.inflate(inflater, container, false)
            view = binding.root
            gvPic = binding.gvPic
            countdown = binding.countdown
            tvUpdate = binding.tvUpdate
            tvCancel = binding.tvCancel
            etReason = binding.etReason

            // Deleting removes by grid position and refreshes; selecting takes a camera photo and
            // appends its uploaded URL, so several photos can build up.
            picAdapter = PicAdapter(requireContext(), selectPicList, object :
                OnPicSelectListener {
                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(mActivity, selectPicList, gvPic, position)
                }

                override fun deletePic(position: Int) {
                    selectPicList.removeAt(position)
                    picAdapter.notifyDataSetChanged()
                }

                override fun selectPics() {
                    // The photo-check flag is raised before the camera opens and is cleared again
                    // only by the cancel buttons.
                    DetectionUtils.instance.isCheckPhoto = true
                    imageUploader.uploadImageFromCamera(requireContext(), object :
                        IImageUploader {
                        override fun onStart() {
                            showProgressDialog()
                        }

                        override fun onSuccess(url: String) {
                            selectPicList.add(url)
                            picAdapter.notifyDataSetChanged()
                        }

                        override fun onFail(error: String) {
                            CommonUtils.toast(error)
                        }

                        override fun onFinish() {
                            dismissProgressDialog()
                        }

                    }, "person")
                }

            })
            picAdapter.setUploadImgRes(R.drawable.upload_pic_white)
            gvPic.adapter = picAdapter
            // When need_auth_photo is "1", at least one photo is required; a missing user or field
            // counts as "" and skips the check. The dialog is dismissed and the tick stopped
            // before the tag request, and only its third callback goes on to submit.
            tvUpdate.setOnClickListener {
                val need_auth_photo = GlobalVariables.user?.need_auth_photo ?:""
                if ("1" ==need_auth_photo && selectPicList.isEmpty()) {
                    shortToast("请上传照片凭证")
                    return@setOnClickListener
                }
                this@DetectionDiaLog.dismiss()
                handler.removeCallbacksAndMessages(null)
                AMapTagUtil.getInstance().getTag({}, {}, { s ->
                    updateOnlineStageState(s)
                }, {}, false, {})
            }
            // Cancel keeps applyId in DetectionUtils.applyIds and asks DetectionUtils to show its
            // dialog again.
            tvCancel.setOnClickListener {
                this@DetectionDiaLog.dismiss()
                DetectionUtils.instance.isCheckPhoto = false
                DetectionUtils.instance.showDiaLog()
                handler.removeCallbacksAndMessages(null)
            }
        } else {
            // 使用auto_detection_dialog布局（自动模式）
            val binding = AutoDetectionDialogBinding.inflate(inflater, container, false)
            view = binding.root
            countdown = binding.countdown
            tvTakePhoto = binding.tvTakePhoto
            ivCancel = binding.ivCancel

            // Throttled so rapid taps do not open the camera several times.
            tvTakePhoto.throttleClicks {
                DetectionUtils.instance.isCheckPhoto = true
                imageUploader.uploadImageFromCamera(mActivity, object :
                    IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onSuccess(url: String) {
                        // Auto mode keeps only the newest photo, so the request always carries
                        // exactly one URL.
                        selectPicList.clear()
                        selectPicList.add(url)

                        val need_auth_photo = GlobalVariables.user?.need_auth_photo ?:""
                        if ("1" ==need_auth_photo && selectPicList.isEmpty()) {
                            shortToast("请上传照片凭证")
                            return
                        }
                        // Submission starts straight after the upload, with no separate confirm
                        // button in this layout.
                        this@DetectionDiaLog.dismiss()
                        handler.removeCallbacksAndMessages(null)
                        AMapTagUtil.getInstance().getTag({}, {}, { s ->
                            updateOnlineStageState(s)
                        }, {}, false, {})
                    }

                    override fun onFail(error: String) {
                        CommonUtils.toast(error)
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }

                }, "person")
            }

            // 取消功能（与tvCancel保持一致）
            ivCancel.setOnClickListener {
                this@DetectionDiaLog.dismiss()
                DetectionUtils.instance.isCheckPhoto = false
                DetectionUtils.instance.showDiaLog()
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Posts the check result. reason is sent as "" in auto mode because etReason is only bound by
     * the inline layout, and a null user makes work_state_check_type the string "null".
     */
    fun updateOnlineStageState(tag: String) {
        OkHttpUtils.post()
            .url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(","))
            .addParams("work_state_check_type", GlobalVariables.user?.work_state_check_type.toString())
            .addParams("reason", if (::etReason.isInitialized) etReason.text.toString().trim() else "")
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                // On network failure the photos are dropped and the id is released as well, so the
                // check cannot be retried from this dialog.
                override fun onError(call: Call, e: Exception, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                    DetectionUtils.instance.applyIds.remove(applyId)
                    DetectionUtils.instance.initDiaLog(true)
                }

                // Success and failure replies share the same cleanup. Code "200" shows a success
                // toast, and "204" shows the server message or a fallback. Any other code,
                // including a null response, opens a tips popup whose contact button dials the
                // team phone number, which is empty if unknown.
                override fun onResponse(response: JSONObject?, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    DetectionUtils.instance.applyIds.remove(applyId)
                    DetectionUtils.instance.initDiaLog(true)
                    // The code is compared as a string, so a numeric 200 in the JSON still matches
                    // after getString.
                    if (response?.getString("code") == "200") {
                        CommonUtils.toast("提交成功")
                    } else if (response?.getString("code") == "204") {
                        val string = response.getString("message")
                        CommonUtils.toast(string ?: "自动检测失败")
                    } else {
                        CommonTipsPop(
                            mActivity,
                            "提示",
                            (response?.getString("message") ?: "").ifEmpty { "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核" },
                            false,
                            false,
                            "联系团队",
                            "取消",
                            {
                                it?.dismiss()
                                DialogUtils.telBottomPop(
                                    mActivity,
                                    GlobalVariables.user?.team?.team_contact_tel ?:""
                                )
                            },
                            {
                                it?.dismiss()
                            }
                        )
                            .show()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        try {
            // Width is the screen width minus 40 dp and height wraps content; this is set in
            // onResume because the window exists by then. Any exception is only printed.
            dialog!!.window!!.setLayout(DisplayUtils.getScreenWidth() - dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Existing ticks are removed first so repeated calls never run two countdowns at once; the new
     * countdown starts immediately from the given milliseconds.
     */
    fun setTime(time: Long): DetectionDiaLog {
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable, 0)
        return this
    }

    /**
     * Must be set before the dialog is submitted or times out, since applyId is sent as "id" and
     * removed from DetectionUtils.applyIds.
     */
    fun setId(id: String): DetectionDiaLog {
        this.applyId = id
        return this
    }

    /**
     * Only affects the layout if called before initViews runs, because the layout is chosen once
     * there.
     */
    fun setShowType(showType: Int): DetectionDiaLog {
        this.showType = showType
        return this
    }
}
