/*
 * Shows the freeze details passed in as extras and lets the courier call the team, log out, or
 * send an appeal. The appeal state lives in freezeStatus: "1" shows the appeal as pending and
 * disables the button. showPleadState re-renders the button whenever that value changes. The
 * appeal goes through doHttp with the FREEZE_PLEAD flag, and onHttpRequest acts only on that flag.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityFreezingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.HttpMethod
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils

/**
 * The frozen-account page FreezingInterceptor opens on business code 241, with the freeze's
 * team_id, relate_id, team_tel, freeze_time, freeze_reason and freeze_status as extras. The
 * courier can call the team, appeal once (FREEZE_PLEAD; freeze_status "1" means the appeal is
 * waiting) or log out.
 */
class FreezingActivity : BaseViewBindActivity<ActivityFreezingBinding>() {
    /**
     * Request flag that ties the appeal call to its handling in onHttpRequest.
     */
    private val FREEZE_PLEAD = 1

    private var teamId: String? = null
    private var relateId: String? = null
    private var teamTel: String? = null
    /**
     * Only "1" counts as pending, and null or any other value leaves the appeal button enabled.
     */
    private var freezeStatus: String? = null

    override fun getViewBinding(inflater: LayoutInflater): ActivityFreezingBinding {
        return ActivityFreezingBinding.inflate(inflater)
    }

    override fun initView() {
        teamId = intent.getStringExtra("team_id")
        relateId = intent.getStringExtra("relate_id")
        teamTel = intent.getStringExtra("team_tel")
        freezeStatus = intent.getStringExtra("freeze_status")

        binding.head.tvTitle.text = "账号冻结"
        binding.head.btnBack.setOnClickListener { finish() }
        binding.head.tvRight.visibility = View.VISIBLE
        binding.head.tvRight.text = "退出"
        // Logging out also closes this page.
        binding.head.tvRight.setOnClickListener {
            CommonUtils.logout()
            finish()
        }
        // A missing extra shows as empty text after the label.
        binding.tvFreezeReason.text = "冻结原因：${intent.getStringExtra("freeze_reason") ?: ""}"
        binding.tvFreezeTime.text = "冻结时间：${intent.getStringExtra("freeze_time") ?: ""}"
        binding.tvTeamTel.text = "联系团队：${teamTel ?: ""}"
        binding.tvTeamTel.setOnClickListener { CommonUtils.call(this, teamTel) }
        binding.btnPlead.setOnClickListener {
            // team_id and relate_id are passed in as read from the extras, possibly null.
            doHttp(
                FREEZE_PLEAD,
                HttpMethod.POST,
                UrlConstants.FREEZE_PLEAD,
                mapOf("team_id" to teamId, "relate_id" to relateId),
                FreezingActivity::class.java
            )
        }
        showPleadState()
    }

    private fun showPleadState() {
        val pleading = freezeStatus == "1"
        binding.btnPlead.text = if (pleading) "申诉中" else "申诉"
        binding.btnPlead.isEnabled = !pleading
    }

    override fun onHttpRequest(flag: Int, res: JSONObject?) {
        if (flag != FREEZE_PLEAD) return
        if (res == null) {
            CommonUtils.toast("网络异常")
            return
        }
        // Only code 200 marks the appeal pending, but the server message is toasted for any
        // response that arrives.
        if (res.getIntValue("code") == 200) {
            freezeStatus = "1"
            showPleadState()
        }
        CommonUtils.toast(res.getString("message"))
    }
}
