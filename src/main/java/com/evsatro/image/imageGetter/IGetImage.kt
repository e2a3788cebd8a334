package com.evsatro.image.imageGetter

/**
 * Delivers picked local image paths or an error message from an IImageGetter.
 */
interface IGetImage {

    /**
     * 获取图片成功的回调
     * @param paths 获取到的本地图片完整路径
     */
    fun onSuccess(paths: List<String>)

    /**
     * 获取图片失败的回调
     * @param error 报错原因
     */
    fun onFail(error: String)
}
