/*
 * Text input filter that rejects any insertion containing a character matched by its regex.
 */
package com.evsatro.util

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter : InputFilter {
    private val emojiRegex = Regex("[\uD800\uDC00-\uDBFF\uDFFF]|[\u2600-\u26FF\u2700-\u27BF]|[\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67\u200D\uD83D\uDC66]|[\uD83D\uDC68\u200D\u2764\uFE0F\u200D\uD83D\uDC8B\u200D\uD83D\uDC68]") //更多表情可以在这里添加

    /**
     * An empty result drops the whole inserted chunk when any part matches, so a paste with one
     * match loses everything. Null keeps the input unchanged.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return if (containsEmoji(source)) {
            ""
        } else {
            null
        }
    }

    private fun containsEmoji(source: CharSequence): Boolean {
        return emojiRegex.containsMatchIn(source)
    }
}
