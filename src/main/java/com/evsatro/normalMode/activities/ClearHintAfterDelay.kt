package com.evsatro.normalMode.activities

import com.evsatro.model.MessageEvent
import kotlinx.coroutines.delay

suspend fun clearHintAfterDelay(delayMillis: Long, activity: NormalModeActivity) {
    // If the coroutine is cancelled during the delay, clearHint is never called.
    delay(delayMillis)
    activity.clearHint(MessageEvent("clearHint"))
}
