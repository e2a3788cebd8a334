package com.evsatro.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    /**
     * The channel is the manifest meta-data "CHANNEL"; a build without it reports "".
     */
    fun getChannel(context: Context): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
