/*
 * Turns orientation-sensor readings into a rotation angle for the map marker named by markerFlag.
 * Callers must pair registerSensorListener with unRegisterSensorListener. Both do nothing when the
 * device has no orientation sensor. Readings are throttled to one every 100 ms, and changes under
 * 3 degrees are ignored.
 */
package com.evsatro.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager
import com.example.core_map.config.KeloopMapConfig
import com.example.core_map.view.KeloopMapView
import kotlin.math.abs

/**
 * 传感器事件帮助类
 */
class SensorEventHelper(
    private val context: Context,
    private val mapView: KeloopMapView,
    private val markerFlag: String
) : SensorEventListener {

    /**
     * Last angle applied to the marker, kept within -180 to 180.
     */
    private var angle = 0f
    /**
     * This is only set after a rotation is applied, so readings skipped as too small do not
     * restart the 100 ms window.
     */
    private var lastTime = 0L
    private val timeSensor = 100
    /**
     * 传感器管理器
     */
    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * 传感器
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)


    /**
     * 注册传感器监听器
     */
    fun registerSensorListener() {
        sensor?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * 注销传感器监听器
     */
    fun unRegisterSensorListener() {
        sensor?.also {
            sensorManager.unregisterListener(this, it)
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (System.currentTimeMillis() - lastTime < timeSensor)
            return
        val type = event?.sensor?.type
        if (null == event || type != Sensor.TYPE_ORIENTATION)
            return
        var x = event.values[0]
        x += getScreenRotationOnPhone(context)
        // Normalizes the heading. For example, a reading of 300 on a 90-degree screen gives 390,
        // which becomes 30. A reading of 350 at rotation 0 becomes -10.
        x %= 360.0f
        if (x > 180.0f)
            x -= 360.0f
        else if (x < -180.0f)
            x += 360.0f
        if (abs(angle - x) < 3.0f)
            return
        // A NaN reading makes the comparison above false, so it reaches this line and is stored as
        // 0.
        angle = if (x.isNaN()) 0f else x
        if (!mapView.markerIsNull(markerFlag)) {
            if (KeloopMapConfig.isAmap()) {
                // The Amap branch mirrors the direction. For example, an angle of 30 is set as
                // 330.
                mapView.setMarkerRotateAngle(markerFlag, 360 - angle)
            } else {
                mapView.setMarkerRotateAngle(markerFlag, angle)
            }
        }
        lastTime = System.currentTimeMillis()
    }
    companion object {

        /**
         * 获取屏幕旋转角度
         */
        fun getScreenRotationOnPhone(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return when (wm.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                // 270 maps to -90, which keeps the sum within the range the normalization handles.
                Surface.ROTATION_270 -> -90
                else -> 0
            }
        }
    }

}
