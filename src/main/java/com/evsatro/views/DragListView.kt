/*
 * Adds to ListView a text header that grows with the pull and a text footer that shows load state.
 * Touch events measure the pull from downY and drive the header through setHeaderPull, while the
 * scroll callback starts load-more. isRefreshing, isLoadingMore and isEnd block repeat calls until
 * the host calls onRefreshComplete or onLoadMoreComplete.
 */
package com.evsatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView

/**
 * A ListView with pull-down refresh and load-more at the bottom. Dragging the top of the list down
 * further than 60dp and releasing calls onRefresh; scrolling to the last row calls onLoadMore
 * until onLoadMoreComplete(true) says there is no more.
 */
class DragListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs),
    AbsListView.OnScrollListener {

    interface OnRefreshLoadingMoreListener {
        fun onRefresh()
        fun onLoadMore()
    }

    /**
     * The pull in pixels needed to refresh; at density 3 this is 180px.
     */
    private val refreshDistance = 60 * resources.displayMetrics.density
    private val headerView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
    }
    private val footerView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }
    private var listener: OnRefreshLoadingMoreListener? = null
    private var isRefreshing = false
    private var isLoadingMore = false
    private var isEnd = false
    private var downY = -1f

    init {
        // Header and footer are non-selectable rows that still count in totalItemCount in
        // onScroll.
        addHeaderView(headerView, null, false)
        addFooterView(footerView, null, false)
        setHeaderPull(0f)
        super.setOnScrollListener(this)
    }

    fun setOnRefreshListener(listener: OnRefreshLoadingMoreListener) {
        this.listener = listener
    }

    fun onRefreshComplete() {
        isRefreshing = false
        setHeaderPull(0f)
    }

    /** isEnd: no more pages, so reaching the bottom no longer loads. */
    fun onLoadMoreComplete(isEnd: Boolean) {
        isLoadingMore = false
        this.isEnd = isEnd
        footerView.text = if (isEnd) "没有更多了" else "上拉加载更多"
    }

    private fun setHeaderPull(distance: Float) {
        headerView.text = when {
            isRefreshing -> "正在刷新..."
            distance >= refreshDistance -> "松开刷新"
            else -> "下拉刷新"
        }
        // The pull is split into equal padding above and below the text, so the header grows by
        // the whole pull; a 120px pull gives 60px on each side.
        headerView.setPadding(0, (distance / 2).toInt(), 0, (distance / 2).toInt())
        headerView.visibility = if (distance > 0 || isRefreshing) VISIBLE else GONE
    }

    private fun isAtTop(): Boolean =
        firstVisiblePosition == 0 && (getChildAt(0)?.top ?: 0) >= paddingTop

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // A downY of -1 means no pull is tracked. A touch that starts mid-list begins tracking
            // only when a later move finds the list at its top.
            MotionEvent.ACTION_DOWN -> downY = if (isAtTop()) ev.y else -1f
            MotionEvent.ACTION_MOVE -> {
                if (downY < 0 && isAtTop()) downY = ev.y
                if (downY >= 0 && !isRefreshing && ev.y > downY) {
                    setHeaderPull(ev.y - downY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val pulled = if (downY >= 0) ev.y - downY else 0f
                downY = -1f
                // Only a lift-off past the threshold refreshes. A cancel or a short pull springs
                // the header back, and during a refresh the header stays at the threshold height.
                if (!isRefreshing && ev.actionMasked == MotionEvent.ACTION_UP && pulled >= refreshDistance) {
                    isRefreshing = true
                    setHeaderPull(refreshDistance)
                    listener?.onRefresh()
                } else if (!isRefreshing) {
                    setHeaderPull(0f)
                }
            }
        }
        // super still receives every event, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev)
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // For example, 3 visible rows starting at position 17 of 20 reach the end, because 17 + 3
        // >= 20.
        val reachedEnd = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
        // Only when there are rows besides the header and footer.
        if (reachedEnd && totalItemCount > headerViewsCount + footerViewsCount
            && !isLoadingMore && !isRefreshing && !isEnd && listener != null
        ) {
            isLoadingMore = true
            footerView.text = "正在加载..."
            listener?.onLoadMore()
        }
    }
}
