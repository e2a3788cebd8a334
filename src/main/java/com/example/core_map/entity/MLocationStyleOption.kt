/*
 * Describes how the map shows the user's own location: the locating mode, whether the center point
 * is drawn, the interval, and an icon given as a resource or a Bitmap.
 */
package com.example.core_map.entity

import android.graphics.Bitmap

/**
 * 地图定位控件样式
 *
 */
data class MLocationStyleOption(
    var locationType: MLocationStyle = MLocationStyle.LOCATION_TYPE_LOCATION_ROTATE,// 定位类型
    var showMyLocation: Boolean = false,// 是否显示定位中心点
    var interval: Long = 1000L,// 定位间隔
    var icon: Int? = null,// 定位点或定位箭头的图片资源
    var iconBitmap: Bitmap? = null, // 定位点或定位箭头图标的 Bitmap 对象
) {
    /**
     * JvmName keeps this from clashing with the property's own generated setter, so Java callers
     * see applyShowMyLocation.
     */
    @JvmName("applyShowMyLocation") fun setShowMyLocation(showMyLocation: Boolean) { this.showMyLocation = showMyLocation }

    /**
     * Same renaming, exposed to Java as applyLocationType.
     */
    @JvmName("applyLocationType") fun setLocationType(locationType: MLocationStyle) { this.locationType = locationType }
}
