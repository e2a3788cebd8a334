package com.evsatro.util

import android.Manifest
import android.os.Build

object Global {
    /** Customer-service number shown when the courier's team has no contact number. */
    const val SERVICE_PHONE = "4000000000"

    /** Foreground location, asked for together as Android 12 requires. */
    @JvmField
    val localPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Foreground location plus, from Android 10, background location. */
    @JvmField
    val checkAndroid12LocalPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        localPermissions + Manifest.permission.ACCESS_BACKGROUND_LOCATION
    } else {
        localPermissions
    }
}
