/*
 * Shows the team the courier registered under, read from GlobalVariables.user's spread, with a
 * number to call while review is pending.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityNoTeamSpreadBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils

class NoTeamSpreadActivity : BaseViewBindActivity<ActivityNoTeamSpreadBinding>()  {
    override fun getViewBinding(inflater: LayoutInflater): ActivityNoTeamSpreadBinding {
        return ActivityNoTeamSpreadBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.btnBack.setOnClickListener { finish() }
        fetchData()
    }

    fun fetchData() {
        binding.rlHeader.tvTitle.text = "合作团队"
        binding.tvSpreadName.text = "恭喜您已注册成为【${GlobalVariables.user?.spread?.spread_name}】的配送员！"

        // Only an empty spread_tel hides the contact lines. A null one (no user or no spread) goes
        // to the else branch, which shows contact_tel, not spread_tel.
        if (GlobalVariables.user?.spread?.spread_tel == "") {
            binding.tvSpreadTel.text = ""
            binding.tvTel.text = ""
        } else {
            binding.tvSpreadTel.text = "等待审核过程中，如有疑问请致电："
            binding.tvTel.text = GlobalVariables.user?.spread?.contact_tel
            // The number is read again from GlobalVariables at tap time, not captured when the
            // screen is filled.
            binding.tvTel.setOnClickListener { CommonUtils.call(this@NoTeamSpreadActivity, GlobalVariables.user?.spread?.contact_tel) }
        }

    }
}
