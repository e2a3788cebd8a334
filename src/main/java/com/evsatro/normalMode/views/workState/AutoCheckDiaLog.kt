/*
 * Shows a non-cancelable dialog that asks the user to take a photo for a work check, with an
 * optional countdown, and then submits the photo through WorkCheckViewModel. The caller sets
 * WorkCheckData before the dialog is shown. initViews copies that data into the view model, starts
 * the countdown and wires the cancel and photo buttons. A successful camera upload puts its URL
 * into selectPicList, closes the dialog and calls submitCheck, which picks the request by
 * checkStage. fetchData binds the view model's countdown text to the layout.
 */
package com.evsatro.normalMode.views.workState

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.example.runfastpeisong.databinding.AutoDetectionDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks

class AutoCheckDiaLog : BaseDialogFragment() {

    private val viewModel: WorkCheckViewModel by viewModels()
    private var binding: AutoDetectionDialogBinding? = null

    /**
     * Copied into the view model only in initViews, so it must be set before the dialog builds its
     * views.
     */
    private var workCheckData: WorkCheckData? = null
    private var listener: WorkCheckListener? = null

    private val imageUploader = ImageUploader()
    /**
     * Holds at most one URL: each successful upload clears the list and adds its URL, and
     * submitCheck sends the list joined with commas.
     */
    private val selectPicList = ArrayList<String>()


    fun setWorkCheckData(workCheckData: WorkCheckData) {
        this.workCheckData = workCheckData
    }

    fun setListener(listener: WorkCheckListener) {
        this.listener = listener
    }

    /**
     * Does nothing until the dialog's root view is attached; before that, the first countdown
     * comes from expireTime in initViews.
     */
    fun setCountDown(time: Long) {
        if (binding?.root?.isAttachedToWindow == true) {
            viewModel.startCountDown(time)
        }
    }


    override fun initVariables() {
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置不可取消
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        binding = AutoDetectionDialogBinding.inflate(inflater, container, false)
        view = binding!!.root
        viewModel.workCheckData = workCheckData
        // A null, zero or negative expireTime starts no countdown.
        workCheckData?.expireTime?.let {
            if (it > 0) viewModel.startCountDown(it)
        }

        binding!!.apply {

            // 根据检测阶段更新标题
            tvTitle.text = when (viewModel.workCheckData?.checkStage) {
                1 -> "上线检测"
                2 -> "下线检测"
                3 -> "在线检测"
                else -> ""
            }

            ivCancel.setOnClickListener {
                dismiss()
                // isFromManager must be exactly false, so a null value skips this; for stage 3 the
                // photo flag is cleared and the detection dialog is shown again.
                if (viewModel.workCheckData?.checkStage == 3 && workCheckData?.isFromManager == false) {
                    DetectionUtils.getInstance().isCheckPhoto = false
                    DetectionUtils.getInstance().showDiaLog()
                }
            }

            tvTakePhoto.throttleClicks {
                // Same stage 3 and non-manager test as cancel, but the flag is set to true before
                // the camera opens.
                if (workCheckData?.checkStage == 3 && workCheckData?.isFromManager == false) {
                    DetectionUtils.getInstance().isCheckPhoto = true
                }
                imageUploader.uploadImageFromCamera(mActivity, object : IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    override fun onSuccess(url: String) {
                        //必须要有照片
                        val need_auth_photo = GlobalVariables.user?.need_auth_photo ?: ""
                        // Only when need_auth_photo is "1" does an empty URL block submission; the
                        // dialog then stays open.
                        if ("1" == need_auth_photo && url.isEmpty()) {
                            shortToast("请上传照片凭证")
                            return
                        }

                        selectPicList.apply {
                            clear()
                            add(url)
                        }

                        dismiss()
                        submitCheck()
                    }

                    override fun onFail(error: String) {
                        CommonUtils.toast(error)
                    }

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                }, "person")
            }
        }
    }

    override fun fetchData() {
        // Any empty text hides the countdown label, and any non-empty text shows it.
        viewModel.countDownText.observe(this) {
            binding!!.countdown.text = it
            binding!!.countdown.isVisible = it.isNotEmpty()
        }
    }


    private fun submitCheck() {
        // 调用对应接口完成打卡
        when (viewModel.workCheckData?.checkStage) {
            // Stages 1 and 2 share changeState, stage 3 uses updateOnlineStageState, and any other
            // stage submits nothing; the first lambda shows the progress dialog and the second
            // hides it.
            1, 2 -> {
                viewModel.changeState(
                    mActivity,
                    "", selectPicList.joinToString(","),"",
                    {
                       showProgressDialog()
                    }, {
                        dismissProgressDialog()
                    })
            }

            3 -> {
                viewModel.updateOnlineStageState(mActivity,"", selectPicList.joinToString(","),"",{
                    showProgressDialog()
                },{
                    dismissProgressDialog()
                    // Only the stage 3 path clears the list after its request.
                    selectPicList.clear()
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Width is screen width minus 40dp, applied on each resume; a null dialog or window
            // throws here and is only printed.
            dialog!!.window!!
                .setLayout(DisplayUtils.getScreenWidth() - 40.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }

}
