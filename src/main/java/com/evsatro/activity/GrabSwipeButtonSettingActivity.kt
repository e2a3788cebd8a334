/*
 * Lets the user pick one of two swipe-button styles for grabbing orders, preview the chosen image
 * and save the choice. initView wires the buttons, then initVariables registers the radio listener
 * before fetchData selects the stored option, so that first selection already drives the preview.
 * The choice is stored in shared preferences under "swipeButton" and in
 * GlobalVariables.isGrabSwipeButton, which is the value this screen reads when it opens.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityGrabSwipeButtonSettingActivityBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.changeImageViewMatrix
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class GrabSwipeButtonSettingActivity : BaseViewBindActivity<ActivityGrabSwipeButtonSettingActivityBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityGrabSwipeButtonSettingActivityBinding {
        return ActivityGrabSwipeButtonSettingActivityBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnSave.setOnClickListener {
            save()
        }
        binding.tvTitle.text = "群抢单"
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // Each option's preview drawable depends on whether the default theme is active; both are
        // resolved once here and captured by the listener below.
        val imgRes0 = if (ThemeUIManager.isDefaultUI()) R.drawable.swipe_button_0 else R.drawable.wz_swipe_button_0
        val imgRes1 = if (ThemeUIManager.isDefaultUI()) R.drawable.swipe_button_1 else R.drawable.wz_swipe_button_1

        binding.rgSetting.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_grab_swipe_button_0 -> {
                    // The preview is sized to the screen width minus dp2px(40).
                    binding.imageView.changeImageViewMatrix(imgRes0, DisplayUtils.getScreenWidth() - dp2px(40))
                }
                R.id.rb_grab_swipe_button_1 -> {
                    binding.imageView.changeImageViewMatrix(imgRes1, DisplayUtils.getScreenWidth() - dp2px(40))
                }
            }
        }
    }

    fun fetchData() {
        loadGrabSwipeButton()
    }

    private fun loadGrabSwipeButton() {
        if (GlobalVariables.isGrabSwipeButton) {
            binding.rgSetting.check(R.id.rb_grab_swipe_button_1)
        } else {
            binding.rgSetting.check(R.id.rb_grab_swipe_button_0)
        }
    }

    private fun save() {
        // Any id other than option 1, including no selection (-1), is saved as false.
        val isChecked = binding.rgSetting.checkedRadioButtonId == R.id.rb_grab_swipe_button_1
        SharedPreferenceUtil.putBoolean("swipeButton", isChecked)
        // Updating the in-memory flag as well means loadGrabSwipeButton sees the new value the
        // next time this screen opens.
        GlobalVariables.isGrabSwipeButton = isChecked
        CommonUtils.toast("修改成功")
        finish()
    }
}
