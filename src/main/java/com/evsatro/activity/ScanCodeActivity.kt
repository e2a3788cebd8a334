/*
 * Shows the current user's order QR code, avatar, name and masked phone number, and lets the user
 * save the QR image to the gallery. The QR bitmap is generated from the user's scan_token. If
 * generation succeeds, the save button first asks for storage permission while an explanatory
 * popup is shown, then writes that same bitmap. If generation fails, the screen shows an error
 * image and a greyed save button.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.example.runfastpeisong.databinding.ActivityScanCodeBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.image.ImageLoader
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.ImageUtils
import com.evsatro.util.colorResources
import com.evsatro.util.drawableResources
import com.evsatro.util.generateQRCode
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R
import com.yanzhenjie.permission.AndPermission

class ScanCodeActivity : BaseViewBindActivity<ActivityScanCodeBinding>() {

    override fun getViewBinding(inflater: LayoutInflater): ActivityScanCodeBinding {
        return ActivityScanCodeBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rlHeader.tvTitle.setText("下单二维码")
        binding.rlHeader.btnBack.setOnClickListener {
            finish()
        }
        //加载头像
        try {
            // Wrapped in try/catch so a failed avatar load only prints a stack trace and the rest
            // of the screen still gets filled in.
            ImageLoader.loadImageFromHttp(
                this,
                GlobalVariables.user?.photo,
                R.drawable.avatar_default,
                binding.ivAvatar
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //加载二维码
        val bitmap = generateQRCode(GlobalVariables.user?.scan_token)
        // The save click handler is only attached on this branch, so when generation fails the
        // greyed button does nothing.
        if (bitmap != null) {
            binding.ivScanCode.setImageBitmap(bitmap)
            //保存二维码
            binding.tvSaveCode.throttleClicks {
                PermissionNotifyPop.show(
                    this@ScanCodeActivity,
                    PermissionNotifyType.STORAGE
                )
                // The popup shown above is dismissed in both the granted and the denied callbacks,
                // so it does not stay on screen whatever the user picks.
                AndPermission.with(this)
                    .runtime()
                    .permission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        // Saves the same bitmap captured from the enclosing scope that is shown in
                        // ivScanCode.
                        ImageUtils.saveToGallery(this, bitmap)
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                    }
                    .start()
            }
        } else {
            binding.ivScanCode.setImageResource(R.drawable.icon_load_scan_error)
            binding.tvSaveCode.background = drawableResources(R.drawable.bg_corner_10dp_cccccc)
            binding.tvSaveCode.setTextColor(colorResources(R.color.color_666666))
        }
        //加载用户信息
        binding.tvName.text = GlobalVariables.user?.user_name
        // Keeps the first three characters and everything from index 7 on, for example
        // "13812345678" becomes "138****5678".
        binding.tvTel.text = String.format(
            "%s****%s",
            GlobalVariables.user?.tel?.substring(0, 3),
            GlobalVariables.user?.tel?.substring(7)
        )
    }
}
