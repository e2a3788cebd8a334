/*
 * Holds networking helpers that sit outside the interceptor chain: a connectivity check, a
 * blocking form POST over HttpURLConnection, an asynchronous file download on its own
 * OkHttpClient, and a blocking GET through OkHttpUtils. The POST and GET helpers turn failures
 * into an empty result instead of throwing, so callers cannot tell an error from an empty reply.
 * Downloads report back only through a DownloadListener, whose methods run on OkHttp's callback
 * thread and not the caller's.
 */
package com.evsatro.http

import android.content.Context
import android.net.ConnectivityManager
import com.evsatro.application.RunFastApplication
import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils
import com.evsatro.util.SharedPreferenceUtil
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object HttpGetUtils {
    // 网络状态变化广播的 action
    const val netAction = "android.net.conn.CONNECTIVITY_CHANGE"

    /**
     * 判断网络是否可用
     */
    fun isOpenNetwork(context: Context): Boolean {
        // A failure, a missing ConnectivityManager or no active network all give false.
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            manager?.activeNetworkInfo?.isAvailable ?: false
        }catch (e : Exception){
            false
        }
    }
    /**
     * 以 post 方式请求并返回响应内容，失败时返回空字符串
     */
    fun getURLResponsePost(url: String, params: String): String {
        // Stays empty unless the whole body is read. Any exception leaves it empty, including the
        // IOException that HttpURLConnection raises when reading a 4xx or 5xx reply.
        var result = ""
        var connection: HttpURLConnection? = null
        var reader: BufferedReader? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            // Connecting may take up to 10 s and each read up to 8 s before the call fails.
            connection.connectTimeout = 10000
            connection.readTimeout = 8000
            connection.doInput = true
            connection.useCaches = false
            connection.instanceFollowRedirects = true
            connection.requestMethod = "POST"

            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("Accept-Encoding", "gzip")
            connection.setRequestProperty("Accept-Charset", "utf-8")
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The token is reloaded from shared preferences only when the cached global is null or
            // empty, and the loaded value stays in GlobalVariables for later calls.
            if (GlobalVariables.token.isNullOrEmpty()){
                GlobalVariables.token = SharedPreferenceUtil.getString("token")
            }
            connection.setRequestProperty("Authorization", "Bearer ${GlobalVariables.token}")
            connection.setRequestProperty("Device", "Android")
            connection.setRequestProperty("Version", CommonUtils.getVerName())
            connection.setRequestProperty(
                "OEM",
                RunFastApplication.getAppInstance().getResources().getString(R.string.oem)
            )
            connection.setRequestProperty("PackageName", CommonUtils.getPackageName())

            connection.connect()
            // params is sent as-is in UTF-8, so it must already be form-encoded, for example
            // a=1&b=2.
            with(DataOutputStream(connection.getOutputStream())) {
                val bytes = params.toByteArray(charset("UTF-8"))
                write(bytes)
                flush()
                close()
            }

            val inputStream = connection.inputStream
            val encoding = connection.contentEncoding
            // Because gzip is requested by hand, the Content-Encoding reply header decides whether
            // the stream is decompressed.
            reader = if (encoding != null && encoding.equals("gzip", ignoreCase = true)) {
                BufferedReader(InputStreamReader(GZIPInputStream(inputStream), "utf-8"))
            } else {
                BufferedReader(
                    InputStreamReader(inputStream, "utf-8")
                )
            }
            val responseOutput = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                responseOutput.append(line)
            }
            result = responseOutput.toString()

        } catch (e: Exception) {
            result = ""
        }
        // Cleanup runs on both the success and failure paths, and its own errors are swallowed.
        try {
            reader?.close()
            connection?.disconnect()
        } catch (e: Exception) {
        }
        return result
    }

    // 文件下载方法
    fun downloadFile(url: String, path: String, fileName: String, listener: DownloadListener) {
        // A new client is built for each download and carries none of the interceptors in this
        // package.
        val client = OkHttpClient()

        val request = Request.Builder()
            .url(url)
            .build()


        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    // Non-2xx replies go to onFailure with a message such as "HTTP 404".
                    if (!response.isSuccessful) {
                        response.body()?.close()
                        listener.onFailure(IOException("HTTP ${response.code()}"))
                        return
                    }
                    inputStream = response.body()?.byteStream()
                    // contentLength is -1 when the server sends no length, and progress is then
                    // never reported.
                    val totalLength = response.body()?.contentLength() ?: 0L

                    // The target file is created or overwritten. If the directory does not exist,
                    // FileOutputStream throws and onFailure is called.
                    val file = File(path, fileName)
                    outputStream = FileOutputStream(file)

                    val buffer = ByteArray(2048)
                    var bytesRead: Int
                    var totalBytesRead = 0L

                    while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        if (totalLength > 0) {
                            // Progress is a whole percentage: 524,288 of 2,097,152 bytes gives
                            // 0.25 × 100 = 25.
                            listener.onProgress((totalBytesRead * 1.0f / totalLength * 100).toInt())
                        }
                    }
                    outputStream.flush()
                    // onSuccess runs inside the try, so an exception thrown by the listener there
                    // also reaches onFailure.
                    listener.onSuccess(file)
                } catch (e: Exception) {
                    listener.onFailure(e)
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        })
    }

    fun getRequestGet(url : String) : String{
        var result = ""
        try {
            // Blocks the calling thread. Only IOException is caught, and then the result stays
            // empty, as it does when the body is null.
            val response = OkHttpUtils.get().url(url).headers(CommonUtils.getHeader()).build().execute()
            result = response.body()?.string() ?: ""
        }catch (e: IOException){
            e.printStackTrace()
        }
        return result
    }

    // 文件下载回调
    open class DownloadListener {
        open fun onSuccess(file: File) {}
        open fun onFailure(e: Exception) {}
        open fun onProgress(progress: Int) {}
    }
}
