/*
 * Lets subclasses handle only the after-change event of a TextWatcher; the other two callbacks do
 * nothing.
 */
package com.evsatro.listener

import android.text.Editable
import android.text.TextWatcher

abstract class AfterTextChangedListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    abstract fun onAfterTextChanged(s: Editable)

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is skipped, never forwarded.
        s?.let { onAfterTextChanged(it) }
    }
}
