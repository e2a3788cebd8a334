/*
 * Adapts the map module's logging interface to AliLogSaveUtil by turning flags and string names
 * into its enum types before saving location and map errors.
 */
package com.evsatro.util

import com.example.core_map.interfaces.IMapLogProxy

class MapLogProxyImpl : IMapLogProxy {
    override fun reportLocationError(isError: Boolean, permission: String, code: String, message: String, extend: String) {
        val type = if (isError) AliLogSaveUtil.LocationErrorType.ERROR else AliLogSaveUtil.LocationErrorType.RECONNECT
        // A false isError is saved as RECONNECT, and a blank permission is replaced by the current
        // location-permission status.
        AliLogSaveUtil.saveLocationError(
            type,
            if (permission.isBlank()) CommonUtils.getLocationPermissionStatus() else permission,
            code,
            message,
            extend
        )
    }

    override fun reportMapError(mapType: String, errorType: String, api: String, code: String, message: String) {
        // Only an exact, case-sensitive "TENCENT" maps to TENCENT; anything else, including
        // "tencent", becomes AMAP.
        val mType = if (mapType == "TENCENT") AliLogSaveUtil.MapType.TENCENT else AliLogSaveUtil.MapType.AMAP
        // Unknown error type names fall back to SEARCH
        val mErr = try {
            AliLogSaveUtil.MapErrorType.valueOf(errorType)
        } catch (e: Exception) {
            AliLogSaveUtil.MapErrorType.SEARCH
        }
        AliLogSaveUtil.saveMapError(mType, mErr, api, code, message)
    }
}
