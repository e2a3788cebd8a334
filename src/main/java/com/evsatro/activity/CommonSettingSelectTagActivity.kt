/*
 * Shows a two-option setting screen described by the CommonSettingSelectBean in the intent. The
 * current choice comes from SharedPreferenceUtil under the bean's tag, and the matching radio
 * button is checked with its preview image and description shown. Later radio changes redraw the
 * same preview through the group listener. The header's right button is bound to SaveClickListener
 * with the bean and this activity.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.example.runfastpeisong.databinding.ActivitySettingMerchantSiteBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.DisplayUtils
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.dp2px
import com.evsatro.util.drawableResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

class CommonSettingSelectTagActivity : BaseViewBindActivity<ActivitySettingMerchantSiteBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivitySettingMerchantSiteBinding {
        return ActivitySettingMerchantSiteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The caller must put a CommonSettingSelectBean under this key; a missing extra or one of
        // another type makes the non-null cast throw.
        val bean = intent.getSerializableExtra("commonSelectBean") as CommonSettingSelectBean
        getBinding().rlHead.tvTitle.text = bean.title
        getBinding().rlHead.tvRight.visibility = View.VISIBLE
        getBinding().rlHead.tvRight.text = "保存"
        getBinding().rlHead.btnBack.throttleClicks {
            finish()
        }
        getBinding().rb1.tag = bean.itemCommonSettingSelectBean1.tag
        getBinding().rb2.tag = bean.itemCommonSettingSelectBean2.tag
        getBinding().rb1.text = bean.itemCommonSettingSelectBean1.name
        getBinding().rb2.text = bean.itemCommonSettingSelectBean2.name
        getBinding().rlHead.tvRight.throttleClicks(onClick = SaveClickListener(bean, this@CommonSettingSelectTagActivity))

        // When nothing is stored, the first option's tag is the default, so a first visit checks
        // rb1; a stored value matching neither tag leaves both buttons unchecked and no preview
        // shown.
        val checkedTag = SharedPreferenceUtil.getString(bean.tag, bean.itemCommonSettingSelectBean1.tag)
        // The group listener is attached only below, so checking a button here fires nothing, and
        // each branch draws the preview itself.
        if (checkedTag == bean.itemCommonSettingSelectBean1.tag) {
            getBinding().rb1.isChecked = true
            changeImageViewMatrix(bean.itemCommonSettingSelectBean1.imgRes)
            showDescText(bean.itemCommonSettingSelectBean1.desc)
        } else if (checkedTag == bean.itemCommonSettingSelectBean2.tag) {
            getBinding().rb2.isChecked = true
            changeImageViewMatrix(bean.itemCommonSettingSelectBean2.imgRes)
            showDescText(bean.itemCommonSettingSelectBean2.desc)
        }

        getBinding().rgRoot.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_1 -> {
                    changeImageViewMatrix(bean.itemCommonSettingSelectBean1.imgRes)
                    showDescText(bean.itemCommonSettingSelectBean1.desc)
                }
                R.id.rb_2 -> {
                    changeImageViewMatrix(bean.itemCommonSettingSelectBean2.imgRes)
                    showDescText(bean.itemCommonSettingSelectBean2.desc)
                }
            }
        }
    }

    /**
     * An empty description hides the text view with GONE so it takes no space.
     */
    private fun showDescText(desc: String) {
        if (desc != "") {
            getBinding().tvDesc.text = desc
            getBinding().tvDesc.visibility = View.VISIBLE
        } else {
            getBinding().tvDesc.visibility = View.GONE
        }
    }

    /**
     * Example of the height: a 600x300 drawable gives ratio 0.5; with a 1080 px screen and
     * dp2px(40) returning 120, the height is (1080 - 120) * 0.5 = 480. If drawableResources
     * returns null, the image is still set but the height keeps its old value.
     */
    private fun changeImageViewMatrix(imgId: Int) {
        val drawable = drawableResources(imgId)
        getBinding().imageView.setImageResource(imgId)
        drawable?.let {
            val picWidth: Int = it.intrinsicWidth
            val picHeight: Int = it.intrinsicHeight
            val ratio = picHeight.toFloat() / picWidth
            val iv = getBinding().imageView
            // The cast requires the image view's parent to be a LinearLayout.
            val ivParams = iv.layoutParams as LinearLayout.LayoutParams
            // Keep the image's aspect ratio at the screen width minus the side margins
            val oriHeight = ((DisplayUtils.getScreenWidth() - dp2px(
                    40
                )) * ratio).toInt()
            ivParams.height = oriHeight
            iv.layoutParams = ivParams
        }
    }
}
