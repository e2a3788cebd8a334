package com.evsatro.themeUI.fragment.home.model

import android.view.View

/**
 * What the home screen shows of the user: work state text and which buttons are visible.
 * The view model writes showX, the home fragments read isShowX: both name the same value.
 */
class UserInfo {
    var workStatus: String = ""
    var showChat: Int = View.GONE
    var showScan: Int = View.GONE
    var showRefresh: Boolean = true

    val isShowChat: Int get() = showChat
    val isShowScan: Int get() = showScan
    val isShowRefresh: Boolean get() = showRefresh
}
