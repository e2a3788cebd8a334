/*
 * Shows a custom-layout toast at the screen centre or bottom, throttled and deduplicated. toast
 * and toastBottom share one 2000 ms gate on lastToastTime, then hand off to the main thread. There
 * showtoastInternal cancels any previous toast, inflates R.layout.toast_layout and records the
 * text as showing. resetRunnable clears that record 2000 ms later, and cancel clears it at once.
 * Nothing is shown until init has stored the application context.
 */
package com.evsatro.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.qingyun.distributor.R
import me.drakeet.support.toast.ToastCompat

/**
 * 屏幕中心的 Toast
 */
object ToastCenterUtils {

    private var appContext: Context? = null // 不强引用 Activity
    private var currentToast: Toast? = null
    private var lastToastTime: Long = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Together with currentText, this marks which text is on screen, so showtoastInternal can skip
     * repeating it.
     */
    @Volatile
    private var isShowing = false
    private var currentText = ""

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @Synchronized
    fun cancel() {
        // 移除尚未执行的 resetRunnable，并重置显示状态
        mainHandler.removeCallbacks(resetRunnable)
        currentToast?.cancel()
        currentToast = null
        currentText = ""
        isShowing = false
    }

    @Synchronized
    fun toast(text: String) {
        val now = System.currentTimeMillis()
        // A call 1500 ms after the last accepted one is dropped, while one at 2000 ms passes.
        // Empty text is dropped without moving the window.
        if (text.isEmpty() || now - lastToastTime < 2000) return
        lastToastTime = now
        showtoast(text, Gravity.CENTER)
    }

    @Synchronized
    fun toastBottom(text: String) {
        val now = System.currentTimeMillis()
        if (text.isEmpty() || now - lastToastTime < 2000) return
        lastToastTime = now
        showtoast(text, Gravity.BOTTOM)
    }

    private fun showtoast(text: String, gravity: Int) {
        // Without init, the call returns silently after the throttle window has already been
        // consumed.
        val ctx = appContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showtoastInternal(ctx, text, gravity)
        } else {
            mainHandler.post { showtoastInternal(ctx, text, gravity) }
        }
    }

    private fun showtoastInternal(ctx: Context, text: String, gravity: Int) {
        // Skips a repeat of the text still marked as showing.
        if (isShowing && currentText == text) return
        try {
            currentToast?.cancel()
            // 每次显示前，移除尚未触发的 resetRunnable
            mainHandler.removeCallbacks(resetRunnable)

            val view = LayoutInflater.from(ctx).inflate(R.layout.toast_layout, null)
            view.findViewById<TextView>(R.id.text_view).text = text
            // ToastCompat is used only on API 25; other levels build a plain Toast.
            val toast: Toast = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat.makeText(ctx, text, Toast.LENGTH_SHORT)
            } else {
                Toast(ctx).apply {
                    duration = Toast.LENGTH_SHORT
                }
            }
            toast.view = view
            toast.setGravity(gravity, 0, 0)
            currentToast = toast
            currentText = text
            isShowing = true
            toast.show()
            // Clears the showing mark after 2000 ms, so the same text may be shown again.
            mainHandler.postDelayed(resetRunnable, 2000)
        } catch (e: Exception) {
            // On failure the mark is cleared, so a later call is not skipped as a duplicate.
            isShowing = false
            currentText = ""
            Log.e("ToastCenterUtils", "Toast show failed: ${e.message}")
        }
    }

    private val resetRunnable = Runnable {
        isShowing = false
        currentText = ""
    }
}
