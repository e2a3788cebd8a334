/*
 * Gets images from the camera or album through ImageGetterFactory, encodes each as a base64 JPEG
 * data URI, posts it to an upload endpoint and turns the JSON reply into IImageUploader callbacks.
 * Each flow calls onStart once an image exists, then onSuccess or onFail for each image, then
 * onFinish when its work is done. All requests carry the ImageUploader class as their tag, so
 * destroy cancels in-flight uploads from every instance. The signed variant sends a timestamp and
 * a hashed signature in place of an origin field.
 */
package com.evsatro.image.imageUploader

import android.content.Context
import com.alibaba.fastjson.JSON
import com.evsatro.http.UrlConstants
import com.evsatro.image.Base64BitmapUtil
import com.evsatro.image.imageGetter.IGetImage
import com.evsatro.image.imageGetter.ImageGetterFactory
import com.evsatro.util.CommonUtils
import com.evsatro.util.hash
import com.evsatro.util.md5
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class ImageUploader {

    /**
     * Takes one photo and uploads it with the given origin. A failure before the request calls
     * onFail and then onFinish directly, while request outcomes finish through onAfter.
     */
    fun uploadImageFromCamera(context: Context, imageUploader: IImageUploader, origin: String) {
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.CAMERA, context)
                .getImage(object : IGetImage {
                    override fun onSuccess(paths: List<String>) {
                        imageUploader.onStart()
                        // Only the first path is used. A null encoding ends the flow without any
                        // network call.
                        val base64 = Base64BitmapUtil.imageToBase64(paths[0])
                        if (base64 == null) {
                            imageUploader.onFail("上传失败")
                            imageUploader.onFinish()
                            return
                        }
                        val map = HashMap<String, String>()
                        map["stream"] = "data:image/jpg;base64,$base64"
                        map["origin"] = origin
                        // okhttputils runs onAfter after either onError or onResponse, so onFinish
                        // fires once per request.
                        OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG).tag(ImageUploader::class.java).headers(CommonUtils.getHeader()).params(map).build()
                                .execute(object : StringCallback() {
                                    override fun onError(call: Call, e: Exception, id: Int) {
                                        imageUploader.onFail("上传失败")
                                    }

                                    override fun onResponse(response: String, id: Int) {
                                        val jsonObject = JSON.parseObject(response)
                                        // A reply counts as success only when code is 200, and
                                        // data is then passed on as the uploaded URL. Any other
                                        // code passes message to onFail.
                                        if (jsonObject.getIntValue("code") == 200) {
                                            imageUploader.onSuccess(jsonObject.getString("data"))
                                        } else {
                                            imageUploader.onFail(jsonObject.getString("message"))
                                        }
                                    }

                                    override fun onAfter(id: Int) {
                                        super.onAfter(id)
                                        imageUploader.onFinish()
                                    }
                                })
                    }

                    override fun onFail(error: String) {
                        imageUploader.onFail(error)
                        imageUploader.onFinish()
                    }
                })
    }

    /**
     * Takes one photo and uploads it to the signed endpoint without an origin. The request carries
     * the data URI, a timestamp in seconds and a sign value.
     */
    fun uploadSignImageFromCamera(context: Context, imageUploader: IImageUploader) {
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.CAMERA, context)
                .getImage(object : IGetImage {
                    override fun onSuccess(paths: List<String>) {
                        imageUploader.onStart()
                        val raw = Base64BitmapUtil.imageToBase64(paths[0])
                        if (raw == null) {
                            imageUploader.onFail("上传失败")
                            imageUploader.onFinish()
                            return
                        }
                        // The data URI is trimmed before hashing, and the same trimmed string is
                        // sent as stream, so the sent text and the hashed text match.
                        val base64 = ("data:image/jpg;base64," + raw).trim()
                        // This stream is the result of hash with SHA-256 over the data URI and
                        // only enters the signed text. The request's stream field holds the full
                        // data URI.
                        val stream = hash(base64, "SHA-256")
                        // Gives seconds as text, so for example 5999 ms gives "5".
                        val timestamp = (System.currentTimeMillis() / 1000).toString()
                        // Double MD5 over "stream=<digest>&timestamp=<seconds>". The field order
                        // and format are part of the signed text.
                        val sign = md5(md5("stream=$stream&timestamp=$timestamp"))
                        val map = HashMap<String, String>()
                        map["stream"] = base64
                        map["timestamp"] = timestamp
                        map["sign"] = sign
                        OkHttpUtils.post().url(UrlConstants.UPLOAD_SIGN_IMG).tag(ImageUploader::class.java).headers(CommonUtils.getHeader()).params(map).build()
                                .execute(object : StringCallback() {
                                    override fun onError(call: Call, e: Exception, id: Int) {
                                        imageUploader.onFail("上传失败")
                                    }

                                    override fun onResponse(response: String, id: Int) {
                                        val jsonObject = JSON.parseObject(response)
                                        if (jsonObject.getIntValue("code") == 200) {
                                            imageUploader.onSuccess(jsonObject.getString("data"))
                                        } else {
                                            imageUploader.onFail(jsonObject.getString("message"))
                                        }
                                    }

                                    override fun onAfter(id: Int) {
                                        super.onAfter(id)
                                        imageUploader.onFinish()
                                    }
                                })
                    }

                    override fun onFail(error: String) {
                        imageUploader.onFail(error)
                        imageUploader.onFinish()
                    }
                })
    }

    /**
     * Picks up to count album images and uploads each one as its own concurrent request with the
     * given origin. onSuccess and onFail may therefore each run several times before a single
     * onFinish.
     */
    fun uploadImageFromAlbum(context: Context, count: Int, imageUploader: IImageUploader, origin: String) {
        ImageGetterFactory.getImageGetter(ImageGetterFactory.ImageGetterType.ALBUM, context)
                .getImage(count, object : IGetImage {
                    override fun onSuccess(paths: List<String>) {
                        imageUploader.onStart()
                        // One-element arrays let the anonymous callbacks change the counters, and
                        // onFinish fires when finished uploads plus failed encodings reach the
                        // number of paths. With 3 paths where one fails to encode, the counter
                        // reaches 1 at that failure, then 2 and 3 at the two onAfter calls, and
                        // onFinish runs at 3.
                        val num = intArrayOf(paths.size)
                        val completeNum = intArrayOf(0)
                        // If paths is empty the loop never runs, so onStart is called but onFinish
                        // is not.
                        for (p in paths) {
                            val base64 = Base64BitmapUtil.imageToBase64(p)
                            if (base64 == null) {
                                imageUploader.onFail("上传失败")
                                // A failed encoding counts as complete, so the remaining uploads
                                // can still reach the total and trigger onFinish.
                                completeNum[0]++
                                if (completeNum[0] == num[0]) {
                                    imageUploader.onFinish()
                                }
                                continue
                            }
                            val map = HashMap<String, String>()
                            map["stream"] = "data:image/jpg;base64,$base64"
                            map["origin"] = origin
                            OkHttpUtils.post().url(UrlConstants.UPLOAD_IMG).tag(ImageUploader::class.java).headers(CommonUtils.getHeader()).params(map).build()
                                    .execute(object : StringCallback() {
                                        override fun onError(call: Call, e: Exception, id: Int) {
                                            imageUploader.onFail("上传失败")
                                        }

                                        override fun onResponse(response: String, id: Int) {
                                            val jsonObject = JSON.parseObject(response)
                                            if (jsonObject.getIntValue("code") == 200) {
                                                imageUploader.onSuccess(jsonObject.getString("data"))

                                            } else {
                                                imageUploader.onFail(jsonObject.getString("message"))
                                            }
                                        }

                                        override fun onAfter(id: Int) {
                                            super.onAfter(id)
                                            // Counting here rather than in onResponse or onError
                                            // counts each request once, whatever its outcome.
                                            completeNum[0]++
                                            if (completeNum[0] == num[0]) {
                                                imageUploader.onFinish()
                                            }
                                        }
                                    })
                        }
                    }

                    // A getter failure skips onStart, reports once and finishes, without touching
                    // any counter.
                    override fun onFail(error: String) {
                        imageUploader.onFail(error)
                        imageUploader.onFinish()
                    }
                })
    }

    //———————————————— 页面销毁 ————————————————

    fun destroy() {
        // Call this when the screen goes away so its uploads stop. The class tag reaches the
        // requests of all instances alike.
        OkHttpUtils.getInstance().cancelTag(ImageUploader::class.java)
    }
}
