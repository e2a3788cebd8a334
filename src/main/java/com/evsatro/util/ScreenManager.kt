package com.evsatro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.evsatro.activity.SinglePixelActivity
import java.lang.ref.WeakReference

/**
 * Shows a one-pixel activity while the screen is off, so the system treats the app as in the
 * foreground and keeps it running, and closes it again when the screen comes on.
 */
class ScreenManager private constructor(context: Context) {

    private val context: Context = context.applicationContext
    private var pixelActivity: WeakReference<Activity>? = null

    /** Called by SinglePixelActivity when it is created. */
    fun setSingleActivity(activity: Activity) {
        pixelActivity = WeakReference(activity)
    }

    fun startActivity() {
        val intent = Intent(context, SinglePixelActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun finishActivity() {
        pixelActivity?.get()?.finish()
        pixelActivity = null
    }

    companion object {
        private var instance: ScreenManager? = null

        fun getScreenManagerInstance(context: Context): ScreenManager {
            return instance ?: ScreenManager(context).also { instance = it }
        }

        /** The one-pixel activity's own look-up; null after release. */
        fun getInstance(): ScreenManager? = instance

        fun release() {
            instance?.finishActivity()
            instance = null
        }
    }
}
