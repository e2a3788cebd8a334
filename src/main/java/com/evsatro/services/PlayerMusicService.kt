package com.evsatro.services

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

import com.evsatro.base.BaseCheckServiceRunningService
import com.qingyun.distributor.R

/**
 * Started by NormalModeActivity: plays a silent clip in a loop, so the system keeps the process
 * (and with it the push and location work) alive while the screen is off.
 */
class PlayerMusicService : BaseCheckServiceRunningService() {
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate() {
        super.onCreate()
        // create returns null when the clip cannot be prepared; the service then just stays started.
        mediaPlayer = MediaPlayer.create(applicationContext, R.raw.silent)
        mediaPlayer?.isLooping = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
