package com.evsatro.util

/**
 * A draft kept by ImgCacheUtil under its id: the order or log id, the typed reason, the delay and
 * scene of a delay request, when it was saved, and its images.
 */
data class CacheData(
    val id: String,
    val reason: String,
    val delay: String,
    val scene: String,
    val createTime: Long,
    val imgList: ArrayList<ImgCacheData>
)

/**
 * One image of a draft. state: 0 not uploaded yet, 1 uploaded (path then holds the server url),
 * 2 upload failed.
 */
data class ImgCacheData(
    var path: String,
    val createTime: Long,
    var state: Int
)
