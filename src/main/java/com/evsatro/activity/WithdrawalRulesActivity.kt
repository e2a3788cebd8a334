/*
 * Shows the withdrawal rules text passed in the withdraw_desc extra under a fixed title, using an
 * empty string when the extra is absent. The header back button is wrapped with throttleClicks and
 * finishes the screen, and the system back button also finishes it.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityWithdrawalRulesBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.throttleClicks

class WithdrawalRulesActivity : BaseViewBindActivity<ActivityWithdrawalRulesBinding>() {
    private var withdraw_desc = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivityWithdrawalRulesBinding {
        return ActivityWithdrawalRulesBinding.inflate(inflater)
    }

    override fun initView() {
        binding.headBar.tvTitle.setText("提现规则")
        binding.headBar.btnBack.throttleClicks {
            finish()
        }

        withdraw_desc = intent.getStringExtra("withdraw_desc") ?: ""
        binding.tvWithdrawalRules.setText(withdraw_desc)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }
}
