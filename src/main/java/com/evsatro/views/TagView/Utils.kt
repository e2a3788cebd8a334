/*
 * Converts dp to unrounded pixels by the screen density: 4dp at 2.5 gives 10f.
 */
package com.evsatro.views.TagView

import android.content.Context

object Utils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
