/*
 * Holds six nullable count strings as an event payload and has no behaviour of its own.
 */
package com.evsatro.event

class MainMarkNumEvent(
    val groupsOrderCount: String?,
    val assignOrderCount: String?,
    val newOrderCount: String?,
    val waitOrderCount: String?,
    val sendOrderCount: String?,
    val backOrderCount: String?
){

}
