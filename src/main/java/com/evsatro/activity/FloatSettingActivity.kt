/*
 * A settings screen with two image toggles for floating-window options, each stored as the string
 * "1" or "0" under its own SharedPreferenceUtil key. Each toggle mirrors its stored value in a
 * boolean that also chooses the switch icon. Turning a toggle on first needs
 * CommonUtils.checkFloatWindowPermission to pass; otherwise the toggle stays off and a popup
 * offers the system overlay-permission page. Turning a toggle off needs no check and is saved at
 * once.
 */
package com.evsatro.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityFloatSettingBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.pop.CommonTipsPop
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R

class FloatSettingActivity : BaseViewBindActivity<ActivityFloatSettingBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): ActivityFloatSettingBinding {
        return ActivityFloatSettingBinding.inflate(layoutInflater)
    }

    /**
     * Read from storage once in initView; after that, each click changes this flag, the icon and
     * the stored value together.
     */
    private var isOpenArriveOrder = false
    private var isOpenOrderNum = false
    override fun initView() {
        binding.head.tvTitle.text = "浮窗设置"
        binding.head.btnBack.setOnClickListener {
            finish()
        }

        // Any stored value other than "1", including the "0" default for a missing key, is read as
        // off.
        isOpenArriveOrder =
            SharedPreferenceUtil.getString("float_window_arrive_order", "0") == "1"
        binding.switchOrderRing.setImageResource(if (isOpenArriveOrder) R.drawable.float_switch_open else R.drawable.float_switch_close)

        binding.switchOrderRing.setOnClickListener {
            if (!isOpenArriveOrder) {
                // If permission is missing, nothing is stored and the icon stays closed, so the
                // user must tap again after granting permission.
                if (checkFloatWindowPermission()) {
                    isOpenArriveOrder = true
                    binding.switchOrderRing.setImageResource(R.drawable.float_switch_open)
                    SharedPreferenceUtil.putString(
                        "float_window_arrive_order",
                        "1"
                    )
                } else {
                    openExplainDialog()
                }
            } else {
                // Switching off skips the permission check, so it always succeeds.
                isOpenArriveOrder = false
                binding.switchOrderRing.setImageResource(R.drawable.float_switch_close)
                SharedPreferenceUtil.putString(
                    "float_window_arrive_order",
                    "0"
                )
            }

        }


        isOpenOrderNum =
            SharedPreferenceUtil.getString("float_window_arrive_order_statistics", "0") == "1"
        // Same rule as the first toggle, written with the condition reversed; "1" still shows the
        // open icon.
        binding.switchOrderNum.setImageResource(if (!isOpenOrderNum) R.drawable.float_switch_close else R.drawable.float_switch_open)

        binding.switchOrderNum.setOnClickListener {
            if (!isOpenOrderNum) {
                if (checkFloatWindowPermission()) {
                    isOpenOrderNum = true
                    binding.switchOrderNum.setImageResource(R.drawable.float_switch_open)
                    SharedPreferenceUtil.putString(
                        "float_window_arrive_order_statistics",
                        "1"
                    )
                } else {
                    openExplainDialog()
                }
            } else {
                isOpenOrderNum = false
                binding.switchOrderNum.setImageResource(R.drawable.float_switch_close)
                SharedPreferenceUtil.putString(
                    "float_window_arrive_order_statistics",
                    "0"
                )
            }
        }
    }

    private fun checkFloatWindowPermission(): Boolean {
        return CommonUtils.checkFloatWindowPermission(this)
    }

    companion object {
        /**
         * Passed to startActivityForResult when the overlay-permission settings page is opened.
         */
        const val REQUEST_CODE = 200
    }

    private fun openExplainDialog() {
        val explainView =
            CommonTipsPop(
                this,
                "提示",
                "检测到未开启悬浮窗权限，请前往设置开启悬浮窗权限",
                false,
                false,
                "去设置",
                "取消",
                { view ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The overlay-permission settings action exists only from API 23 (M); on
                        // older versions the confirm button just closes the popup. The "package:"
                        // URI opens the page for this app.
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse(
                                "package:" + packageName
                            )
                        )
                        startActivityForResult(
                            intent,
                            REQUEST_CODE
                        )
                    }
                    // The popup is closed after the settings page is launched, so it is gone when
                    // the user comes back.
                    if (view != null) {
                        view.dismiss()
                    }
                },
                { view ->
                    if (view != null) {
                        view.dismiss()
                    }
                }
            )
        explainView.show()
    }


}
