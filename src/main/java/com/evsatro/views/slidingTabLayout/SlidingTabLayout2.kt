/*
 * Keeps a row of equal-width tabs in step with a ViewPager2 whose pages come from a
 * TabPagerAdapter built over the same tabList. setViewPager2 must be called first, because it sets
 * pagerAdapter and viewPager2; until then addNewTab, removeTab and tab clicks do nothing through
 * their null checks. Each tab is a FrameLayout with its title at child 0 and a MsgView badge at
 * child 1, and selection, badges and drawing all find views by those indices. Page changes reach
 * updateTabSelection through the registered callback, which records currentTab and invalidates so
 * onDraw moves the underline.
 */
package com.evsatro.views.slidingTabLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.evsatro.normalMode.adapters.TabPagerAdapter
import com.evsatro.normalMode.model.TabInfo
import com.flyco.tablayout.widget.MsgView
import com.qingyun.distributor.R

/**
 * The tab strip over a ViewPager2 of TabInfo pages: one title per tab with an unread badge, the
 * current tab in the main colour and underlined. Tapping a title shows its page; tabs can be added
 * and removed while it runs.
 */
class SlidingTabLayout2(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    /**
     * Pixels per dp; every size below is given in dp and multiplied by this.
     */
    private val density = resources.displayMetrics.density
    private val tabsContainer = LinearLayout(context)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main)
    }
    private var viewPager2: ViewPager2? = null
    private var pagerAdapter: TabPagerAdapter? = null
    private var tabList: MutableList<TabInfo> = mutableListOf()
    private var currentTab = 0

    init {
        // Stretches the container to at least the scroll view's width, which the weight-1,
        // zero-width tabs then split evenly.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // The scroll view is a FrameLayout and would otherwise skip onDraw, so the indicator would
        // never appear.
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager2(viewPager2: ViewPager2, tabList: MutableList<TabInfo>, fragment: Fragment) {
        this.viewPager2 = viewPager2
        this.tabList = tabList
        pagerAdapter = TabPagerAdapter(fragment, tabList)
        viewPager2.adapter = pagerAdapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
        // Cleared first so that a repeat call rebuilds the row instead of adding a second set of
        // tabs.
        tabsContainer.removeAllViews()
        tabList.forEach { addTabView(it) }
        updateTabSelection(viewPager2.currentItem)
    }

    /** Adds the tab at the end, unless a tab with its id is already there. */
    fun addNewTab(tabInfo: TabInfo) {
        val sizeBefore = tabList.size
        pagerAdapter?.addTab(tabInfo)
        // tabList is the list handed to TabPagerAdapter, so its size after addTab shows whether
        // the tab was taken; no view is added when the size did not grow.
        if (tabList.size > sizeBefore) {
            addTabView(tabInfo)
            // Reapplies the current selection so the new title gets the unselected style.
            updateTabSelection(currentTab)
        }
    }

    fun removeTab(position: Int) {
        // The view at position is dropped only when the adapter reports a removal, which keeps
        // views and pages at the same indices; selection then follows the pager, or 0 when there
        // is none.
        if (pagerAdapter?.removeTab(position) == true) {
            tabsContainer.removeViewAt(position)
            updateTabSelection(viewPager2?.currentItem ?: 0)
        }
    }

    fun showMsg(position: Int, num: Int) {
        UnreadMsgUtils.show99(getMsgView(position), num)
    }

    /** isGone: GONE rather than INVISIBLE. */
    fun hideMsg(position: Int, isGone: Boolean) {
        getMsgView(position)?.visibility = if (isGone) View.GONE else View.INVISIBLE
    }

    /**
     * The safe casts give null for a position with no tab, so showMsg and hideMsg do nothing
     * there.
     */
    fun getMsgView(position: Int): MsgView? =
        (tabsContainer.getChildAt(position) as? FrameLayout)?.getChildAt(1) as? MsgView

    /** The order count badge of a tab: shown when above 0. */
    fun setOrderNum(position: Int, num: Int) {
        if (num > 0) showMsg(position, num) else hideMsg(position, true)
    }

    private fun addTabView(tabInfo: TabInfo) {
        val tab = FrameLayout(context)
        val title = TextView(context).apply {
            text = tabInfo.title
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val vertical = (12 * density).toInt()
            setPadding(0, vertical, 0, vertical)
        }
        tab.addView(title, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        val msgView = MsgView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(0xFFFFFFFF.toInt())
            gravity = Gravity.CENTER
            val horizontal = (4 * density).toInt()
            setPadding(horizontal, 0, horizontal, 0)
            minWidth = (16 * density).toInt()
            visibility = View.GONE
        }
        tab.addView(msgView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, (16 * density).toInt(), Gravity.TOP or Gravity.END
        ).apply {
            topMargin = (4 * density).toInt()
            marginEnd = (8 * density).toInt()
        })
        // The index is looked up on each click rather than captured, so it stays right after
        // earlier tabs are removed; -1 means this tab is no longer in the row.
        tab.setOnClickListener {
            val position = tabsContainer.indexOfChild(tab)
            if (position >= 0) viewPager2?.currentItem = position
        }
        tabsContainer.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    private fun updateTabSelection(position: Int) {
        currentTab = position
        for (i in 0 until tabsContainer.childCount) {
            // Hard casts: every child must have been built by addTabView.
            val title = (tabsContainer.getChildAt(i) as FrameLayout).getChildAt(0) as TextView
            val selected = i == position
            title.setTextColor(ContextCompat.getColor(context, if (selected) R.color.main else R.color.color_666666))
            title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Redraws so that onDraw moves the indicator to currentTab.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No tab at currentTab, for example in an empty row, means no indicator is drawn.
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        val indicatorWidth = 20 * density
        val indicatorHeight = 3 * density
        // Centred under the tab and flush with the bottom edge: at density 2 the bar is 40 by 6
        // px, and for a tab with left 0 and width 360 it spans 160 to 200.
        val left = tab.left + (tab.width - indicatorWidth) / 2
        canvas.drawRect(left, height - indicatorHeight, left + indicatorWidth, height.toFloat(), indicatorPaint)
    }
}
