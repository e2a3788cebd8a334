/*
 * Builds a top-positioned popup explaining why the app needs a permission. After binding the
 * layout, it widens the root to the screen width minus dp2px(30). It then fills the title, body
 * text and icon from the PermissionNotifyType passed to the constructor. PermissionNotifyPop
 * creates a new instance of this view each time it shows the explanation.
 */
package com.evsatro.pop

import android.content.Context
import android.widget.FrameLayout
import com.example.runfastpeisong.databinding.PopPermissionNotifyBinding
import com.evsatro.util.DisplayUtils
import com.evsatro.util.dp2px
import com.lxj.xpopup.core.PositionPopupView
import com.qingyun.distributor.R

class PermissionNotifyContentView(context: Context, private val type: PermissionNotifyType) :
    PositionPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.pop_permission_notify
    override fun onCreate() {
        val binding = PopPermissionNotifyBinding.bind(popupImplView)
        // The cast requires the root to carry FrameLayout.LayoutParams from its popup container;
        // any other params type throws here.
        binding.root.layoutParams = (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
            width = DisplayUtils.getScreenWidth() - dp2px(30)
        }
        // Each type sets all three views. A type with no branch leaves the layout's defaults in
        // place.
        when (type) {
            PermissionNotifyType.LOCATION -> {
                binding.tvTitle.text = "位置权限使用说明"
                binding.tvContent.text =
                    "访问社会配送app位置主要用于获取配送员地址、配送订单、获取客户地址、回传位置"
                binding.ivIcon.setImageResource(R.drawable.icon_permission_location)
            }

            PermissionNotifyType.CAMERA -> {
                binding.tvTitle.text = "相机权限使用说明"
                binding.tvContent.text =
                    "访问社会配送app相机主要用于扫码收单、更换配送员头像、回传位置、配送订单、添加订单图片、配送员实名认证"
                binding.ivIcon.setImageResource(R.drawable.icon_permission_camera)
            }

            PermissionNotifyType.STORAGE -> {
                binding.tvTitle.text = "存储权限使用说明"
                binding.tvContent.text =
                    "访问社会配送app存储权限主要用于更换配送员头像、添加订单图片、配送员实名认证"
                binding.ivIcon.setImageResource(R.drawable.icon_permission_storage)
            }

            // The combined type reuses the storage icon rather than having its own.
            PermissionNotifyType.CAMERA_STORAGE -> {
                binding.tvTitle.text = "相机、存储权限使用说明"
                binding.tvContent.text =
                    "访问商户相机权限、存储权限主要用于实名认证、更换头像"
                binding.ivIcon.setImageResource(R.drawable.icon_permission_storage)
            }

        }
    }
}
