/*
 * Picks one of two map providers and builds every map, location and search service by loading the
 * provider's implementation class by name through reflection. initMap stores the choice in
 * KeloopMapConfig and runs the provider's initializer. Each create method then reads that same
 * config and calls a constructor whose parameter types must match exactly. No reflective exception
 * is caught, so a missing class or constructor reaches the caller.
 */
package com.example.core_map.factroy

import android.content.Context
import android.util.AttributeSet

import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.config.KeloopMapType
import com.example.core_map.interfaces.MapLocationService
import com.example.core_map.interfaces.MapSearchService
import com.example.core_map.interfaces.MapService

/**
 * 按配置的地图类型通过反射加载对应的地图实现
 */
object KeloopMapFactory {
    /**
     * Set to true before the provider initializer runs, so it stays true even if that reflective
     * call throws.
     */
    var isInit = false

    fun initMap(
        isTencentMap: Boolean,
        key: String,
        applicationContext: Context,
        deviceId: String
    ) {
        isInit = true
        // The branch below reads the type back from the config rather than from the parameter.
        KeloopMapConfig.setMapType(isTencentMap)
        when (KeloopMapConfig.getMapType()) {
            KeloopMapType.AMAP -> {
                // Class.forName throws ClassNotFoundException when the provider's module is not on
                // the classpath.
                val loadClass = Class.forName("com.example.amap_map.mapImpl.InitGaodeMap")
                // Builds the initializer with (context, key) and calls its no-argument initMap.
                // getDeclaredMethod finds only methods declared on that class itself, not
                // inherited ones.
                loadClass.getDeclaredMethod("initMap").invoke(
                    loadClass.getConstructor(
                        Context::class.java,
                        String::class.java
                    ).newInstance(applicationContext, key)
                )
            }

            KeloopMapType.TENCENT -> {
                // Only the Tencent branch stores the key in the config before initializing.
                KeloopMapConfig.setTencentApikey(key)
                val loadClass = Class.forName("com.example.tencent_map.mapImpl.InitTencentMap")
                // The constructor takes (Context, String, String), and the arguments go in the
                // order context, deviceId, key. Swapping the two strings would still match the
                // constructor, just with the wrong values.
                loadClass.getDeclaredMethod("initMap").invoke(
                    loadClass.getConstructor(
                        Context::class.java,
                        String::class.java,
                        String::class.java
                    ).newInstance(applicationContext, deviceId, key)
                )
            }
        }
    }

    /**
     * attrs may be null, as when the view is built in code, and getConstructor still matches on
     * the AttributeSet parameter type. The cast throws ClassCastException if the loaded class does
     * not implement MapService.
     */
    fun createMapService(context: Context, attrs: AttributeSet?): MapService =
        when (KeloopMapConfig.getMapType()) {
            KeloopMapType.AMAP -> {
                Class.forName("com.example.amap_map.mapImpl.GaoDeMapServiceImpl")
                    .getConstructor(Context::class.java, AttributeSet::class.java)
                    .newInstance(context, attrs) as MapService
            }

            KeloopMapType.TENCENT -> {
                Class.forName("com.example.tencent_map.mapImpl.TencentMapServiceImpl")
                    .getConstructor(Context::class.java, AttributeSet::class.java)
                    .newInstance(context, attrs) as MapService
            }
        }

    /**
     * Every call constructs a new instance with nothing cached, so the caller owns the returned
     * service and its cleanup.
     */
    fun createMapLocationService(context: Context): MapLocationService =
        when (KeloopMapConfig.getMapType()) {
            KeloopMapType.AMAP -> {
                Class.forName("com.example.amap_map.mapImpl.GaoDeLocationServiceImpl")
                    .getConstructor(Context::class.java)
                    .newInstance(context) as MapLocationService

            }

            KeloopMapType.TENCENT -> {
                Class.forName("com.example.tencent_map.mapImpl.TencentLocationServiceImpl")
                    .getConstructor(Context::class.java)
                    .newInstance(context) as MapLocationService
            }
        }

    fun createMapSearchService(context: Context): MapSearchService =
        when (KeloopMapConfig.getMapType()) {
            KeloopMapType.AMAP -> {
                Class.forName("com.example.amap_map.mapImpl.GaoDeMapSearchServiceImpl")
                    .getConstructor(Context::class.java)
                    .newInstance(context) as MapSearchService

            }

            KeloopMapType.TENCENT -> {
                Class.forName("com.example.tencent_map.mapImpl.TencentMapSearchServiceImpl")
                    .getConstructor(Context::class.java)
                    .newInstance(context) as MapSearchService
            }
        }
}
