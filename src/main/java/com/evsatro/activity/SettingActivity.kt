/*
 * Presents the settings menu: one onClick routes every row tap to another settings screen, a cache
 * clear, or a logout confirmation. The team-switch and order-settings rows appear only when their
 * string flag on GlobalVariables.user is "1", so a missing user hides both. initView sets up every
 * listener and then calls initVariables, which handles the second flag.
 */
package com.evsatro.activity

import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivitySettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils
import com.evsatro.util.ImgCacheUtil
import com.qingyun.distributor.R

/**
 * 设置
 */
class SettingActivity : BaseViewBindActivity<ActivitySettingBinding>(), View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater) =
        ActivitySettingBinding.inflate(layoutInflater)

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.llChooseTeam.setOnClickListener(this)
        // A null user makes the safe call yield null, which is not "1", so the row is hidden.
        val user = GlobalVariables.user
        if (user?.courier_change_team_switch == "1") {
            binding.llChooseTeam.visibility = View.VISIBLE
        } else {
            binding.llChooseTeam.visibility = View.GONE
        }

        binding.llAccountAndSecurity.setOnClickListener(this)
        binding.llAboutUs.setOnClickListener(this)
        binding.llMsgRingSetting.setOnClickListener(this)
        binding.llOrderSetting.setOnClickListener(this)
        binding.llPhoneSetting.setOnClickListener(this)
        binding.llClear.setOnClickListener(this)
        binding.llFloatSetting.setOnClickListener(this)
        binding.llOtherSetting.setOnClickListener(this)
        binding.head.tvTitle.text = "设置"
        initVariables()
    }

    private fun initVariables() {
        val user = GlobalVariables.user
        // TextUtils.equals treats null as unequal to "1", so a missing user or flag hides the
        // order settings row.
        if (TextUtils.equals(user?.is_open_own_app_config, "1")) {
            binding.llOrderSetting.visibility = View.VISIBLE
        } else {
            binding.llOrderSetting.visibility = View.GONE
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        val builder = AlertDialog.Builder(this)
        // Confirming hands off to CommonUtils.logout; cancelling only closes the dialog and keeps
        // the session.
        builder.setMessage("确认退出登录？")
            .setPositiveButton("确认") { dialogInterface, i -> CommonUtils.logout() }
            .setNegativeButton("取消") { dialogInterface, i -> dialogInterface.dismiss() }
        // 显示AlertDialog
        val alertDialog = builder.show()

// 获取Window并设置宽度
        val window = alertDialog.window
        // The width is changed after show() so it applies to the dialog's window once it exists;
        // on a 1080-pixel-wide screen it becomes 972 pixels.
        window?.let {
            val params = it.attributes
            params.width = (resources.displayMetrics.widthPixels * 0.9).toInt() // 设置为屏幕宽度的 90%
            it.attributes = params
        }
            }

    override fun onClick(v: View) {
        // Matching is by view id, so every row wired in initView needs a branch here or its tap
        // does nothing.
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_logout -> logout()
            R.id.ll_choose_team -> startActivity(Intent(this, SwitchTeamActivity::class.java))
            R.id.ll_account_and_security -> startActivity(Intent(this, AccountAndSecurityActivity::class.java))
            R.id.ll_about_us -> startActivity(Intent(this, AboutUsActivity::class.java))
            R.id.ll_msg_ring_setting -> startActivity(Intent(this, MsgRingSettingNewActivity::class.java))
            R.id.ll_order_setting -> startActivity(Intent(this, OrderSettingActivity::class.java))
            R.id.ll_phone_setting -> startActivity(Intent(this, PhoneSettingActivity::class.java))
            R.id.llClear -> {
                // The toast appears as soon as clearCache returns.
                ImgCacheUtil.clearCache()
                CommonUtils.toast("清除成功")
            }

            R.id.llFloatSetting -> {
                val intent = Intent(this, FloatSettingActivity::class.java)
                startActivity(intent)
            }

            R.id.llOtherSetting -> {
                val intent = Intent(this, OtherSettingActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
