package com.evsatro.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages the given views, one view per page (the guide pictures of the first start).
 */
class StartViewPagerAdapter(private val views: MutableList<View?>?) : PagerAdapter() {

    override fun getCount(): Int = views?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views!![position]!!
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
