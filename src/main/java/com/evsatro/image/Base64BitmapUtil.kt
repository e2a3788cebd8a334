/*
 * Converts between Base64 text and images. A Bitmap is JPEG-encoded at quality 100 before it is
 * encoded, a file's raw bytes are encoded as they are stored, and decoding goes through
 * BitmapFactory. The two encoding helpers return null on null or empty input and on caught
 * exceptions, printing the stack trace instead of throwing.
 */
package com.evsatro.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

object Base64BitmapUtil {

    private const val TAG = "Base64BitmapUtil"

    /**
     * bitmap转base64
     *
     * @param bitmap 要转化的图片
     * @return 转化后的Base64
     */
    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        var baos: ByteArrayOutputStream? = null
        var result: String? = null

        try {
            baos = ByteArrayOutputStream()
            // JPEG has no alpha channel, so any transparency in the bitmap is lost in the encoded
            // result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.flush()
            baos.close()

            // toByteArray still works after close because ByteArrayOutputStream keeps its buffer,
            // and the second flush and close in finally have no effect on it.
            val bitmapBytes = baos.toByteArray()
            Log.d(TAG, "bitmapBytes.length:" + bitmapBytes.size)
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * base64转bitmap
     *
     * @param base64Data base64
     * @return 转化后的图片
     */
    @JvmStatic
    fun base64ToBitmap(base64Data: String): Bitmap {
        // Malformed Base64 makes decode throw IllegalArgumentException, and it is not caught here.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * 图片转成base64
     *
     * @param path 文件路径
     * @return 转化后的Base64
     */
    @JvmStatic
    fun imageToBase64(path: String?): String? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var `is`: InputStream? = null
        var result: String? = null
        try {
            // A missing or unreadable path throws here; the broad catch below handles it and
            // leaves result null.
            `is` = FileInputStream(path)
            val bytes = ByteArray(`is`.available())
            `is`.read(bytes)
            result = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }
}
