package com.evsatro.model

/**
 * Login page switches; social_register_auth "1" shows the register entry.
 */
data class AppAuthResponse(var social_register_auth: String? = null)
