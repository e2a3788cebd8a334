package com.evsatro.util

import android.app.Application

/**
 * The application object for helpers that have no context of their own. RunFastApplication sets
 * it first thing in onCreate.
 */
object Utils {
    lateinit var app: Application
}
