package com.evsatro.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Settings of the device rather than of the signed-in user, so logout (which clears
 * SharedPreferenceUtil) keeps them, e.g. whether the agreement dialog was accepted.
 */
object DeviceConfigUtil {
    private const val FILE_NAME = "device_config"
    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
