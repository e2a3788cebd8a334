package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that grows with its content up to 60% of the screen height, then scrolls.
 */
class MaxHeightNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    private val maxHeight = (resources.displayMetrics.heightPixels * 0.6f).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
