/*
 * Decides whether an order needs a photo when it is left or when it is sent, using bit flags
 * stored as strings on GlobalVariables.user. Orders with order_type "3" test the bit with value 2,
 * and all other orders test the bit with value 1.
 */
package com.evsatro.util

import com.evsatro.global.GlobalVariables
import com.evsatro.model.Order

fun Order?.isMustPicLeave(): Boolean {
    if (this == null) return false
    val user = GlobalVariables.user
    val leavePictureOrderType = user?.leave_picture_order_type ?: "0"
    // Example: flags "3" make both kinds of order require a photo, while "1" applies only to
    // orders not of type "3". A null user defaults to "0", which gives false.
    return if (order_type == "3") {
        leavePictureOrderType.toInt() and 2 != 0
    } else {
        leavePictureOrderType.toInt() and 1 != 0
    }
}

fun Order?.isMustPicSend(): Boolean {
    if (this == null) return false

    val user = GlobalVariables.user
    val sendPictureOrderType = user?.send_picture_order_type ?: "0"
    return if (order_type == "3") {
        sendPictureOrderType.toInt() and 2 != 0
    } else {
        sendPictureOrderType.toInt() and 1 != 0
    }
}

@JvmName("isMustPicLeaveOf")
fun isMustPicLeave(order: Order?): Boolean = order.isMustPicLeave()

@JvmName("isMustPicSendOf")
fun isMustPicSend(order: Order?): Boolean = order.isMustPicSend()
