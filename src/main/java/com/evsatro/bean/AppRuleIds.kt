package com.evsatro.bean

/**
 * The app rules switched on for this login page, e.g. "sms_login", "hide_team", "show_face_login".
 */
data class AppRuleIds(var ruleId: List<String> = ArrayList())
