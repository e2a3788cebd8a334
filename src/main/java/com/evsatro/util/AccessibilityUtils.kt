package com.evsatro.util

import android.content.Context
import android.provider.Settings

/**
 * True when an enabled accessibility service belongs to a package named in blackApps (the list
 * text the server sends).
 */
fun checkBlackAppsAccessibilityEnabled(context: Context, blackApps: String?): Boolean {
    if (blackApps.isNullOrEmpty()) return false
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        ?: return false
    // The setting reads "package/service:package/service".
    val listed = blackApps.split(Regex("[^A-Za-z0-9_.]+")).toSet()
    return enabled.split(':').map { it.substringBefore('/') }.any { it.isNotEmpty() && it in listed }
}
