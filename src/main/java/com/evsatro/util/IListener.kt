/*
 * Generic single-method callback that delivers one value of type T through onCall.
 */
package com.evsatro.util

interface IListener<T> {
    fun onCall(angle: T);
}
