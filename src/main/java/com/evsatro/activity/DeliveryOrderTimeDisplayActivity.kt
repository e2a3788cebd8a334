/*
 * Lets the courier choose whether orders show a delivery time or a delivery duration. A radio
 * group switches a preview image, and the image set depends on the WZSHUI theme check. The
 * starting selection comes from GlobalVariables.isDeliveryTime. Saving writes the choice to shared
 * preferences, updates the same global flag, and closes the screen.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityDeliveryOrderTimeDisplayActivityBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.changeImageViewMatrix
import com.evsatro.util.dp2px
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * 配送订单时间展示
 */

class DeliveryOrderTimeDisplayActivity : BaseViewBindActivity<ActivityDeliveryOrderTimeDisplayActivityBinding>(){

    override fun getViewBinding(inflater: LayoutInflater): ActivityDeliveryOrderTimeDisplayActivityBinding {
        return ActivityDeliveryOrderTimeDisplayActivityBinding.inflate(inflater)
    }

    override fun initView() {
        binding.tvTitle.text = "配送订单时间展示"

        binding.btnBack.throttleClicks {
            finish()
        }

        binding.btnSave.throttleClicks {
            save()
        }

        // Both drawables are fixed once here, so a theme change while this screen is open is not
        // picked up by the preview.
        val timeDrawable = if (ThemeUIManager.isWZSHUI()){
            R.drawable.wz_delivery_time
        }else{
            R.drawable.delivery_time
        }

        val durationDrawable = if (ThemeUIManager.isWZSHUI()){
            R.drawable.wz_delivery_duration
        }else{
            R.drawable.delivery_duration
        }

        // Both branches scale the preview to the screen width minus 40dp.
        binding.rgSetting.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_delivery_duration ->
                    binding.imageView.changeImageViewMatrix(
                        durationDrawable,
                        DisplayUtils.screenWidth - 40.dp2px()
                    )

                R.id.rb_delivery_time ->
                    binding.imageView.changeImageViewMatrix(
                        timeDrawable,
                        DisplayUtils.screenWidth - 40.dp2px()
                    )
            }
        }

        // This must run after the listener is registered, so that the starting check() can fire
        // the listener and show the matching preview.
        loadGrabSwipeButton()
    }

    private fun loadGrabSwipeButton() {
        if(GlobalVariables.isDeliveryTime){
            binding.rgSetting.check(R.id.rb_delivery_time)
        }else{
            binding.rgSetting.check(R.id.rb_delivery_duration)
        }
    }

    private fun save() {
        // Any state other than the duration button counts as "time", including no selection (-1).
        val isDeliveryDuration = binding.rgSetting.checkedRadioButtonId == R.id.rb_delivery_duration
        // The saved string and the global flag must stay in step, because the flag alone sets the
        // selection the next time this screen opens.
        SharedPreferenceUtil.putString("load_delivery_order_time_display",if (isDeliveryDuration) "delivery_duration" else "delivery_time")
        GlobalVariables.isDeliveryTime = !isDeliveryDuration
        CommonUtils.toast("修改成功")
        finish()
    }

}
