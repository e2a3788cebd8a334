package com.evsatro.image.imageGetter

import android.content.Context

interface IImageGetter {

    /**
     * 获取图片
     *
     * @param iGetImage 图片获取回调
     */
    fun getImage(iGetImage: IGetImage)

    /**
     * count is passed to the album picker; the camera getter ignores it.
     */
    fun getImage(count: Int, iGetImage: IGetImage)

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    fun setContext(context: Context): IImageGetter
}
