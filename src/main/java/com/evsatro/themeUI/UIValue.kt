/*
 * Theme ids as strings; fromValue returns the enum matching an id, or null if none.
 */
package com.evsatro.themeUI

enum class UIValue(var value: String) {
    DEFAULTUI("0"), KD("393"), WZSH("476"), XIUXIU("511"), SUSONG("446");

    companion object {
        fun fromValue(value: String): UIValue? {
            return values().find { it.value == value }
        }
    }
}
