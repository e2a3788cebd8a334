/*
 * Declares the callbacks through which a host receives location failures and map SDK errors, each
 * passed as plain strings.
 */
package com.example.core_map.interfaces

/**
 * 地图日志打印代理
 *
 */
interface IMapLogProxy {
    fun reportLocationError(
        isError: Boolean,
        permission: String,
        code: String,
        message: String,
        extend: String
    )

    fun reportMapError(
        mapType: String,
        errorType: String,
        api: String,
        code: String,
        message: String
    )

}
