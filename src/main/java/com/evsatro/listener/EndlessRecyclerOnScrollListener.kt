package com.evsatro.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when the list is scrolled up far enough that its last row (the LoadMoreWrapper
 * footer) shows. Callers guard against asking twice while a page is loading.
 */
abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = manager.itemCount
        if (itemCount > 0 && manager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadMore()
        }
    }

    abstract fun onLoadMore()
}
