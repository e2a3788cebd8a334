package com.evsatro.normalMode.model

import androidx.fragment.app.Fragment

/**
 * One tab of the main order pager; id is the tab type and keys the page.
 */
class TabInfo(tabType: Int, tabTitle: String, val fragment: Fragment) {
    val id: Int = tabType
    var title: String = tabTitle
}
