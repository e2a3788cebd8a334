/*
 * Click callback that takes a nullable view and performs no action.
 */
package com.evsatro.views

import android.view.View

internal object EmptyViewClick : Function1<View?, kotlin.Unit> {

    override fun invoke(it: View?) {
        // do nothing
    }

}
