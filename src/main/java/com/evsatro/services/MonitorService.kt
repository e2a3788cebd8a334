package com.evsatro.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.evsatro.base.BaseCheckServiceRunningService

/**
 * The keep-alive service NormalModeActivity starts while the courier is on the main screen.
 * It holds no work of its own: while it runs (BaseCheckServiceRunningService records it), the
 * process counts as having a started service, and ServiceCheckerUtil and KeepAliveJobService start
 * it again if the system has stopped it. RunFastApplication.exit and NormalModeActivity stop it.
 */
class MonitorService : BaseCheckServiceRunningService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service after it was killed.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
