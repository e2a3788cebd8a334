package com.evsatro.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an EditText hold a number with at most integerDigits digits before the point and
 * decimalDigits after it, e.g. (6, 1) allows "123456.5" but not "1.25".
 */
class DecimalDigitsInputFilter(private val integerDigits: Int, private val decimalDigits: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        val pattern = if (decimalDigits > 0) {
            "^\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?$"
        } else {
            "^\\d{0,$integerDigits}$"
        }
        return if (result.matches(Regex(pattern))) null else ""
    }
}
