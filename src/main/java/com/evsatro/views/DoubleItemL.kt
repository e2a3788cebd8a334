/*
 * A horizontal pair of text labels: the constructor inflates the two-label layout straight into
 * this LinearLayout and caches both TextViews, which setDatas then fills in order.
 */
package com.evsatro.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.qingyun.distributor.R

//2个文本条目
class DoubleItemL: LinearLayout {

    private val tv0: TextView
    private val tv1: TextView

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ll_horizontal_2, this)
        tv0 = view.findViewById(R.id.tv_0)
        tv1 = view.findViewById(R.id.tv_1)
    }

    fun setDatas(text0: String, text1: String) {
        tv0.text = text0
        tv1.text = text1
    }
}
