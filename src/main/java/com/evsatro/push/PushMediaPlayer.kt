/*
 * Plays order alerts: pending notification text is spoken through TTSSpeaker while a dialog shows
 * on the UI thread. Sound resources play through either one reusable Ringtone or a SoundPool with
 * a single stream. The ringtone and the pool are shared state held in this object, and stopSound
 * or stopSoundPool ends them. After stopSoundPool, the next playSoundPool call builds a new pool.
 */
package com.evsatro.push

import android.content.Context
import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri

import com.evsatro.application.RunFastApplication
import com.evsatro.util.ThreadUtils

object PushMediaPlayer {

    private var ringtone: Ringtone? = null
    private var soundPool: SoundPool? = null
    /**
     * Maps each loaded sample id to its requested play count; it is filled when loading starts and
     * emptied by the load-complete listener.
     */
    private val loopCounts = mutableMapOf<Int, Int>()

    fun offerSound(context: Context, content: String) {
        RunFastApplication.sounds.add(content)
        speak()
    }

    private fun speak() {
        if (RunFastApplication.sounds.isEmpty()) {
            return
        }
        // Takes the most recently added text, so with several items pending the newest is spoken
        // first, and each call removes only one item.
        val voiceStr = RunFastApplication.sounds[RunFastApplication.sounds.size - 1]
        RunFastApplication.sounds.removeAt(RunFastApplication.sounds.size - 1)
        TTSSpeaker.speakText(voiceStr)
        ThreadUtils.runOnUiThread(Runnable {
            RunFastApplication.appInstance.showDialog("您有新的订单", voiceStr)
        })
    }

    /** 停止语音播报 */
    fun stopSpeak() {
        TTSSpeaker.stopSpeak()
    }

    fun playSendSound(context: Context, resource: Int) {
        if (ringtone == null) {
            val voice = Uri.parse("android.resource://" + context.packageName + "/" + resource)
            ringtone = RingtoneManager.getRingtone(context.applicationContext, voice)
        } else {
            // Stops the previous ringtone before it is replaced, so two alerts from this player do
            // not overlap.
            ringtone?.stop()
            ringtone = null
            val voice = Uri.parse("android.resource://" + context.packageName + "/" + resource)
            ringtone = RingtoneManager.getRingtone(context.applicationContext, voice)
        }
        ringtone?.audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()
        if (ringtone?.isPlaying == false) {
            ringtone?.play()
        }
    }

    fun stopSound() {
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
        }
    }


    /**
     * 播放语音
     *
     * @param resource :声音资源的id
     * @param count :播放次数
     */
    fun playSoundPool(context: Context, resource: Int, count: Int) {
        if (soundPool == null) {
            soundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()).build()
        }
        val soundId = soundPool?.load(context, resource, 1)
        if (soundId != null) loopCounts[soundId] = count
        // The listener takes the count stored for the finished sample, or this call's count if
        // none is stored. A nonzero status means the load failed, and nothing plays.
        soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            val times = loopCounts.remove(sampleId) ?: count
            if (status != 0) return@setOnLoadCompleteListener
            // The loop argument counts extra repeats, so count 3 gives loop 2 and three plays. A
            // count of 0 or 1 gives loop 0, a single play.
            if (times > 1) {
                soundPool.play(sampleId, 1f, 1f, 1, times - 1, 1f)
            } else {
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
    }
    /** 释放语音播放资源  */
    fun stopSoundPool() {
        soundPool?.release()
        loopCounts.clear()
        soundPool = null
    }


}
