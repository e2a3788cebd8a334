package com.evsatro.activity

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evsatro.global.GlobalVariables
import com.evsatro.global.SPConst
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import java.io.Serializable

/**
 * A two-option setting shown by CommonSettingSelectTagActivity: the preference key [tag] and
 * the two options whose tags are the stored values.
 */
data class CommonSettingSelectBean(
    val title: String,
    val tag: String,
    val itemCommonSettingSelectBean1: ItemCommonSettingSelectBean,
    val itemCommonSettingSelectBean2: ItemCommonSettingSelectBean
) : Serializable

data class ItemCommonSettingSelectBean(
    val name: String,
    val desc: String,
    val tag: String,
    val imgRes: Int
) : Serializable

/**
 * Saves the checked option's tag under bean.tag, updates the swipe flag that key drives and
 * closes the screen.
 */
class SaveClickListener(
    private val bean: CommonSettingSelectBean,
    private val activity: Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val rgRoot = activity.findViewById<RadioGroup>(R.id.rgRoot)
        val checked = rgRoot.findViewById<RadioButton>(rgRoot.checkedRadioButtonId)
        val checkedTag = (checked?.tag ?: bean.itemCommonSettingSelectBean1.tag) as String
        SharedPreferenceUtil.putString(bean.tag, checkedTag)
        when (bean.tag) {
            SPConst.ARRIVE_ORDER_TYPE -> GlobalVariables.isArriveSwipeButton = checkedTag == SPConst.ARRIVE_ORDER_SWIPE_TYPE
            SPConst.LEAVE_ORDER_TYPE -> GlobalVariables.isLeaveSwipeButton = checkedTag == SPConst.LEAVE_ORDER_SWIPE_TYPE
            SPConst.OVER_ORDER_TYPE -> GlobalVariables.isOverSwipeButton = checkedTag == SPConst.OVER_ORDER_SWIPE_TYPE
        }
        activity.finish()
    }
}
