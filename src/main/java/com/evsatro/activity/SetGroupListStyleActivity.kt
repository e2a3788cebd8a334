/*
 * Lets the user pick one of three layouts for the group order list, shows a preview image of each,
 * and saves the choice as 0, 1 or 2 under group_list_style in shared preferences. initVariables
 * reads the stored value and checks the matching radio button. Save writes listStyle and closes
 * the screen, while Back closes it without saving.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivitySetGroupListStyleBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.changeImageViewMatrix
import com.evsatro.util.dp2px
import com.qingyun.distributor.R

class SetGroupListStyleActivity : BaseViewBindActivity<ActivitySetGroupListStyleBinding>(){

    private var listStyle = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivitySetGroupListStyleBinding {
        return ActivitySetGroupListStyleBinding.inflate(inflater)

    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = "群抢单列表"
        binding.btnSave.setOnClickListener { save() }

        initVariables()

    }

    private fun initVariables() {

        // Styles 0 and 1 have separate preview images for the default theme and the other theme,
        // while style 2 uses one image for both.
        val imageId0 = if (ThemeUIManager.isDefaultUI()) R.drawable.group_list_style0 else R.drawable.wz_group_list_style0
        val imageId1 = if (ThemeUIManager.isDefaultUI()) R.drawable.group_list_style1 else R.drawable.wz_group_list_style1

        listStyle =  SharedPreferenceUtil.getInt("group_list_style", 0)
        // The listener is set before the initial check below, so checking the saved option also
        // updates listStyle and shows its preview, scaled to the screen width minus 40dp.
        binding.rgSetting.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_according_to_order -> {
                    listStyle = 0
                    binding.imageView.changeImageViewMatrix(imageId0, DisplayUtils.getScreenWidth() - dp2px(40))
                }

                R.id.rb_according_to_group -> {
                    listStyle = 1
                    binding.imageView.changeImageViewMatrix(imageId1, DisplayUtils.getScreenWidth() - dp2px(40))
                }

                R.id.rb_according_to_merchant -> {
                    listStyle = 2
                    binding.imageView.changeImageViewMatrix(R.drawable.merchant_list_style, DisplayUtils.getScreenWidth() - dp2px(40))
                }

            }
        }

        // A stored value other than 0, 1 or 2 checks no button, and listStyle keeps the value as
        // read until the user picks one.
        when (listStyle) {
            0 -> binding.rgSetting.check(R.id.rb_according_to_order)
            1 -> binding.rgSetting.check(R.id.rb_according_to_group)
            2 -> binding.rgSetting.check(R.id.rb_according_to_merchant)
        }

    }

    private fun save() {
        SharedPreferenceUtil.putInt("group_list_style", listStyle)
        finish()
    }
}
