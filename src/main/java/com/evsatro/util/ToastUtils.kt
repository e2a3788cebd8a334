/*
 * Shows short system toasts through the application context. It drops empty text and any call
 * within one second of the last accepted one, and posts to the UI thread when called off it. init
 * must run before any toast is shown.
 */
package com.evsatro.util

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.luck.picture.lib.thread.PictureThreadUtils

/**
 * Toast封装
 * 需要先init初始化
 */
object ToastUtils {

    // 全局Application对象
    private lateinit var appContext: Context

    fun init(context: Context) {
        this.appContext = context.applicationContext
    }

    private var lastClickTime: Long = 0

    fun toast(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }

        // 避免Toast显示太频繁
        if (isFastDoubleClick()) return

        if (PictureThreadUtils.isInUiThread()) {
            wrapToast(text)
        } else {
            PictureThreadUtils.runOnUiThread {
                wrapToast(text)
            }
        }
    }

    private fun wrapToast(text: String?) {
        val toast = Toast.makeText(appContext, null, Toast.LENGTH_SHORT)
        toast.setText(text)
        toast.show()
    }

    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        return if (time - lastClickTime < 1000) {
            true
        } else {
            lastClickTime = time
            false
        }
    }
}
