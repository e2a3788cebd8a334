package com.evsatro.activity

/**
 * A device the account has logged in on; the item_login_device layouts bind its fields.
 */
data class LoginDeviceBean(
    var device_id: String? = null,
    var device_name: String? = null,
    var device_model: String? = null,
    var time: String? = null
)
