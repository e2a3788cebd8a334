package com.evsatro.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri

/**
 * False for null, and for an activity (or a context wrapping one) that is finishing or destroyed,
 * where showing a dialog would fail.
 */
fun isValidContext(context: Context?): Boolean {
    var ctx = context ?: return false
    while (ctx !is Activity && ctx is ContextWrapper) {
        ctx = ctx.baseContext ?: return true
    }
    if (ctx is Activity) return !ctx.isFinishing && !ctx.isDestroyed
    return true
}

@JvmName("isValidContextOf")
fun Context?.isValidContext(): Boolean = isValidContext(this)

/** Whether an app answers alipays:// links, i.e. Alipay is installed. */
fun isAlipayInstalled(context: Context): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
    return intent.resolveActivity(context.packageManager) != null
}
