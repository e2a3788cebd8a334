package com.evsatro.event

/**
 * Asks the main order lists to reload; isSelfRefresh marks a refresh the user started.
 */
class MainRefreshEvent(val isSelfRefresh: Boolean = false)
