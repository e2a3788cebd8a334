/*
 * Wraps one private SharedPreferences file behind static-style helpers for Java and Kotlin
 * callers. init must run first: it opens the file and caches a single Editor that every write
 * method reuses, so any call before it fails on the uninitialised lateinit properties. Most writes
 * go through apply, which returns at once, while putStringCommit uses commit and reports whether
 * the write succeeded. logout reads a fixed set of keys, empties the file, then writes those
 * values back, so they survive a logout.
 */
package com.evsatro.util

import android.content.Context
import android.content.SharedPreferences
import com.evsatro.global.GlobalVariables

/**
 * SharedPreferences封装
 * 需要先init初始化
 */
object SharedPreferenceUtil {

    /**
     * Both are set only by init, and the one cached Editor is shared by every write method.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private const val FILE_NAME = "runfastpeisong"

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    /**
     * Unlike putString, commit writes synchronously on the calling thread and returns false if the
     * write fails.
     */
    @JvmStatic
    fun putStringCommit(key: String, value: String) =
        editor.putString(key, value).commit()

    @JvmStatic
    fun getString(key: String): String {
        // A missing key and a stored null both come back as an empty string.
        return sharedPreferences.getString(key, "") ?: ""
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    /**
     * Without an explicit default, this overload reports true for a missing key, not false.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, true)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    /**
     * A missing key gives 0L, which logout treats as nothing stored.
     */
    @JvmStatic
    fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    @JvmStatic
    fun putStringSet(key: String, set: Set<String>) {
        editor.putStringSet(key, set).apply()
    }

    @JvmStatic
    fun getStringSet(key: String): Set<String> {
        // A missing key, or a null from the platform, yields an empty set.
        return sharedPreferences.getStringSet(key, emptySet()) ?: emptySet()
    }

    @JvmStatic
    fun clearValue(key: String) {
        editor.remove(key).apply()
    }

    @JvmStatic
    fun clear() {
        editor.clear().apply()
    }

    @JvmStatic
    fun logout() {
        // Every value kept across logout must be read here, before clear() empties the file.
        val record = GlobalVariables.user
        // 保留消息弹窗的记录
        val isShowNoticePop = getLong("isShowNoticePop")
        var noticeTel: String? = null
        var isShowNotice = true
        if (record != null) {
            // The user's phone number is itself a key holding a per-user notice flag; with no user
            // or no tel, nothing is carried over.
            record.tel?.let { tel ->
                noticeTel = tel
                isShowNotice = getBoolean(tel, true)
            }
        }
        //权限
        val camera_permission = getBoolean("camera_permission", false)
        val location_permission = getBoolean("location_permission", false)
        val storage_permission = getBoolean("storage_permission", false)
        val camera_storage_permission = getBoolean("camera_storage_permission", false)
        val item_order = getString("item_order", null)
        val CanaryKeloopApp = getString("CanaryKeloopApp", "")
        val navigation_preference = getString("navigation_preference", "不选择偏好") ?: "不选择偏好"
        val select_daohang_type = getInt("select_daohang_type", 4)

        clear() // remove all preferences setting
        // The CanaryKeloopApp value read above is written back only if it is non-empty.
        saveGreyLevelFlg(CanaryKeloopApp)
        // These two flags are set after every logout, whatever they held before.
        putBoolean("isone", false)
        putBoolean("havesetphone", true)

        // item_order is restored only when it existed, so a missing key stays missing.
        if (item_order != null) {
            putString("item_order", item_order)
        }

        putBoolean("camera_permission", camera_permission)
        putBoolean("location_permission", location_permission)
        putBoolean("storage_permission", storage_permission)
        putBoolean("camera_storage_permission", camera_storage_permission)
        putString("navigation_preference", navigation_preference)
        putInt("select_daohang_type", select_daohang_type)

        // A zero read means the key was absent or held 0, so in that case it is not recreated.
        if (isShowNoticePop > 0) {
            putLong("isShowNoticePop", isShowNoticePop)
        }
        noticeTel?.let { tel -> putBoolean(tel, isShowNotice) }
    }

    @JvmStatic
    fun saveGreyLevelFlg(value: String?) {
        if (!value.isNullOrEmpty()) {
            putString("CanaryKeloopApp", value)
        }
    }
}
