/*
 * Writes a bitmap into the device's image collection through the MediaStore content resolver. The
 * outcome is reported both as a toast and as the return value.
 */
package com.evsatro.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object ImageUtils {

    /**
     * Saves the bitmap as a JPEG in the gallery (Pictures) and tells the user how it went.
     */
    fun saveToGallery(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            // The millisecond timestamp gives each call a different name, for example
            // IMG_1700000000000.jpg.
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android 10, so on older versions the folder is left
            // to MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val saved = try {
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // The result is false when insert returns no uri, when no stream opens, or when
            // compress fails. use closes the stream in every case.
            uri != null && (resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        ToastUtils.toast(if (saved) "已保存到相册" else "保存失败")
        return saved
    }
}
