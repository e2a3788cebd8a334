/*
 * One app-wide main-thread coroutine scope; SupervisorJob keeps one child's failure from
 * cancelling siblings.
 */
package com.evsatro.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object GlobalUtil {
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
