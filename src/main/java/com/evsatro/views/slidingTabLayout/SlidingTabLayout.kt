package com.evsatro.views.slidingTabLayout

import android.content.Context
import android.util.AttributeSet

/**
 * The tab strip over a ViewPager (setViewPager, currentTab, tabPadding, badges), as the flyco
 * SlidingTabLayout it extends.
 */
class SlidingTabLayout(context: Context, attrs: AttributeSet?) :
    com.flyco.tablayout.SlidingTabLayout(context, attrs)
