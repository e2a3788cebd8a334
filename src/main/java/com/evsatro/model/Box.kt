package com.evsatro.model

/**
 * A cupboard cell found by scanning its code.
 */
data class Box(var box_id: String? = null, var box_name: String? = null)
