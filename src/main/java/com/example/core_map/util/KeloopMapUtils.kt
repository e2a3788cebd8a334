/*
 * Planar geometry on MLatLng points: toMeters turns a pair into east and north metres around the
 * first point, each public method works on those offsets, and calculateArcMidCoordinate maps its
 * result back with fromMeters.
 */
package com.example.core_map.util

import com.example.core_map.entity.MLatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 与地图实现无关的几何计算. Distances are taken on a local flat projection around the points,
 * which is exact enough for the few kilometres a delivery route spans.
 */
object KeloopMapUtils {

    /**
     * Mean Earth radius in metres.
     */
    private const val EARTH_RADIUS = 6371000.0

    /**
     * 判断点是否在路线附近
     * @param toleranceMeters 距路线的最大距离，米
     */
    fun isLocationNearPolyline(
        location: MLatLng,
        polyline: List<MLatLng>,
        toleranceMeters: Double = 30.0
    ): Boolean {
        if (polyline.isEmpty()) return false
        // An empty line never matches; a single point is tested by straight distance.
        if (polyline.size == 1) return distance(location, polyline[0]) <= toleranceMeters
        for (i in 0 until polyline.size - 1) {
            if (distanceToSegment(location, polyline[i], polyline[i + 1]) <= toleranceMeters) {
                return true
            }
        }
        return false
    }

    /**
     * 计算弧线的中间点：弦的中垂线上，使弧线在起点处与弦成 angle 度
     */
    fun calculateArcMidCoordinate(start: MLatLng, end: MLatLng, angle: Double): MLatLng {
        val (x, y) = toMeters(start, end)
        val chord = sqrt(x * x + y * y)
        // Identical points give a zero chord, which the offsets below divide by.
        if (chord == 0.0) return MLatLng(start.latitude, start.longitude)
        // 弓高 = 半弦长 * tan(angle / 2)，向弦的左侧偏移
        val sagitta = chord / 2 * tan(Math.toRadians(angle) / 2)
        // (-y, x)/chord is the unit normal to the left. For a 1000 m chord due east and angle 60,
        // the sagitta is about 288.7 m, giving a midpoint 500 m east and 288.7 m north.
        val midX = x / 2 - y / chord * sagitta
        val midY = y / 2 + x / chord * sagitta
        return fromMeters(start, midX, midY)
    }

    /**
     * 计算 from 到 to 的方位角，正北为 0，顺时针 0–360 度
     */
    fun calculateBearing(from: MLatLng, to: MLatLng): Double {
        val (x, y) = toMeters(from, to)
        val bearing = Math.toDegrees(atan2(x, y))
        // atan2 of east over north counts clockwise from north; due west gives -90, which becomes
        // 270.
        return (bearing + 360) % 360
    }

    private fun distance(a: MLatLng, b: MLatLng): Double {
        val (x, y) = toMeters(a, b)
        return sqrt(x * x + y * y)
    }

    private fun distanceToSegment(p: MLatLng, a: MLatLng, b: MLatLng): Double {
        val (px, py) = toMeters(a, p)
        val (bx, by) = toMeters(a, b)
        val len2 = bx * bx + by * by
        val t = if (len2 == 0.0) 0.0 else ((px * bx + py * by) / len2).coerceIn(0.0, 1.0)
        val dx = px - t * bx
        val dy = py - t * by
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * to 相对 origin 的东向、北向距离，米
     */
    private fun toMeters(origin: MLatLng, to: MLatLng): Pair<Double, Double> {
        val x = Math.toRadians(to.longitude - origin.longitude) * EARTH_RADIUS *
                cos(Math.toRadians((origin.latitude + to.latitude) / 2))
        val y = Math.toRadians(to.latitude - origin.latitude) * EARTH_RADIUS
        return Pair(x, y)
    }

    private fun fromMeters(origin: MLatLng, x: Double, y: Double): MLatLng {
        val lat = origin.latitude + Math.toDegrees(y / EARTH_RADIUS)
        val lng = origin.longitude +
                Math.toDegrees(x / (EARTH_RADIUS * cos(Math.toRadians((origin.latitude + lat) / 2))))
        return MLatLng(lat, lng)
    }
}
