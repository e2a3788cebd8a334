package com.evsatro.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One location attempt with the device state at that moment, a row of tb_location_log.
 * The boolean getters keep the is-names LocationLogDao_Impl calls.
 */
@Entity(tableName = "tb_location_log")
data class LocationLogEntity(
    @PrimaryKey(autoGenerate = true)
    var uid: Int? = null,
    var create_time: String? = null,
    @ColumnInfo(name = "is_location_success")
    var isIs_location_success: Boolean = false,
    var location: String? = null,
    var locationString: String? = null,
    var network_status: String? = null,
    @get:JvmName("isHas_permission")
    var has_permission: Boolean = false,
    @ColumnInfo(name = "is_open_gps")
    var isIs_open_gps: Boolean = false,
    @get:JvmName("isHas_background_permission")
    var has_background_permission: Boolean = false,
    var phone_mode: String? = null,
    var android_version: String? = null,
    var app_version: String? = null,
    var user_status: String? = null,
    var app_status: String? = null,
    var device_id: String? = null
)
