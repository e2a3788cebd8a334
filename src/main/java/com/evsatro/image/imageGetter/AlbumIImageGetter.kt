/*
 * Shows a storage-permission notice, requests storage read and write permissions, and once they
 * are granted opens the album picker for count images. The chosen paths go to IGetImage.onSuccess.
 * The one-argument getImage picks a single image. setContext replaces the context, so a cached
 * instance serves the newest caller.
 */
package com.evsatro.image.imageGetter

import android.content.Context
import com.evsatro.pop.PermissionNotifyPop
import com.evsatro.pop.PermissionNotifyType
import com.evsatro.util.PictureSelectUtils
import com.yanzhenjie.permission.AndPermission

class AlbumIImageGetter constructor(private var context: Context) : IImageGetter {

    override fun getImage(iGetImage: IGetImage) {
        getImage(1, iGetImage)
    }

    override fun getImage(count: Int, iGetImage: IGetImage) {
        PermissionNotifyPop.show(context, PermissionNotifyType.STORAGE)
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted {
                    PermissionNotifyPop.dismiss()
                    selectFromAlbum(iGetImage, count)
                }
                .onDenied {
                    // On denial only the notice closes, and iGetImage gets no callback at all.
                    PermissionNotifyPop.dismiss()
                }
                .start()
    }

    override fun setContext(context: Context): IImageGetter {
        this.context = context
        return this
    }

    private fun selectFromAlbum(iGetImage: IGetImage, count: Int) {
        try {
            PictureSelectUtils.selectFromAlbum(context, count, true) { iGetImage.onSuccess(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            iGetImage.onFail("上传失败，请稍后重试…")
        }
    }

}
