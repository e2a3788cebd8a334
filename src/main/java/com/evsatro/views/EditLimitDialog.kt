/*
 * Edits an order-holding limit in a dialog. newInstance seeds the current value and the maximum.
 * onViewCreated makes the window full width with side padding, pre-fills the field and strips a
 * leading zero as the user types. On confirm it checks the number and passes the trimmed text to
 * the listener set through setOnConfirmListener. That listener must be set before confirm is
 * tapped, or the value is dropped while the dialog still closes.
 */
package com.evsatro.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.DialogEditLimitBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.util.CommonUtils
import com.evsatro.util.getPx
import com.qingyun.distributor.R

/**
 * 编辑限制对话框
 */
class EditLimitDialog : BaseDialogViewBindFragment<DialogEditLimitBinding>() {
    
    private var confirmListener: ((String) -> Unit)? = null
    private var currentLimit: String = ""
    /**
     * A maxLimit of "0", or one that does not parse, means no cap was given, so the 0..999 range
     * applies instead of 1..max.
     */
    private var maxLimit: String = "0"
    
    companion object {
        fun newInstance(currentLimit: String, maxLimit: String): EditLimitDialog {
            val dialog = EditLimitDialog()
            // Values go into plain fields before the dialog is shown, and onViewCreated reads them
            // when building the view.
            dialog.currentLimit = currentLimit
            dialog.maxLimit = maxLimit
            return dialog
        }
    }
    
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogEditLimitBinding {
        return DialogEditLimitBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.window?.decorView?.setPadding(30.getPx(), 0, 30.getPx(), 0)
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams

        binding.etLimit.setText(currentLimit)
        // Puts the cursor after the pre-filled text.
        binding.etLimit.setSelection(currentLimit.length)
        
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.etLimit.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = s.toString()
                if (str.isEmpty()) return
                // 去掉开头多余的 0
                if (str.startsWith("0") && str.length > 1) {
                    // One leading zero is dropped per pass, and setText fires onTextChanged again,
                    // so "007" becomes "07" and then "7". A lone "0" is kept.
                    val replace = str.substring(1)
                    binding.etLimit.setText(replace)
                    binding.etLimit.setSelection(replace.length)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        
        binding.tvConfirm.setOnClickListener {
            val content = binding.etLimit.text.toString().trim()
            if (content.isEmpty()) {
                CommonUtils.toast("请输入持单量")
                return@setOnClickListener
            }

            // Text that does not parse, or overflows Int, counts as -1 and is rejected.
            val inputNum = content.toIntOrNull() ?: -1
            val maxNum = maxLimit.toIntOrNull() ?: 0
            
            // With no cap, "0" passes, while "1000" or unparseable text (-1) is rejected.
            if (maxNum == 0 && !(inputNum in 0..999)) {
                CommonUtils.toast("请输入正确的数值(0-999)")
                return@setOnClickListener
            }
            
            // With a cap of 5, "0" and "6" are rejected, and "1" through "5" pass.
            if (maxNum != 0 && inputNum !in 1..maxNum) {
                CommonUtils.toast("请输入正确的数值(1-$maxNum)")
                return@setOnClickListener
            }
            
            // The listener gets the trimmed string, not the parsed Int. If no listener is set,
            // nothing is sent but the dialog still closes.
            confirmListener?.invoke(content)
            dismiss()
        }
    }

    fun setOnConfirmListener(listener: (String) -> Unit) {
        confirmListener = listener
    }
    

}
