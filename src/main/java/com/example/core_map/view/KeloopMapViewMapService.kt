package com.example.core_map.view

import android.content.Context
import android.util.AttributeSet
import com.example.core_map.factroy.KeloopMapFactory
import com.example.core_map.interfaces.MapService

/**
 * KeloopMapView 的地图实现：按当前地图类型由工厂创建
 */
fun KeloopMapViewMapService(context: Context, attrs: AttributeSet?): MapService =
    KeloopMapFactory.createMapService(context, attrs)
