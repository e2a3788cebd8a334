/*
 * A dialog fragment for entering a transfer amount; on confirm it passes the entered text to
 * transferListener. transferData must be set before the view is created, because transfer_count in
 * it picks the mode. With "0", a fixed fee is shown in a disabled field. Any other value, with
 * "-1" shown as unlimited, allows editing through plus and minus buttons and a decimal input
 * filter. A text watcher caps values above 50. Cancel and confirm both hide the keyboard and then
 * dismiss.
 */
package com.evsatro.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogTransferBinding
import com.evsatro.base.BaseDialogViewBindFragment
import com.evsatro.util.DecimalDigitsInputFilter

@Suppress("UNREACHABLE_CODE")
class TransferDialog : BaseDialogViewBindFragment<DialogTransferBinding>() {

    /**
     * Read only in onViewCreated, so assigning it after the view exists changes nothing on screen.
     */
    var transferData: JSONObject? = null
    var transferListener: ((String) -> Unit)? = null
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTransferBinding {
        return DialogTransferBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null object or a missing key gives "0", which selects the used-up branch.
        var count = transferData?.getString("transfer_count") ?: "0"
        binding.tvCount.text = if (count=="-1") "不限次数" else count
        var money = transferData?.getString("courier_transfer_fee") ?: "0"
        if (count == "0") {
            //不能转单 并且 显示收费
            binding.ivAdd.alpha = 0f
            binding.ivSub.alpha = 0f
            binding.editTextNumber.isEnabled = false
            binding.tvCount.visibility = View.GONE
            binding.tvCountTitle.visibility = View.GONE
            // The fee is set before the text watcher is added further down, so a fee above 50 is
            // not capped.
            binding.editTextNumber.setText(money)
            binding.tvHint.text = "当前您的转单次数已用尽，需要支付${money}元转单费，转单成功后转单费用从资金里扣除"
        } else {
            //可以转单 转单单次最多50
            binding.editTextNumber.setText("0")
            // Assigning filters replaces any input filters set by the layout.
            binding.editTextNumber.filters = arrayOf<InputFilter>(
                DecimalDigitsInputFilter(6, 1)
            )
            binding.editTextNumber.setOnClickListener {
                // 当 EditText 被点击时，重新允许编辑
                binding.editTextNumber.isCursorVisible = true
                binding.editTextNumber.isFocusableInTouchMode = true
            }
            //点击增加数量
            binding.ivAdd.setOnClickListener {
                // Text that does not parse counts as 0, and Float.toString writes results such as
                // "1.0".
                val currentNumber = binding.editTextNumber.text.toString().toFloatOrNull() ?: 0f
                val newNumber = currentNumber + 1f
                binding.editTextNumber.setText(newNumber.toString())
            }
            //点击减少数量
            binding.ivSub.setOnClickListener {
                val currentNumber = binding.editTextNumber.text.toString().toFloatOrNull() ?: 0f
                if (currentNumber > 0f) {
                    // A value below 1 is clamped, e.g. 0.5 minus 1 gives -0.5, which becomes 0.0.
                    val newNumber = (currentNumber - 1f).coerceAtLeast(0f)
                    binding.editTextNumber.setText(newNumber.toString())
                }
            }
        }
        binding.editTextNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //转单单次最多50限制
                val newText = s?.toString()
                if (newText != null) {
                    val number = newText.toFloatOrNull()
                    if (number != null) {
                        if (number > 50f) {
                            // This setText calls afterTextChanged again with "50.0", which is not
                            // above 50 and hides the tip. The next lines then move the cursor to
                            // the end and show the tip again, so it ends visible.
                            binding.editTextNumber.setText("50.0")
                            binding.editTextNumber.setSelection(binding.editTextNumber.text.length)
                            binding.tvTips.visibility = View.VISIBLE
                        }else{
                            binding.tvTips.visibility = View.GONE
                        }
                    }
                }
            }

        })
        binding.tvCancel.setOnClickListener {
            closeKeyboard()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // The field text is passed as it is, e.g. "12.5" or an empty string.
            val num = binding.editTextNumber.text.toString()
            transferListener?.invoke(num)
            closeKeyboard()
            dismiss()
        }
    }

    private fun closeKeyboard() {
        // The window token is null when the field is not attached to a window; hiding is then
        // skipped.
        if (binding.editTextNumber.windowToken != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.editTextNumber.windowToken, 0)
        }
    }
}
