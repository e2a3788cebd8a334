/*
 * Shows a dialog that cannot be cancelled by back or an outside tap, with a reason field and a
 * grid of camera photos. The title and hint depend on whether the current user's state is "-1".
 * Each successful upload appends its URL to selectPicList, the same list PicAdapter displays, so
 * every change to it is followed by notifyDataSetChanged. The update button hands the trimmed
 * reason and a copy of the photos to the listener registered through setIChangeState, and the
 * dialog stays open. Dismissing clears the text and photos, so a reused instance opens empty.
 */
package com.evsatro.normalMode.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.example.runfastpeisong.databinding.DialogChangeStateBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.image.imageUploader.IImageUploader
import com.evsatro.image.imageUploader.ImageUploader
import com.evsatro.pic.OnPicSelectListener
import com.evsatro.pic.PicAdapter
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.PicUtils
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class ChangeStateDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Stays null until setIChangeState is called; while it is null, the update button does
     * nothing.
     */
    private var listener: IChangeState? = null
    var picAdapter: PicAdapter? = null
    /**
     * Shared by reference with PicAdapter and the image browser, and changed in place.
     */
    val selectPicList = ArrayList<String>()
    private val imageUploader = ImageUploader()

    /**
     * Inflated on first access, then reused for the life of this dialog instance, so onDismiss
     * clears the same views that initViews set up.
     */
    private val binding: DialogChangeStateBinding by lazy {
        DialogChangeStateBinding.inflate(layoutInflater)
    }

    override fun initVariables() {

    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Removes the title bar and makes the window background transparent, so only the layout's
        // own background is visible.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both turned off, only the cancel button or a code call to dismiss closes the
        // dialog.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)

        view = binding.root
        binding.tvCancel.setOnClickListener(this)
        binding.tvUpdate.setOnClickListener(this)

        val title: String
        val content: String
        // state 为 "-1" 时做上线检测，否则做下线检测
        if (GlobalVariables.user?.state == "-1") {
            title = "上线检测"
            content = "未拍照检测则禁止上线，若检测不符合团队要求可能受到惩罚"
        } else {
            title = "下线检测"
            content = "若未拍照或检测不符合团队要求可能受到惩罚"
        }
        binding.tvTitle.text = title
        binding.tipContent.text = content

        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The tip shows only at exactly 50 characters: 49 hides it, 50 shows it.
                if (s.toString().length == 50) {
                    binding.tvTips.visibility = View.VISIBLE
                } else {
                    binding.tvTips.visibility = View.INVISIBLE
                }
            }
        })

        picAdapter =
            PicAdapter(requireContext(), selectPicList, object : OnPicSelectListener {
                // 打开图片浏览
                override fun openImageBrowser(position: Int) {
                    PicUtils.openImageBrowser(
                        requireContext(),
                        selectPicList,
                        binding.gvPic,
                        position
                    )
                }

                override fun deletePic(position: Int) {
                    // The adapter's position indexes selectPicList directly, so the list and the
                    // adapter must stay in step.
                    selectPicList.removeAt(position)
                    picAdapter!!.notifyDataSetChanged()
                }

                override fun selectPics() {
                    imageUploader.uploadImageFromCamera(
                        requireContext(),
                        object : IImageUploader {
                            // onStart and onFinish bracket the upload with the progress dialog
                            // whether it succeeds or fails.
                            override fun onStart() {
                                showProgressDialog()
                            }

                            override fun onSuccess(url: String) {
                                // Each successful upload adds one URL; a failure only shows a
                                // toast.
                                selectPicList.add(url)
                                picAdapter!!.notifyDataSetChanged()

                            }

                            override fun onFail(error: String) {
                                CommonUtils.toast(error)
                            }

                            override fun onFinish() {
                                dismissProgressDialog()
                            }
                        }, "person"
                    )
                }
            })
        picAdapter!!.setUploadImgRes(R.drawable.upload_pic_white)
        binding.gvPic.adapter = picAdapter
    }

    override fun fetchData() {

    }

    override fun onResume() {
        super.onResume()
        try {
            // Width is the screen width minus 40dp in pixels. For example, if 40dp is 120px on a
            // 1080px screen, the width is 960px. A null dialog or window makes the !! calls throw,
            // and the catch only logs it.
            dialog!!.window!!.setLayout(
                DisplayUtils.getScreenWidth() - 40.dp2px(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }

            R.id.tv_update -> {
                // The local copy allows a smart cast to non-null, which a mutable property does
                // not allow.
                val listener = listener
                if (listener != null) {
                    // Strips characters up to and including the space from both ends, control
                    // characters included.
                    val string = binding.etReason.text.toString().trim { it <= ' ' }
                    // Passes a copy, so clearing selectPicList on dismiss does not empty the list
                    // the listener received.
                    listener.onChange(string, ArrayList(selectPicList))
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the state before calling super, so the next show starts with no reason and no
        // photos.
        binding.etReason.setText("")
        selectPicList.clear()
        picAdapter!!.notifyDataSetChanged()
        super.onDismiss(dialog)
    }

    fun setIChangeState(listener: IChangeState?) {
        this.listener = listener
    }

    interface IChangeState {
        /**
         * Receives the trimmed reason and the uploaded image URLs in the order they were added.
         */
        fun onChange(reason: String, imageString:ArrayList<String>)
    }
}
