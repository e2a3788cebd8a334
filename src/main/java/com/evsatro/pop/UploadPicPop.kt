/*
 * Offers a list dialog with camera, album and cancel choices for picking a picture. Before calling
 * the matching callback, it requests runtime permissions. For the camera and album choices, a
 * PermissionNotifyPop explanation is shown first and dismissed on either grant or denial. The
 * caller's callback runs only in the granted branch. After the dialog is shown, it is widened to
 * 90% of the screen width.
 */
package com.evsatro.pop

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import com.yanzhenjie.permission.AndPermission

class UploadPicPop(
    val context: Context,
    private val onCamera: (() -> Unit)? = null,
    private val onAlbum: (() -> Unit)? = null,
) {
    /**
     * Order matters: the click handler maps positions 0, 1 and 2 to these entries.
     */
    val btns = arrayOf("拍照", "从相册选择", "取消")

    /**
     * The builder is created once per instance, so each show call re-applies setItems to the same
     * builder.
     */
    val alertDialogBuilder = AlertDialog.Builder(context)

    fun show() {
        alertDialogBuilder.setItems(btns) { dialog, which ->
            if (which == 0) {
                // The explanation popup appears before the system prompt. The camera choice also
                // requests both storage permissions.
                PermissionNotifyPop.show(context, PermissionNotifyType.CAMERA_STORAGE)
                AndPermission.with(context).runtime()
                    .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        onCamera?.invoke()
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                    }
                    .start()
            } else if (which == 1) {
                PermissionNotifyPop.show(context, PermissionNotifyType.STORAGE)
                AndPermission.with(context).runtime()
                    .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .onGranted {
                        PermissionNotifyPop.dismiss()
                        onAlbum?.invoke()
                    }
                    .onDenied {
                        PermissionNotifyPop.dismiss()
                    }
                    .start()
            } else if (which == 2) {
                dialog.dismiss()
            }

        }
        // Width is changed after show, once the dialog and its window exist, e.g. a 1080 px wide
        // screen gives 972 px.
        val dialog = alertDialogBuilder.show()

        // 设置弹窗宽度为屏幕宽度的90%
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            val screenWidth = context.resources.displayMetrics.widthPixels
            layoutParams.width = (screenWidth * 0.9).toInt()
            window.attributes = layoutParams
        }
    }
}
