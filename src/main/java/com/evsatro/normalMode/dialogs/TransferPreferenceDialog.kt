/*
 * Shows a bottom dialog for choosing between a site mode and a scan mode, stored under the
 * "transfer_preference" key. The stored value is loaded into changePreference when the dialog is
 * created. Taps on either option only change that field and recolour the options. Only Confirm
 * writes the value back and then calls onBtnConfirmClickListener, so closing without Confirm
 * leaves the stored value unchanged.
 */
package com.evsatro.normalMode.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.DialogTransferPreferenceBinding
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks

class TransferPreferenceDialog(context: Context) : Dialog(context, com.qingyun.distributor.R.style.BottomDialog) {

    private lateinit var binding: DialogTransferPreferenceBinding
    /**
     * Holds the pending choice, which must match the strings compared in updateUI exactly,
     * including the uppercase "SCAN".
     */
    private var changePreference = ""
    var onBtnConfirmClickListener:(()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogTransferPreferenceBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 设置底部显示
        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        initViews()
        initListeners()
    }

    private fun initViews(){
        // Falls back to site mode both when the key is absent and when the util returns null.
        changePreference = SharedPreferenceUtil.getString("transfer_preference","transfer_preference_site") ?: "transfer_preference_site"
        updateUI()
    }

    private fun initListeners(){
        binding.tvPreferenceSite.throttleClicks{
            changePreference = "transfer_preference_site"
            updateUI()
        }
        binding.tvPreferenceScan.throttleClicks{
            changePreference = "transfer_preference_SCAN"
            updateUI()
        }
        binding.btnConfirm.throttleClicks{
            // The value is written even if the choice is unchanged, and the write happens before
            // the callback runs.
            SharedPreferenceUtil.putString("transfer_preference",changePreference)
            onBtnConfirmClickListener?.invoke()
            dismiss()
        }
    }

    private fun updateUI(){
        val colorBlue = colorResources(com.qingyun.distributor.R.color.color_1f93ff) // 颜色1
        val colorDark333333 = colorResources(com.qingyun.distributor.R.color.color_333333) // 颜色2
        // The matching option turns blue and the other turns color_333333. A stored value equal to
        // neither string leaves both options unhighlighted, and Confirm then saves that value back
        // as it was.
        binding.tvPreferenceSite.setTextColor(if (changePreference == "transfer_preference_site") colorBlue else colorDark333333)
        binding.tvPreferenceScan.setTextColor(if (changePreference == "transfer_preference_SCAN") colorBlue else colorDark333333)
    }
}
