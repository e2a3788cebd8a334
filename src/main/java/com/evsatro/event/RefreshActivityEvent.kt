package com.evsatro.event

/**
 * Asks the screen of the given class to reload its data.
 */
class RefreshActivityEvent(val classType: Class<*>)
