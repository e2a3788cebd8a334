package com.example.core_map.config

import com.example.core_map.interfaces.IMapLogProxy

/**
 * 地图配置
 */
object KeloopMapConfig {

    var tencentApikey: String = ""

    private var logProxyInstance: IMapLogProxy? = null

    var mapType: KeloopMapType = KeloopMapType.AMAP
        private set

    fun setLogProxy(proxy: IMapLogProxy) {
        logProxyInstance = proxy
    }

    fun getLogProxy(): IMapLogProxy? = logProxyInstance

    /**
     * Only true selects TENCENT, and false resets to AMAP. The setter is private, so this is the
     * only way to change mapType.
     */
    fun setMapType(isTencentMap: Boolean){
        mapType = if (isTencentMap){
            KeloopMapType.TENCENT
        }else KeloopMapType.AMAP
    }

    fun isAmap() = mapType == KeloopMapType.AMAP

    fun isTencentMap() = mapType == KeloopMapType.TENCENT

}
