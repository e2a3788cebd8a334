/*
 * Classifies the active network as none, Wi-Fi, cellular or other from the active network's
 * capabilities in ConnectivityManager. NONE covers both a missing service and no active network.
 */
package com.evsatro.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetWorkUtil {

    enum class NetworkState(val desc: String) {
        NONE("无网络"),
        WIFI("WIFI"),
        MOBILE("移动网络"),
        OTHER("其他网络")
    }

    fun getNetworkState(context: Context): NetworkState {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkState.NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkState.NONE
        return when {
            // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular counts as
            // WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.MOBILE
            else -> NetworkState.OTHER
        }
    }
}
