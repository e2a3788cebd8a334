/*
 * Requests camera and storage permissions behind a notice pop-up, then opens the camera and
 * reports the single compressed photo path through IGetImage. On denial it shows a dialog whose
 * button opens the app's permission settings screen. The count overload ignores count and always
 * takes one photo. The context can be replaced, so a cached instance follows the newest caller.
 */
package com.evsatro.image.imageGetter

import android.app.AlertDialog
import android.content.Context
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.PictureSelectUtils
import com.yanzhenjie.permission.AndPermission
import java.util.Collections

class CameraIImageGetter constructor(private var context: Context) : IImageGetter {

    override fun getImage(iGetImage: IGetImage) {
        PermissionNotifyPop.show(context, PermissionNotifyType.CAMERA_STORAGE)
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted {
                    PermissionNotifyPop.dismiss()
                    takePhoto(iGetImage)
                }.onDenied {
                    PermissionNotifyPop.dismiss()
                    showNoPermissionDialog()
                }.start()
    }

    override fun getImage(count: Int, iGetImage: IGetImage) {
        getImage(iGetImage)
    }

    override fun setContext(context: Context): IImageGetter {
        this.context = context
        return this
    }

    private fun takePhoto(iGetImage: IGetImage) {
        try {
            // An empty path from the camera counts as a failure and gives onFail with an empty
            // message. A non-empty path is wrapped in a one-element list.
            PictureSelectUtils.openCameraCompress(context, true) { s ->
                if (s.isNotEmpty()) {
                    iGetImage.onSuccess(Collections.singletonList(s))
                } else {
                    iGetImage.onFail("")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception reports its message, or an empty string when it has none.
            iGetImage.onFail(e.message ?: "")
        }
    }

    private fun showNoPermissionDialog() {
        val alertDialog = AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请在设置中打开相机权限")
                .setPositiveButton("确定") { dialog, _ ->
                    // 跳转到设置页打开权限
                    AndPermission.with(context).runtime().setting().start(100)
                    dialog.dismiss()
                }.show()
        // The width is applied after show(), so it replaces the layout the dialog took when shown.
        // On a screen 1080 px wide, 90% gives 972 px.
        val window = alertDialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            window.attributes = layoutParams
        }
    }
}
