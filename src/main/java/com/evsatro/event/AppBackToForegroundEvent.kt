package com.evsatro.event

/**
 * Posted on KtBus when the app comes back to the foreground.
 */
class AppBackToForegroundEvent
