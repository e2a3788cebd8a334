/*
 * Shows today's, this week's and this month's reward and penalty amounts, plus two notice markers,
 * all loaded from a single GET request. getInfo runs on every onResume, so the figures refresh
 * whenever the screen comes back into view. The one click handler sends each tapped area to the
 * rules screen, the log screen with type 1 or 2, or the appeal screen with select 0, 1 or 2.
 */
package com.evsatro.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityRewardPunishCenterBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class RewardPunishCenterActivity : BaseViewBindActivity<ActivityRewardPunishCenterBinding>(),
    View.OnClickListener {
    override fun onResume() {
        super.onResume()
        // Reloading here also picks up changes made on the screens opened from this one.
        getInfo()
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityRewardPunishCenterBinding {
        return ActivityRewardPunishCenterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.tvTitle.text = "奖惩中心"
        binding.tvRule.setOnClickListener(this)
        binding.llReward.setOnClickListener(this)
        binding.llPunish.setOnClickListener(this)
        binding.llAppealNoHandle.setOnClickListener(this)
        binding.llAppealDone.setOnClickListener(this)
        binding.llAppealRefused.setOnClickListener(this)

        // The progress dialog is shown only once, here. The first getInfo callback dismisses it,
        // and later onResume reloads run without it.
        showProgressDialog()
    }

    private fun getInfo() {
        OkHttpUtils.get()
            .url(UrlConstants.REWARD_PUNISH_CENTER)
            .headers(CommonUtils.getHeader())
            .tag(RewardPunishCenterActivity::class.java)
            .build()
            .execute(object : JSONCallBack() {
                // On a transport failure the toast is shown and the dialog is closed, and the
                // previous figures stay on screen.
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                    dismissProgressDialog()
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    dismissProgressDialog()

                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }

                    // A non-200 code shows the server's message and skips loadData.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                        return
                    }

                    loadData(response.getJSONObject("data"))
                }
            })
    }

    /**
     * Expects "today", "week" and "month" objects, each holding "reward" and "punish". The values
     * are shown as strings with "+" or "-" prefixed, without parsing them as numbers.
     */
    private fun loadData(data: JSONObject) {
        binding.tvReward.text = "+" + data.getJSONObject("today").getString("reward")
        binding.tvPunish.text = "-" + data.getJSONObject("today").getString("punish")

        binding.tvRewardWeek.text = "+" + data.getJSONObject("week").getString("reward")
        binding.tvPunishWeek.text = "-" + data.getJSONObject("week").getString("punish")

        binding.tvRewardMonth.text = "+" + data.getJSONObject("month").getString("reward")
        binding.tvPunishMonth.text = "-" + data.getJSONObject("month").getString("punish")

        // A marker is hidden only when its flag is 0. Any other value shows it.
        binding.viewDoneNotice.visibility = if (data.getIntValue("done_notice") == 0) View.GONE else View.VISIBLE
        binding.viewRefuseNotice.visibility = if (data.getIntValue("refuse_notice") == 0) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.tv_rule -> startActivity(Intent(this, RewardPunishRuleActivity::class.java))
            R.id.ll_reward -> {
                val intent = Intent(this, RewardPunishLogActivity::class.java)
                // type 1 opens the log for rewards and type 2 the log for penalties, matching the
                // two summary rows.
                intent.putExtra("type", 1)
                startActivity(intent)
            }
            R.id.ll_punish -> {
                val intent = Intent(this, RewardPunishLogActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            R.id.ll_appeal_no_handle -> {
                val intent = Intent(this, MyAppealActivity::class.java)
                // select tells the appeal screen which state to start on: 0 for unhandled, 1 for
                // done and 2 for refused, matching the three rows.
                intent.putExtra("select", 0)
                startActivity(intent)
            }
            R.id.ll_appeal_done -> {
                val intent = Intent(this, MyAppealActivity::class.java)
                intent.putExtra("select", 1)
                startActivity(intent)
            }
            R.id.ll_appeal_refused -> {
                val intent = Intent(this, MyAppealActivity::class.java)
                intent.putExtra("select", 2)
                startActivity(intent)
            }
        }
    }
}
