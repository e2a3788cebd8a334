/*
 * Single-method callback interface that is handed an address string.
 */
package com.evsatro.listener

interface OnChangeOrderSendListener {
    fun changeOrderSend(address: String)
}
