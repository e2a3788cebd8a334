/*
 * Suspending block that ignores the scope it receives. It collects the bus's events, narrowed to
 * team selections, into the activity's handler, and suspends until that flow completes or the
 * coroutine is cancelled.
 */
package com.evsatro.activity

import com.evsatro.util.KtBus

import kotlinx.coroutines.CoroutineScope

internal class LoginActivityInitEventObserver(private val activity: LoginActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoginActivityInitEventFlow(KtBus.instance.events).collect(LoginActivityInitEventHandler(activity))
    }
}
