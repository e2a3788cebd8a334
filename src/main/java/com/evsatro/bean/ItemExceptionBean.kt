package com.evsatro.bean

/**
 * One reason offered when reporting an order exception.
 */
data class ItemExceptionBean(var text: String? = null)
