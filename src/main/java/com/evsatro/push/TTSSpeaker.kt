/*
 * Wraps one TextToSpeech engine. Its init callback tries Chinese, falls back to US English, and
 * records in GlobalVariables.ttsInitSuc whether Chinese is available. speakText then queues text
 * and stopSpeak clears the queue.
 */
package com.evsatro.push

import android.content.Context
import android.speech.tts.TextToSpeech

import com.evsatro.global.GlobalVariables
import com.evsatro.util.CommonUtils

import java.util.Locale

object TTSSpeaker {
    private var textToSpeech: TextToSpeech? = null

    fun init(context: Context) {
        textToSpeech = TextToSpeech(context
        ) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // A null engine is treated the same as an unsupported language.
                val result: Int = textToSpeech?.setLanguage(Locale.CHINA) ?: TextToSpeech.LANG_NOT_SUPPORTED
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    CommonUtils.tag("TextToSpeech不支持中文")
                    GlobalVariables.ttsInitSuc = false
                    textToSpeech?.setLanguage(Locale.US)
                } else {
                    CommonUtils.tag("TextToSpeech初始化成功")
                    GlobalVariables.ttsInitSuc = true
                }
                textToSpeech?.setPitch(1.0f)
                textToSpeech?.setSpeechRate(1.0f)
            } else {
                CommonUtils.tag("TextToSpeech初始化失败:$status")
                GlobalVariables.ttsInitSuc = false
            }
        }
    }

    fun speakText(text: String) {
        // QUEUE_ADD appends behind any utterance already playing. Calls made before init do
        // nothing because the engine is still null.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
    }

    fun stopSpeak() {
        textToSpeech?.stop()
    }
}
