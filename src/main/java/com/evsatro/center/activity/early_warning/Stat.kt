package com.evsatro.center.activity.early_warning

/**
 * Corner counts of the four early-warning tabs: fail, success, repeal, reminder.
 */
data class Stat(
    val fail: String,
    val success: String,
    val repeal: String,
    val reminder: String
)
