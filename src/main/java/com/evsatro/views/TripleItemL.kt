/*
 * A horizontal row of three text views, inflated from ll_horizontal_3, that setDatas fills in
 * order.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.qingyun.distributor.R

class TripleItemL @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val tv0: TextView
    private val tv1: TextView
    private val tv2: TextView

    init {
        // attachToRoot true adds the inflated views as children of this LinearLayout, so the
        // findViewById calls below find tv_0 to tv_2.
        LayoutInflater.from(context).inflate(R.layout.ll_horizontal_3, this, true)
        tv0 = findViewById<TextView>(R.id.tv_0)
        tv1 = findViewById<TextView>(R.id.tv_1)
        tv2 = findViewById<TextView>(R.id.tv_2)
    }

    fun setDatas(text0: String, text1: String, text2: String) {
        tv0.text = text0
        tv1.text = text1
        tv2.text = text2
    }
}
