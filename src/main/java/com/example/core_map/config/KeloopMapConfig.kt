/*
 * Keeps process-wide map settings in one singleton: a Tencent API key, an optional log proxy and
 * the active map engine, which starts as AMAP. The explicit getter and setter functions duplicate
 * the property accessors, so @JvmName gives them distinct JVM names to avoid signature clashes.
 */
package com.example.core_map.config

import com.example.core_map.interfaces.IMapLogProxy

/**
 * 地图配置
 */
object KeloopMapConfig {

    var tencentApikey: String = ""

    @JvmName("applyTencentApikey") fun setTencentApikey(key: String) { tencentApikey = key }

    private var logProxyInstance: IMapLogProxy? = null

    var mapType: KeloopMapType = KeloopMapType.AMAP
        private set

    @JvmName("currentMapType") fun getMapType() = mapType

    fun setLogProxy(proxy: IMapLogProxy) {
        logProxyInstance = proxy
    }

    fun getLogProxy(): IMapLogProxy? = logProxyInstance

    val logProxy: IMapLogProxy? @JvmName("logProxyValue") get() = logProxyInstance

    /**
     * Passing false switches the engine back to AMAP.
     */
    fun setMapType(isTencentMap: Boolean){
        mapType = if (isTencentMap){
            KeloopMapType.TENCENT
        }else KeloopMapType.AMAP
    }

    fun isAmap() = mapType == KeloopMapType.AMAP

    fun isTencentMap() = mapType == KeloopMapType.TENCENT

    val isAmap: Boolean @JvmName("isAmapValue") get() = isAmap()

    val isTencentMap: Boolean @JvmName("isTencentMapValue") get() = isTencentMap()

}
