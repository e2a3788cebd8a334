package com.evsatro.center.activity.early_warning

/**
 * A warning row with the tab it was loaded for (0 fail, 1 success, 2 repeal, 3 reminder).
 */
data class NoticeBeanWithType(
    val type: Int,
    val notice: NoticeBean
)
