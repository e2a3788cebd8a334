/*
 * Shows a non-cancelable dialog where a user takes photos and writes a reason for a work-state
 * check, then submits them for the stage found in the check data. Callers hand in the check data
 * before the dialog is shown; initViews copies it into the view model, starts any countdown, and
 * sets the title and hint for the stage. Photos from the camera are uploaded one at a time, and
 * their URLs go into a list that the grid adapter and submitCheck share. The submit button ends in
 * one of two view-model calls, chosen by stage 1 or 2 versus stage 3.
 */
package com.evsatro.normalMode.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.example.runfastpeisong.databinding.InlineDetectionDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.normalMode.views.workState.WorkCheckData
import com.evsatro.normalMode.views.workState.WorkCheckListener
import com.evsatro.normalMode.views.workState.WorkCheckViewModel
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.DetectionUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.dp2px
import com.evsatro.util.shortToast
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class ManualCheckDiaLog : BaseDialogFragment() {


    private var binding: InlineDetectionDialogBinding? = null
    private var workCheckData: WorkCheckData? = null
    private var listener: WorkCheckListener? = null

    private val viewModel by viewModels<WorkCheckViewModel>()


    /**
     * Must be called before the dialog's views are built, because initViews reads workCheckData
     * only once.
     */
    fun setWorkCheckData(workCheckData: WorkCheckData) {
        this.workCheckData = workCheckData
    }

    fun setListener(listener: WorkCheckListener) {
        this.listener = listener

    }

    /**
     * Restarts the countdown only while the dialog's root view is attached; otherwise the call is
     * ignored and only expireTime from initViews applies.
     */
    fun setCountDown(time: Long) {
        if(binding?.root!=null && binding!!.root.isAttachedToWindow){
            viewModel.startCountDown(time)
        }
    }

    override fun initVariables() {

    }

    override fun initViews(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled by back or by an outside touch, so it closes only through
        // the cancel and submit handlers.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // The view model gets the data before any countdown starts, and later stage checks read it
        // from there.
        viewModel.workCheckData = workCheckData
        // An expireTime of zero or less, or a null one, starts no countdown.
        workCheckData?.expireTime?.let {
            if (it > 0) viewModel.startCountDown(it)
        }
        binding = InlineDetectionDialogBinding.inflate(inflater, container, false)
        view = binding!!.root

        //取消
        binding!!.tvCancel.throttleClicks {
            dismiss()
            // This applies only to stage 3 with isFromManager exactly false; a null isFromManager
            // does not match. The detection flag is cleared and the detection dialog is shown
            // again.
            if (viewModel.workCheckData?.checkStage == 3 && workCheckData?.isFromManager == false) {
                DetectionUtils.getInstance().isCheckPhoto = false
                DetectionUtils.getInstance().showDiaLog()
            }
        }
        //提交
        binding!!.tvUpdate.throttleClicks {
            // With no logged-in user this falls back to an empty string, so no photo is required.
            val authPhoto = GlobalVariables.user?.need_auth_photo ?: ""
            if ("1" == authPhoto && selectPicList.isEmpty()) {
                "请上传照片凭证".shortToast()
                return@throttleClicks
            }
            dismiss()
            submitCheck()
        }
        val checkState = viewModel.workCheckData?.checkStage
        var title = ""
        var hint = ""
        // A stage other than 1, 2 or 3 leaves the title and hint empty.
        when (checkState) {
            1 -> {
                title = "上线检测"
                hint = "未拍照检测则禁止上线，若检测不符合团队要求可能受到惩罚"
            }

            2 -> {
                title = "下线检测"
                hint = "若未拍照或检测不符合团队要求可能受到惩罚"
            }

            3 -> {
                title = "在线检测"
                hint = "请在规定的时间内拍照，若未拍照可能受到惩罚"
            }
        }
        binding!!.tvTitle.text = title
        binding!!.tipContent.text = hint
        binding!!.etReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The tip appears only when the text is exactly 50 characters long; at any other
                // length it stays invisible but keeps its space.
                if (s.toString().length == 50) {
                    binding!!.tvTips.visibility = View.VISIBLE
                } else {
                    binding!!.tvTips.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The adapter and this fragment share selectPicList, so every change to the list is
        // followed by notifyDataSetChanged.
        picAdapter = PicAdapter(requireContext(), selectPicList, object : OnPicSelectListener {
            override fun openImageBrowser(position: Int) {
                PicUtils.openImageBrowser(
                    requireContext(),
                    selectPicList,
                    binding!!.gvPic,
                    position
                )
            }

            override fun deletePic(position: Int) {
                selectPicList.removeAt(position)
                picAdapter!!.notifyDataSetChanged()
            }

            override fun selectPics() {
                // For an online check that is not from a manager, the detection flag is set before
                // the camera opens.
                if (viewModel.workCheckData?.checkStage == 3 && workCheckData?.isFromManager == false) {
                    DetectionUtils.getInstance().isCheckPhoto = true
                }
                imageUploader.uploadImageFromCamera(requireContext(), object : IImageUploader {
                    override fun onStart() {
                        showProgressDialog()
                    }

                    // Each successful upload adds one URL to the end of the shared list.
                    override fun onSuccess(url: String) {
                        selectPicList.add(url)
                        picAdapter!!.notifyDataSetChanged()
                    }

                    override fun onFail(error: String) = CommonUtils.toast(error)

                    override fun onFinish() {
                        dismissProgressDialog()
                    }
                }, "person")
            }
        })


        picAdapter!!.setUploadImgRes(R.drawable.upload_pic_white)
        binding!!.gvPic.adapter = picAdapter
    }


    /**
     * Reads the reason with whitespace trimmed and joins the photo URLs with commas, so ["a","b"]
     * becomes "a,b" and an empty list becomes "". Any stage other than 1, 2 or 3 sends nothing.
     */
    private fun submitCheck() {
        val reason = binding!!.etReason.text.toString().trim()
        when (viewModel.workCheckData?.checkStage) {
            1, 2 -> {
                viewModel.changeState(
                    mActivity, reason,
                    selectPicList.joinToString(",")
                    , "", { showProgressDialog() }, { dismissProgressDialog() })
            }

            3 -> {
                Log.d("reason", "${selectPicList.joinToString(",")}---${reason}")
                viewModel.updateOnlineStageState(
                    mActivity,
                    reason,
                    selectPicList.joinToString(",")
                    , "", { showProgressDialog() }, { dismissProgressDialog(); selectPicList.clear() })
            }
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Sets the width to the screen width minus 40dp; any exception is only printed, so the
            // dialog keeps its default size.
            dialog!!.window!!.setLayout(DisplayUtils.getScreenWidth() - dp2px(40), WindowManager.LayoutParams.WRAP_CONTENT)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun fetchData() {
        // An empty countdown text hides the view entirely, and any other text shows it.
        viewModel.countDownText.observe(this) {
            binding!!.countdown.text = it
            binding!!.countdown.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destroy()
    }

    private var picAdapter: PicAdapter? = null
    /**
     * Holds the uploaded URLs in the order they were taken, from the camera callback until
     * submission.
     */
    private val selectPicList: ArrayList<String> = ArrayList()
    private val imageUploader = ImageUploader()
}
