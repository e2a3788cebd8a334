package com.evsatro.themeUI.fragment.home.model

/**
 * Unread counts of the home screen: notices and chat messages, as text.
 */
class MainNoReadCount {
    var notifyCount: String = "0"
    var chatCount: String = "0"
    var showNotifyCount: Boolean = false
}
