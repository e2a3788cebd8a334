/*
 * Turns each battery-changed broadcast into a whole percentage stored in
 * RunFastApplication.batteryLevel.
 */
package com.evsatro.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.evsatro.application.RunFastApplication

/**
 * Keeps RunFastApplication.batteryLevel at the current charge in percent, e.g. "85".
 */
class BatteryReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BATTERY_CHANGED) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Missing extras read as -1 and are skipped, which also keeps the division away from zero;
        // integer division truncates, so 57 of 200 gives "28".
        if (level >= 0 && scale > 0) {
            RunFastApplication.batteryLevel = (level * 100 / scale).toString()
        }
    }
}
