/*
 * Decides whether to show a permission explanation popup and keeps the most recent one in
 * xPopView. show() first closes any popup still showing. It returns early if a SharedPreferences
 * flag keyed by type.value is already set. If AndPermission reports the type's permissions as
 * granted, it sets that flag and returns. Only otherwise does it build a
 * PermissionNotifyContentView through XPopup. dismiss() closes the stored popup and always clears
 * the reference.
 */
package com.evsatro.pop

import android.content.Context
import android.util.Log
import com.evsatro.util.SharedPreferenceUtil
import com.evsatro.util.isValidContext
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import com.yanzhenjie.permission.AndPermission

object PermissionNotifyPop {
    /**
     * This holds the popup most recently shown by show(); dismiss() resets it to null.
     */
    private var xPopView: BasePopupView? = null
    fun show(context: Context, type: PermissionNotifyType) {
        if (!isValidContext(context)) return
        //已有弹窗时先关闭
        if (xPopView?.isShow == true) dismiss()
        //弹出管控
        if (SharedPreferenceUtil.getBoolean(type.value, false)) return
        //权限已授予时记录并不再弹出
        when (type) {
            // This needs camera plus both storage permissions. Grants are only recorded when
            // show() is called again later.
            PermissionNotifyType.CAMERA_STORAGE ->
                if (AndPermission.hasPermissions(
                        context,
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }

            PermissionNotifyType.CAMERA ->
                if (AndPermission.hasPermissions(context, "android.permission.CAMERA")) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }

            PermissionNotifyType.STORAGE ->
                if (AndPermission.hasPermissions(
                        context,
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }

            // Both fine and coarse location are checked for this type.
            PermissionNotifyType.LOCATION ->
                if (AndPermission.hasPermissions(
                        context,
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                ) {
                    SharedPreferenceUtil.putBoolean(type.value, true)
                    return
                }
            else -> {}
        }
        // If building or showing throws, the trace is printed and xPopView is not reassigned.
        try {
            // The popup cannot be closed by outside touches or dragging, so it stays up until
            // dismiss() runs. Because it is destroyed on dismiss, each call creates a fresh
            // content view.
            xPopView = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(PermissionNotifyContentView(context, type))
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This is safe to call when nothing is open: the run block is skipped for null, and nothing is
     * closed unless the popup is showing.
     */
    fun dismiss() {
        try {
            xPopView?.run {
                if (this.isShow) {
                    val activity = XPopupUtils.context2Activity(this.context)
                    if (isValidContext(activity)) this.dismiss() else this.dismiss()
                }
            }
        } catch (e: Exception) {
            Log.e("PermissionNotifyPop", "权限说明关闭异常")
        } finally {
            // The reference is cleared even if closing threw or the popup was not showing, so the
            // next show() starts with no stored popup.
            xPopView = null
        }
    }
}
