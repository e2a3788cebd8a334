/*
 * Wraps one dynamically registered receiver that forwards the three screen broadcasts to whichever
 * listener is current. setScreenReceiverListener may be called again to swap the listener.
 * stopScreenReceiverListener unregisters the receiver and drops the listener, after which a new
 * set call registers it again.
 */
package com.evsatro.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Reports screen on, screen off and unlock (user present) to one listener.
 */
class ScreenReceiverUtil(private val context: Context) {

    interface ScreenStateListener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }

    private var listener: ScreenStateListener? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> listener?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> listener?.onScreenOff()
                Intent.ACTION_USER_PRESENT -> listener?.onUserPresent()
            }
        }
    }

    fun setScreenReceiverListener(listener: ScreenStateListener) {
        this.listener = listener
        // A repeat call only replaces the listener, so the same receiver is never registered
        // twice.
        if (registered) return
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        context.registerReceiver(receiver, filter)
        registered = true
    }

    fun stopScreenReceiverListener() {
        if (registered) {
            // This is guarded by registered because unregistering a receiver that is not
            // registered throws IllegalArgumentException.
            context.unregisterReceiver(receiver)
            registered = false
        }
        listener = null
    }
}
