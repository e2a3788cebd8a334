/*
 * Shows a dialog where the user picks one of two preset exception reasons or types their own, then
 * hands the final reason to a host-supplied listener. Picking the first preset asks the listener
 * to run a meal-out check asynchronously. That result is stored and, when the check failed, shown
 * and used to block confirmation. The host must call setOnExceptionListener before any button is
 * tapped, because every click path dereferences the listener.
 */
package com.evsatro.normalMode.views

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogEditExceptionBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.normalMode.activities.main.CheckMealOut
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class EditExceptionDialog : BaseDialogFragment(), View.OnClickListener {
    private var binding: DialogEditExceptionBinding? = null
    private var listener: IEditException? = null
    /**
     * Last result from the first preset's check, or null; confirm is refused while this holds a
     * result whose checkStatus is false.
     */
    private var checkMealOut: CheckMealOut? = null

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = DialogEditExceptionBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Assigns the inflated root only when the base class has no view yet, so an existing view
        // is kept.
        if (view == null) {
            view = binding!!.root
        }


        binding!!.tvButton1.setOnClickListener(this)
        binding!!.tvButton2.setOnClickListener(this)
        binding!!.btnConfirm.setOnClickListener(this)
    }

    /**
     * Starts with the check-result panel hidden and no stored result.
     */
    override fun initVariables() {
        setCheckMealOutDesc(null)
    }

    override fun fetchData() {
    }

    /**
     * Acts as a two-button radio group where index 0 selects tvButton1 and index 1 selects
     * tvButton2. Both buttons are reset to the grey outline, then the chosen one gets white text
     * on the gradient. Its label also overwrites whatever was typed in etReason.
     */
    private fun changeBg(index:Int){
        val tvArray = arrayOf<TextView>(binding!!.tvButton1,binding!!.tvButton2)
        for(i in tvArray.indices){
            val textView = tvArray[i]
            textView.setTextColor(colorResources(R.color.text_grey2))
            textView.setBackgroundResource(R.drawable.bg_corner_3dp_stroke_grey)
        }
        tvArray[index].setTextColor(colorResources(com.example.tencent_map.R.color.white))
        tvArray[index].setBackgroundResource(R.drawable.bg_corner_3dp_gradient_main)
        binding?.etReason?.setText(tvArray[index].text.toString())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                // Blocks submission only after a check has reported checkStatus false; tapping the
                // second preset clears the stored result and unblocks it.
                if(null != checkMealOut && checkMealOut!!.checkStatus==false){
                    CommonUtils.toast("提交失败")
                    return
                }

                // Falls back to an empty string when the binding or field is gone, so the
                // emptiness check below also covers that case.
                val et = binding?.etReason?.text ?: ""
                if (et.isEmpty()) {
                    CommonUtils.toast("请填写异常原因")
                    return
                }

                listener!!.onConfirm(et.toString())

            }

            R.id.tv_button_1 -> {
                // Highlight and reason text change only when the listener calls back, so the
                // selection waits on the check; a failed check clears any earlier result.
                listener!!.checkMealOut(object :CheckMealOutCallBack{
                    override fun onSuccess(checkMealOut: CheckMealOut) {
                        setCheckMealOutDesc(checkMealOut)
                        changeBg(0)
                    }

                    override fun onFail() {
                        setCheckMealOutDesc(null)
                        changeBg(0)
                    }

                })
            }

            R.id.tv_button_2 -> {
                setCheckMealOutDesc(null)
                changeBg(1)
            }
        }
    }

    /**
     * Both branches store the argument. The panel is visible only when checkStatus is exactly
     * false; a passing or null-status result, or null, leaves it hidden with empty text.
     */
    private fun setCheckMealOutDesc(checkMealOut: CheckMealOut?){
        if(checkMealOut != null && checkMealOut.checkStatus == false){
            this.checkMealOut = checkMealOut
            binding?.llCheckMealOutDesc?.visibility = View.VISIBLE
            binding?.checkMealOutDesc?.text = checkMealOut.desc
        }else{
            this.checkMealOut = checkMealOut
            binding?.llCheckMealOutDesc?.visibility = View.GONE
            binding?.checkMealOutDesc?.text = ""
        }
    }

    fun setOnExceptionListener(listener: IEditException) {
        this.listener = listener
    }

    interface IEditException {
        fun onConfirm(reason: String)

        fun checkMealOut(callBack:CheckMealOutCallBack)
    }


    interface CheckMealOutCallBack{
        fun onSuccess(checkMealOut: CheckMealOut)
        fun onFail()
    }
}
