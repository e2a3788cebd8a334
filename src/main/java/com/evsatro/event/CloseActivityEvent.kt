package com.evsatro.event

/**
 * Asks the screen of the given class to finish.
 */
class CloseActivityEvent(val closeActivityClass: Class<*>)
