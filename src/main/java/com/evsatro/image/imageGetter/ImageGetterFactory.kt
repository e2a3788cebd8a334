/*
 * Keeps one image getter per ImageGetterType, created on the first request, and rebinds it to the
 * caller's context on every call. Neither the lazy map nor the HashMap is synchronized, so all
 * calls must come from one thread.
 */
package com.evsatro.image.imageGetter

import android.content.Context

object ImageGetterFactory {

    private val map by lazy(LazyThreadSafetyMode.NONE) { HashMap<ImageGetterType, IImageGetter>() }

    fun getImageGetter(type: ImageGetterType, context: Context): IImageGetter {
        if (!map.containsKey(type)) {
            val imageGetter = when (type) {
                ImageGetterType.CAMERA -> CameraIImageGetter(context)
                ImageGetterType.ALBUM -> AlbumIImageGetter(context)
            }
            map[type] = imageGetter
        }

        return map[type]!!.setContext(context)
    }


    enum class ImageGetterType {
        CAMERA,
        ALBUM
    }

}
