package com.evsatro.event

/**
 * Asks the scan screen to start scanning again.
 */
class ReScanEvent
