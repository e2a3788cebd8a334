/*
 * Turns an order's content lines into ListView rows of name, quantity and price. A null list
 * counts as empty: getCount returns 0 and getItem returns null, so setDatas(null) clears the rows.
 * Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.evsatro.transit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evsatro.model.Order
import com.qingyun.distributor.R

class OrderContentAdapter : BaseAdapter() {
    private var mDatas: List<Order.OrderContentArr>? = null

    override fun getCount(): Int {
        return if (mDatas != null) mDatas!!.size else 0
    }

    /**
     * Returns null only when no list is set. Once a list is set, a position outside it still
     * throws.
     */
    override fun getItem(position: Int): Order.OrderContentArr? {
        return if (mDatas != null) mDatas!![position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Nothing here calls notifyDataSetChanged after the swap.
     */
    fun setDatas(datas: List<Order.OrderContentArr>?) {
        mDatas = datas
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View?
        if (null == convertView) {
            holder = ViewHolder()
            // Inflated with a null parent, so the root layout params of item_order_content are
            // ignored.
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_content, null)
            holder.tvName = view.findViewById(R.id.tv_name)
            holder.tvNum = view.findViewById(R.id.tv_num)
            holder.tvPrice = view.findViewById(R.id.tv_price)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // When a list is set, data is that row's item. For example, price 12.5 and quantity 2 show
        // as "￥12.5" and "X2".
        val data = if (mDatas != null) mDatas!![position] else null
        holder.tvName!!.text = data?.name
        holder.tvPrice!!.text = String.format("￥%s", data?.price)
        holder.tvNum!!.text = String.format("X%s", data?.quantity)
        return view
    }

    /**
     * Cache of one row's text views, kept in that row's tag.
     */
    private inner class ViewHolder {
        var view: View? = null
        var tvName: TextView? = null
        var tvNum: TextView? = null
        var tvPrice: TextView? = null
    }
}
