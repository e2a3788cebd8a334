/*
 * Shows a dialog where the user enters a PIN-style code and passes each action to a listener
 * supplied by the caller. The caller builds it with newInstance, giving a Bundle whose "position"
 * and "isAlliance" entries are read during setup. The "isAlliance" flag sets the label of the
 * secondary text, whether it calls onCall or onSendVoice, and whether the tips are shown. The
 * listener must be set before any click, and setErrorMessage only works after initViews has bound
 * the views.
 */
package com.evsatro.views

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.goodiebag.pinview.Pinview
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.NoFastClickUtils
import com.qingyun.distributor.R

class ReceiptCodeDialog : BaseDialogFragment() {

    private lateinit var pinview: Pinview
    private lateinit var tvReacquire: TextView
    private lateinit var btnConfirm: Button
    private lateinit var tvError: TextView
    private lateinit var ivClose: ImageView
    /**
     * This is lateinit, so a click before setIReceiptClick or iReceiptClick assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: IReceiptCodeClick
    private lateinit var tvTips: TextView
    private var position: Int = 0
    private var isAlliance: Boolean = false

    companion object {
        fun newInstance(arg: Bundle): ReceiptCodeDialog {
            val dialog = ReceiptCodeDialog()
            dialog.arguments = arg
            return dialog
        }
    }

    override fun fetchData() {

    }

    override fun initVariables() {
        // Falls back to 0 when there are no arguments or the key is absent.
        position = arguments?.getInt("position") ?: 0
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The title feature is requested before the content is shown; if the dialog is null, the
        // window stays null and both window steps are skipped.
        val window = dialog?.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        arguments?.apply {
            isAlliance = getBoolean("isAlliance", false)
        }

        val view = inflater.inflate(R.layout.dialog_receipt_code, container, false)

        pinview = view.findViewById(R.id.pin_view)
        tvReacquire = view.findViewById(R.id.tv_reacquire)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        tvError = view.findViewById(R.id.tv_error)
        ivClose = view.findViewById(R.id.iv_close)
        tvTips = view.findViewById(R.id.tv_tips)

        this.view = view

        ivClose.setOnClickListener {
            dismiss()
        }

        btnConfirm.setOnClickListener {
            // The fast-click check is keyed by the view id, so repeated taps on the same button
            // are filtered separately from other buttons.
            if (!NoFastClickUtils.isFastClick(it.id)) {
                listener.onConfirm(pinview.value)
            }
        }

        if (isAlliance) {
            tvReacquire.text = "点击联系团队"
            tvReacquire.setOnClickListener {
                if (!NoFastClickUtils.isFastClick(it.id)) {
                    listener.onCall()
                }
            }
        } else {
            tvReacquire.text = "点击重新获取"
            tvReacquire.setOnClickListener {
                if (!NoFastClickUtils.isFastClick(it.id)) {
                    listener.onSendVoice()
                }
            }
        }
        // INVISIBLE keeps the tips' layout space, so the rest of the layout does not shift between
        // the two modes.
        tvTips.visibility = if (isAlliance) View.INVISIBLE else View.VISIBLE
        // New entry clears any previous error text and brings back the blue border that
        // setErrorMessage replaced with red.
        pinview.setPinViewEventListener { pinView, _ ->
            tvError.text = ""
            pinView.setPinBackgroundRes(R.drawable.bg_corner_5dp_solid_white_stroke_blue)
        }
    }

    /**
     * This reads lateinit views, so it must not be called before initViews has run.
     */
    fun setErrorMessage(msg: String?) {
        tvError.text = msg
        pinview.setPinBackgroundRes(R.drawable.bg_corner_5dp_solid_white_stroke_red)
    }

    interface IReceiptCodeClick {
        fun onSendVoice()
        fun onConfirm(receiveCode: String)
        /**
         * The default empty body means callers that never show alliance mode need not implement
         * this.
         */
        fun onCall() {}
    }

    fun setIReceiptClick(listener: IReceiptCodeClick) {
        this.listener = listener
    }

    var iReceiptClick: IReceiptCodeClick
        get() = listener
        /**
         * The setter is renamed because its JVM signature would otherwise clash with
         * setIReceiptClick.
         */
        @JvmName("assignIReceiptClick") set(value) { listener = value }
}
