package com.evsatro.pop

/**
 * The permission a PermissionNotifyPop explains. value is the SharedPreferences key that, once
 * set, stops the notice for this type.
 */
enum class PermissionNotifyType(val value: String) {
    LOCATION("permission_notify_location"),
    CAMERA("permission_notify_camera"),
    STORAGE("permission_notify_storage"),
    CAMERA_STORAGE("permission_notify_camera_storage"),
}
