/*
 * Shows a countdown dialog that lets the user submit an online-status check with camera photos,
 * then posts the result to the server. initViews picks one of two layouts. The manual layout has a
 * photo grid, a reason field and submit or cancel buttons. The auto layout submits as soon as a
 * camera upload succeeds. Both submit paths stop the countdown, get a tag from AMapTagUtil and
 * call updateOnlineStageState, which sends applyId, the photo URLs, the check type, the reason and
 * the tag. The chained setters must run before the view is created, because initViews reads
 * showType, and setTime starts ticking at once.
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

class DetectingManageDiaLog : BaseDialogFragment() {
    private lateinit var gvPic: MyGridView

    private lateinit var tvTakePhoto: TextView
    private lateinit var ivCancel: ImageView

    private lateinit var tvUpdate: TextView
    private lateinit var tvCancel: TextView
    private lateinit var etReason: EditText

    lateinit var picAdapter: PicAdapter


    /**
     * Remaining countdown in milliseconds. setTime writes it and each run of the runnable
     * subtracts 1000.
     */
    private var time: Long = 0L

    private lateinit var countdown: TextView

    /**
     * Main-looper handler, so the runnable runs on the UI thread and may write the countdown
     * TextView.
     */
    var handler = Handler(Looper.getMainLooper())


    /**
     * Zero always selects the manual layout. Any other value defers to the user's
     * work_state_check_type.
     */
    private var showType = 0

    private var applyId = ""

    /**
     * Invoked after every server response, whatever its code, but not after a network error.
     */
    private var callBack: () -> Unit = {}

    private val imageUploader = ImageUploader()

    /**
     * Each tick subtracts before it displays. setTime(90_000) posts with no delay, so the first
     * text shown is 1分29秒.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            time -= 1000

            // 将总毫秒数转换为小时、分钟和秒数
            val hours = (time / (60 * 60 * 1000)).toInt()
            // Example: time 3_725_000 gives hours 1, minutes 125_000/60_000 = 2 and seconds
            // 5_000/1000 = 5. The text then reads 62分5秒, because hours are folded into minutes.
            val minutes = ((time % (60 * 60 * 1000)).toInt()) / (60 * 1000)
            val seconds = ((time % (60 * 1000)).toInt()) / 1000


            // 构建倒计时文本显示
            val countdownText = if (hours > 0) {
                // 如果时间多于1小时
                "剩余时间:${hours * 60 + minutes}分${seconds}秒"
            } else if (minutes > 0) {
                // 如果时间少于1小时但多于1分钟
                "剩余时间:${minutes}分${seconds}秒"
            } else {
                // 如果时间少于1分钟
                "剩余时间:${seconds}秒"
            }
            // countdown is assigned only in initViews, and setTime may start ticks before that, so
            // the guard avoids reading an uninitialized lateinit.
            if (this@DetectingManageDiaLog::countdown.isInitialized) {
                countdown.text = countdownText
            }
            // 结束
            if (time <= 0) {
                // If time is not a multiple of 1000, it passes through a positive remainder first.
                // For 1500, the ticks go to 500, shown as 0秒, and then to -500, which dismisses.
                dismiss()
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * 选择图片
     */
    val selectPicList = ArrayList<String>()


    override fun initVariables() {
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not cancelable, so only the cancel controls, a submit or the countdown
        // reaching zero close it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // showType 不为0 时，仅当 work_state_check_type 为 0 才显示手动提交界面
        val showTypeFix = if (showType != 0) {
            GlobalVariables.user?.work_state_check_type == 0
        } else {
            true
        }
        if (showTypeFix) {
            // Each layout assigns only its own lateinit views, so fields from the other layout
            // must not be read. updateOnlineStageState checks etReason.isInitialized for this
            // reason.
            InlineDetectionDialogBinding.inflate(inflater, container, false).apply {
                view = root
                this@DetectingManageDiaLog.gvPic = this.gvPic
                this@DetectingManageDiaLog.countdown = this.countdown
                this@DetectingManageDiaLog.tvUpdate = this.tvUpdate
                this@DetectingManageDiaLog.tvCancel = this.tvCancel
                this@DetectingManageDiaLog.etReason = this.etReason
            }

            //初始化适配器数据
            picAdapter =
                PicAdapter(mActivity,
                    selectPicList,
                    object : OnPicSelectListener {
                        override fun openImageBrowser(position: Int) {
                            //查看大图
                            PicUtils.openImageBrowser(requireContext(), selectPicList, gvPic, position)
                        }

                        // Removes by adapter position and then redraws the grid.
                        override fun deletePic(position: Int) {
                            selectPicList.removeAt(position)
                            picAdapter.notifyDataSetChanged()

                        }

                        // Camera upload. The progress dialog spans onStart to onFinish, and each
                        // successful URL is appended to the list.
                        override fun selectPics() {
                            //上传照片
                            imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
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

            tvUpdate.setOnClickListener {
                // Only need_auth_photo "1" demands a photo. Any other value, including a null
                // user, allows submitting an empty photo list.
                val needPhoto = GlobalVariables.user?.need_auth_photo ?: ""

                if ("1" == needPhoto) {
                    if (selectPicList.isEmpty()) {
                        "请上传照片凭证".shortToast()
                        return@setOnClickListener
                    }
                }

                // The countdown stops here, so no tick runs after the manual dismiss. The request
                // proceeds after dismissal, through the tag callback.
                dismiss()
                handler.removeCallbacks(runnable)
                // Of the three lambdas, the shown code uses the first and second to show and hide
                // progress, and the third to pass the tag on to the request.
                AMapTagUtil.getInstance().getTag({
                    showProgressDialog()
                }, {
                    dismissProgressDialog()
                }, {
                    updateOnlineStageState(it)
                })

            }
            tvCancel.setOnClickListener {
                dismiss()
                // Passing null removes every pending post on this handler, including the countdown
                // runnable.
                handler.removeCallbacksAndMessages(null)
            }

        } else {
            // 拍照上传后自动提交
            AutoDetectionDialogBinding.inflate(inflater, container, false).apply {
                view = root
                this@DetectingManageDiaLog.countdown = this.countdown
                this@DetectingManageDiaLog.tvTakePhoto = this.tvTakePhoto
                this@DetectingManageDiaLog.ivCancel = this.ivCancel
            }

            // In this layout, each successful upload replaces the list with the single new URL and
            // submits immediately, with no separate submit button.
            tvTakePhoto.throttleClicks {
                //上传照片
                imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onSuccess(url: String) {
                        selectPicList.clear()
                        selectPicList.add(url)
                        val needPhoto = GlobalVariables.user?.need_auth_photo ?: ""

                        if ("1" == needPhoto) {
                            if (selectPicList.isEmpty()) {
                                "请上传照片凭证".shortToast()
                                return
                            }
                        }

                        dismiss()
                        handler.removeCallbacks(runnable)
                        AMapTagUtil.getInstance().getTag({
                            showProgressDialog()
                        }, {
                            dismissProgressDialog()
                        }, {
                            updateOnlineStageState(it)
                        })
                    }

                    override fun onFail(error: String) {
                        CommonUtils.toast(error)
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                }, "person")
            }
            // Same as the manual cancel: it closes the dialog and clears every pending tick.
            ivCancel.setOnClickListener {
                dismiss()
                handler.removeCallbacksAndMessages(null)
            }
        }

    }

    /**
     * 提交上线状态
     */
    fun updateOnlineStageState(tag: String) {
        // photo_list is the comma-joined URL list, for example ["a","b"] becomes "a,b" and an
        // empty list becomes "". A null user sends work_state_check_type as the string "null". The
        // reason is trimmed and is empty in the auto layout.
        OkHttpUtils
            .post()
            .url(UrlConstants.UPDATE_ONLINE_STAGE_STATE)
            .headers(CommonUtils.getHeader())
            .addParams("id", applyId)
            .addParams("photo_list", selectPicList.joinToString(","))
            .addParams(
                "work_state_check_type",
                GlobalVariables.user?.work_state_check_type.toString()
            )
            .addParams("reason", if (this::etReason.isInitialized) etReason.text.toString().trim() else "")
            .addParams("tag", tag)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    // Photos are discarded on error too, so a retry needs new uploads. callBack is
                    // not invoked on this path.
                    selectPicList.clear()
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    selectPicList.clear()
                    dismissProgressDialog()
                    // Code "200" shows success, and "204" shows the server message or a fallback.
                    // Any other code, or a null response, opens a tip popup instead.
                    if (response?.getString("code") == "200") {
                        CommonUtils.toast("提交成功")
                    } else {
                        if (response?.getString("code") == "204") {
                            CommonUtils.toast(response.getString("message") ?: "自动检测失败")
                        } else {


                            // An empty or missing message falls back to the default text.
                            // Confirming opens a phone popup with the team contact number, or ""
                            // if none is set.
                            val msg = response?.getString("message") ?: ""
                            CommonTipsPop(
                                mActivity,
                                "提示",
                                msg.ifEmpty { "因团队第三方检测问题，系统自动转换为人工审核，请联系团队审核" },
                                confirmText = "联系团队",
                                cancelText = "取消",
                                onConfirm = { view ->
                                    view?.dismiss()
                                    val phone = GlobalVariables.user?.team?.team_contact_tel ?: ""
                                    DialogUtils.telBottomPop(mActivity, phone)
                                },
                                onCancel = { view ->
                                    view?.dismiss()
                                }
                            ).show()
                        }
                    }

                    // Runs for success, 204 and every other code alike.
                    callBack()
                }
            })
    }


    override fun onResume() {
        super.onResume()
        try {
            // The width is the screen width minus 40dp. The forced unwraps on dialog and window
            // are inside the try, so a null throws and is only printed.
            dialog!!.window!!
                .setLayout(DisplayUtils.getScreenWidth() - 40.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchData() {
    }


    /**
     * The existing runnable is removed first, so repeated calls never leave two tick chains
     * running. The zero delay runs the first tick on the next loop pass.
     */
    fun setTime(time: Long): DetectingManageDiaLog {
        handler.removeCallbacks(runnable)
        this.time = time
        handler.postDelayed(runnable, 0)
        return this
    }

    fun setId(id: String): DetectingManageDiaLog {
        this.applyId = id
        return this
    }

    /**
     * Takes effect only if it is called before initViews runs, since the layout choice is made
     * there once.
     */
    fun setShowType(showType: Int): DetectingManageDiaLog {
        this.showType = showType
        return this
    }

    fun setCallBack(refresh: () -> Unit): DetectingManageDiaLog {
        this.callBack = refresh
        return this
    }
}
