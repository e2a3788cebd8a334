/*
 * Click callback on a non-null view whose body does nothing.
 */
package com.evsatro.views

import android.view.View

internal object SpeciallyNoOpViewClick : Function1<View, kotlin.Unit> {

    override fun invoke(it: View) {
    }

}
