/*
 * Shows a dialog for setting or clearing an exception mark on an order. newInstance stores a
 * status in the arguments, onCreateView reads it back, and initView uses it to pick one of two
 * sets of texts for the title, the three preset-reason buttons and the confirm button. Tapping a
 * preset highlights it and copies its label into the editable reason field. Confirming with a
 * non-empty reason passes that reason to the listener's onMark for status 0 or 2, and to onCancel
 * for any other status.
 */
package com.evsatro.transit.views

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

/**
 * 订单异常打标页面
 *
 */
class ExceptionDialog : DialogFragment(), View.OnClickListener {
    /**
     * Set only through setOnExceptionListener and dereferenced with !! on confirm, so it must be
     * set before a non-empty reason can be confirmed.
     */
    private var listener: IExceptionDialog? = null
    private lateinit var view: View
    private lateinit var mActivity: Activity

    private var tvTitle: TextView? = null
    private var etReason: EditText? = null
    private var tvButton1: TextView? = null
    private var tvButton2: TextView? = null
    private var tvButton3: TextView? = null
    private var btnConfirm: Button? = null

    /**
     * Status from newInstance: 0 and 2 select marking mode, and every other value selects removal
     * mode.
     */
    private var abnormal_status: Int = 0

    companion object {
        private const val ARG_PARAM = "param_key"
        /**
         * Keeping the status in the arguments bundle lets the framework hand it back when the
         * fragment is recreated, because onCreateView rereads it from there.
         */
        fun newInstance(abnormal_status: Int): ExceptionDialog {
            val fragment = ExceptionDialog()
            val bundle = Bundle()
            bundle.putInt(ARG_PARAM, abnormal_status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removing the title bar and making the window background transparent lets the inflated
        // layout supply the dialog's visible shape.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflated once per instance and reused while it has no parent; a view still held by an
        // earlier dialog window is inflated afresh.
        if (!::view.isInitialized || view.parent != null) {
            view = inflater.inflate(R.layout.dialog_exception, container)
        }
        // This is read on every view creation, before onViewCreated calls initView, which chooses
        // its texts from this value.
        abnormal_status = requireArguments().getInt(ARG_PARAM)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Binds the views and registers this class as the click handler for all four buttons, so every
     * tap is routed through onClick.
     */
    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        etReason = view.findViewById(R.id.et_reason)
        tvButton1 = view.findViewById(R.id.tv_button_1)
        tvButton1!!.setOnClickListener(this)
        tvButton2 = view.findViewById(R.id.tv_button_2)
        tvButton2!!.setOnClickListener(this)
        tvButton3 = view.findViewById(R.id.tv_button_3)
        tvButton3!!.setOnClickListener(this)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnConfirm!!.setOnClickListener(this)

        // This uses the same status test as the confirm branch in onClick, so the texts shown and
        // the listener method called stay matched.
        if (abnormal_status == 0 || abnormal_status == 2) {
            tvTitle!!.text = "标记异常单"
            btnConfirm!!.text = "确认标记"
            tvButton1!!.text = "货物丢失"
            tvButton2!!.text = "货物被损坏"
            tvButton3!!.text = "货物分拣错误导致误送"
        } else {
            tvTitle!!.text = "解除标记异常单"
            btnConfirm!!.text = "确认解除"
            tvButton1!!.text = "已找到丢失货物"
            tvButton2!!.text = "已联系商家重做"
            tvButton3!!.text = "货物已送达"
        }
    }

    /**
     * Resets all three presets to the grey stroked style, then highlights the one at index and
     * overwrites the reason field with its label, discarding anything typed; for example, index 1
     * highlights tvButton2 and copies its text.
     */
    private fun changeBg(index: Int) {
        val views = listOf(tvButton1!!, tvButton2!!, tvButton3!!)
        views.forEach {
            it.setTextColor(colorResources(R.color.text_grey2))
            it.setBackgroundResource(R.drawable.bg_corner_3dp_stroke_grey)
        }
        views[index].setTextColor(colorResources(com.example.tencent_map.R.color.white))
        views[index].setBackgroundResource(R.drawable.bg_corner_3dp_gradient_red)
        etReason!!.setText(views[index].text.toString())
    }

    /**
     * The three preset ids map to indexes 0, 1 and 2 in changeBg's list; confirm branches on the
     * same status test as initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_button_1 -> {
                changeBg(0)
            }
            R.id.tv_button_2 -> {
                changeBg(1)
            }
            R.id.tv_button_3 -> {
                changeBg(2)
            }
            R.id.btn_confirm -> {
                if (abnormal_status == 0||abnormal_status==2){
                    // Only an empty field is rejected; text made only of spaces is passed on to
                    // the listener.
                    if (etReason!!.text.toString().isEmpty()){
                        CommonUtils.toast("请填写异常描述")
                        return
                    }
                    listener!!.onMark(etReason!!.text.toString())
                }else{
                    if (etReason!!.text.toString().isEmpty()){
                        CommonUtils.toast("请填写解除理由")
                        return
                    }
                    listener!!.onCancel(etReason!!.text.toString())
                }
            }
        }
    }

    fun setOnExceptionListener(listener: IExceptionDialog) {
        this.listener = listener
    }

    interface IExceptionDialog {
        fun onMark(desc: String)
        fun onCancel(desc: String)
    }

}
