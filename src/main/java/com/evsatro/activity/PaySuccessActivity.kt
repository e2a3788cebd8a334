/*
 * Shows a payment-success screen whose header back button, confirm button and system back key all
 * close it the same way, through back(), which hands RESULT_OK to the calling activity.
 */
package com.evsatro.activity

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityPaySuccessBinding
import com.evsatro.base.BaseViewBindActivity

class PaySuccessActivity : BaseViewBindActivity<ActivityPaySuccessBinding>() {

    companion object {
        const val PAY: Int = 10001
    }

    private val mHandler = Handler(Looper.getMainLooper())

    override fun getViewBinding(inflater: LayoutInflater): ActivityPaySuccessBinding {
        return ActivityPaySuccessBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.tvTitle.text = "支付成功"

        binding.rlHeader.btnBack.setOnClickListener { back() }

        binding.btnConfirm.setOnClickListener { back() }
    }

    private fun back() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Overrides the default back handling, which would finish without a result, so the system back
     * key also reports RESULT_OK to the caller.
     */
    override fun onBackPressed() {
        mHandler.removeCallbacksAndMessages(null)
        back()
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
