package com.evsatro.image.imageUploader

/**
 * onStart runs only after an image is obtained, so onFinish can arrive without it.
 */
interface IImageUploader {

    /**
     * 图片获取后开始上传
     */
    fun onStart()

    /**
     * 上传操作结束
     */
    fun onFinish()

    /**
     * 上传成功回调
     * @param url 上传后的完整url
     */
    fun onSuccess(url: String)

    /**
     * 上传失败回调
     * @param error 错误提示信息
     */
    fun onFail(error: String)
}
