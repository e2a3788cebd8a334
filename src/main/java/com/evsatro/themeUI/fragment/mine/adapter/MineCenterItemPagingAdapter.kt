/*
 * An outer adapter in which each position is one page. Each page inflates item_page and shows that
 * page's sub-list in a four-column grid. The grid is backed by the page's own
 * MineCenterItemAdapter. Binding a page copies its sub-list into that inner adapter, so recycled
 * pages just swap contents. The page count is fixed by pagedData.
 */
package com.evsatro.themeUI.fragment.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.themeUI.fragment.mine.model.MineCenterItem
import com.qingyun.distributor.R

class MineCenterItemPagingAdapter(private val context: Context?, private val pagedData: List<List<MineCenterItem>>) :
    RecyclerView.Adapter<MineCenterItemPagingAdapter.PageViewHolder>() {

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        var adapter: MineCenterItemAdapter

        init {
            // Four columns. For example, 10 items lay out in rows of 4, 4 and 2.
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            // Starts empty and is filled each time bind runs.
            adapter = MineCenterItemAdapter(mutableListOf())
            recyclerView.adapter = adapter
        }

        fun bind(items: List<MineCenterItem>) {
            // updateData copies the items into the inner adapter's own list, so lists in pagedData
            // are never modified.
            adapter.updateData(items)
        }
    }

    /**
     * 创建RecyclerView条目视图
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_page, parent, false)
        return PageViewHolder(view)
    }

    /**
     * 绑定数据
     * */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val pageItems = pagedData[position]
        holder.bind(pageItems)
    }

    override fun getItemCount(): Int {
        // There is no update method, so the page count only changes with a new adapter.
        return pagedData.size
    }
}
