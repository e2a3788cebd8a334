/*
 * Holds one hint with its title, content, button label, clickable flag and tap listener, tagged by
 * an integer type code.
 */
package com.evsatro.model

import android.view.View

/**
 * One hint entry; type holds one of the TYPE_ constants below, and click handles a tap
 * on it.
 */
data class MainHint(
    val type: Int,
    val title: String,
    val content: String,
    val btnText: String,
    val canClick: Boolean,
    val click: View.OnClickListener
) {
    /**
     * The type codes run from 0 to 13 with no gaps or repeats, so each code names exactly one kind
     * of hint.
     */
    companion object {
        const val TYPE_AUDIT: Int = 0
        const val TYPE_INSURANCE: Int = 1
        const val TYPE_FAIL_NOTIFY: Int = 2
        const val TYPE_CHECK_LOCATION: Int = 3
        const val TYPE_NO_LOCATION: Int = 4
        const val TYPE_CONSTRAINT_SAFEGUARD_GOLD: Int = 5
        const val TYPE_CONSTRAINT_AUTONYM: Int = 6
        const val TYPE_CONSTRAINT_INSURANCE: Int = 7
        const val TYPE_UN_PAY_INSURANCE: Int = 8
        const val TYPE_CARD_AUTH_CHECK: Int = 9
        const val TYPE_VISITOR: Int = 10
        const val TYPE_UN_STUDY: Int = 11
        const val TYPE_UN_EXAM: Int = 12
        /**
         * This is the highest code, so the next free value is 14.
         */
        const val TYPE_ONLINE_SIGN: Int = 13
    }
}
