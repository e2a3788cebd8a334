package com.evsatro.model

/**
 * One kind of fund movement for the funds filter; id 0 means all kinds.
 */
data class CapitalType(var id: Int = 0, var name: String = "")
