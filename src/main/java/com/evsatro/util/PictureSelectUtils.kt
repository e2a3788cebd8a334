/*
 * Wraps PictureSelector to take a photo or pick gallery images, then hands the resulting file
 * paths to a Kotlin callback. When compression is requested, each source goes to Luban, and its
 * success or error is reported back through the selector's key-value callback; on error the
 * reported path is null. The result listener then picks, per item, the compressed path when
 * isCompressed is set, and otherwise the original path. Cancelling either flow never invokes the
 * callback.
 */
package com.evsatro.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.UriUtils
import com.evsatro.image.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

object PictureSelectUtils {

    /**
     * @param isCompress  是否压缩
     * @param saveInPicture 是否保存在相册
     */
    fun openCameraCompress(
        context: Context,
        isCompress: Boolean,
        saveInPicture : Boolean = true,
        callback: (path: String) -> Unit
    ) {
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .apply {
                // When saveInPicture is false, photos go to the app-specific Pictures directory.
                // If that directory is unavailable, the path passed is null.
                if (!saveInPicture) {
                    setOutputCameraDir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath)
                }
            }
            .apply {
                if (isCompress)
                    // ignoreBy(100) sets the size in KB below which Luban leaves a file
                    // uncompressed. A null compressFile in onSuccess is reported as a null path.
                    setCompressEngine(CompressFileEngine { _, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(100)//大小 kb
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {
                                }

                                override fun onSuccess(source: String, compressFile: File?) {
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                override fun onError(source: String, e: Throwable) {
                                    call?.onCallback(source, null)
                                }
                            }).launch()
                    })
            }
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    // Only the first captured item is used. A null or empty result passes "" to
                    // callback.
                    val media = result?.firstOrNull()
                    // A compressed item whose compressPath is null also yields an empty string.
                    if (media?.isCompressed == true) {
                        callback(media.compressPath ?: "")
                    } else {
                        callback(media?.path ?: "")
                    }
                }

                override fun onCancel() {
                }
            })

    }

    /**
     * Gallery picker for up to maxSelectNum images. Null items and items without a path are
     * skipped, so the list can be shorter than the selection; the remaining paths keep result
     * order.
     */
    fun selectFromAlbum(
        context: Context,
        maxSelectNum: Int,
        isCompress: Boolean,
        callback: (List<String>) -> Unit
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .apply {
                if (isCompress)
                    setCompressEngine(CompressFileEngine { _, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(100)//大小 kb
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {
                                }

                                override fun onSuccess(source: String, compressFile: File?) {
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                override fun onError(source: String, e: Throwable) {
                                    call?.onCallback(source, null)
                                }
                            }).launch()
                    })
            }
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    val list = ArrayList<String>()
                    result?.forEach {
                        if (it?.isCompressed == true) {
                            list.add(it.compressPath)
                        } else {
                            it?.path?.let { path ->
                                try {
                                    val uri = Uri.parse(path)
                                    list.add(UriUtils.uri2File(uri).path)//content:// -> 路径
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    list.add(it.path)
                                }
                            }
                        }
                    }
                    // Runs even when result is null, in which case it passes an empty list.
                    callback(list)
                }

                override fun onCancel() {
                }
            })
    }

}
