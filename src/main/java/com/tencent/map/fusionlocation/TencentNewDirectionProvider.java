/*
 * Keeps one shared instance that turns rotation-vector sensor events into headings and passes each
 * one straight to a y2 listener, with no filtering. startup registers for TYPE_ROTATION_VECTOR at
 * normal delay and stores the listener only if that sensor exists. shutdown unregisters and sets
 * mDirection to NaN. Without a SensorManager, both calls do nothing.
 */
package com.tencent.map.fusionlocation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import c.t.m.ga.y2;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

/**
 * 新科技方向器，没有做任何滤波和过滤
 */
public class TencentNewDirectionProvider implements SensorEventListener {

    private static volatile TencentNewDirectionProvider sInstance = null;
    private final SensorManager mSensorManager;
    private final boolean mHasSensorApi;
    private y2 mListener;
    private boolean mStart;
    private float mRotationMatrix[];
    private float mOrientationValues[];
    private double mDirection;

    private TencentNewDirectionProvider(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // False when the system returns no sensor service; startup and shutdown then return at
        // once.
        mHasSensorApi = mSensorManager != null;

        // 16 entries is the 4x4 form that getRotationMatrixFromVector and getOrientation both
        // accept.
        mRotationMatrix = new float[16];
        mOrientationValues = new float[3];
    }

    public static TencentNewDirectionProvider getInstance(final Context context) {
        // The context from the first call is the one kept; contexts passed in later calls are
        // ignored.
        if (sInstance == null) {
            sInstance = new TencentNewDirectionProvider(context);
        }
        return sInstance;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any exception or error while handling an event is swallowed, so that event is simply
        // dropped.
        try {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
                SensorManager.getOrientation(mRotationMatrix, mOrientationValues);
                // Azimuth comes out in radians, roughly -π to π, so the heading falls between
                // about -180 and 180 degrees and is not shifted into 0 to 360. For example,
                // -1.5708 gives about -90.
                mDirection = (mOrientationValues[0] * 180.0) / (3.1415926);
                mListener.a(new TencentLocationDirection(mDirection, System.currentTimeMillis(),
                        TencentDirectionProvider.DIRECTION_ACC_LOW));
            }
        } catch (Exception | Error e) {
        }
    }

    public void shutdown() {
        if (!mHasSensorApi) {
            return;
        }
        if (mStart) {
            mStart = false;
            mDirection = Double.NaN;
            mSensorManager.unregisterListener(this);
        }
    }

    public void startup(y2 listener) {
        if (!mHasSensorApi) {
            return;
        }
        // While already started, a new listener passed here is not stored.
        if (!mStart) {
            try {
                Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                if (sensor != null) {
                    mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                    // mStart becomes true only after registration, so a later startup tries again
                    // if the sensor was missing.
                    mStart = true;
                    mListener = listener;
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

}
