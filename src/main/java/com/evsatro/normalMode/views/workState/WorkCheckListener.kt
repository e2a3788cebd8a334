/*
 * Callback through which a check dialog reports a new check type to WorkCheckManager.
 */
package com.evsatro.normalMode.views.workState

interface WorkCheckListener {
    fun updateCheckType(type:Int)
}
