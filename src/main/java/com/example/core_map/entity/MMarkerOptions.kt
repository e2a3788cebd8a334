package com.example.core_map.entity

import android.graphics.Bitmap
import android.view.View

/**
 * 标记点的配置
 *
 */
data class MMarkerOptions(
    var position: MLatLng? = null,//地图上的坐标
    var title: String? = null, // 标题
    var rotateAngle: Float = 0f,
    var icon: Int? = null,
    var bitmap: Bitmap? = null,
    var view: View? = null,
    var anchorU: Float = 0.5f,
    var anchorV: Float = 0.5f,
    var flat: Boolean = false,
    var zIndex: Float = 0f,
)
