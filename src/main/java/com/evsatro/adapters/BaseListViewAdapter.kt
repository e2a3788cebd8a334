/*
 * A ListView adapter of strings that shows either a partial or a full list, starting with the
 * partial one. setData swaps which list is shown. When isAddress is set, each row gets a location
 * icon to the left of its text.
 */
package com.evsatro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

/**
 * ListView...适配器
 */
class BaseListViewAdapter(
    private val mContext: Context?,
    list: ArrayList<String>?,
    part: ArrayList<String>,
    isAddress: Boolean
) : BaseAdapter() {
    /**
     * Points to whichever list is on screen, so getCount, getItem and getView all read from it.
     */
    private var mList: ArrayList<String>?
    private val isAddress: Boolean
    private val allList: ArrayList<String>?
    private val partList: ArrayList<String>?

    override fun getCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return mList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * If the requested list is null, nothing changes and the current list stays on screen.
     */
    fun setData(isAll: Boolean) {
        if (isAll) {
            if (allList != null) {
                mList = allList
                notifyDataSetChanged()
            }
        } else {
            if (partList != null) {
                mList = partList
                notifyDataSetChanged()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            view = LayoutInflater.from(mContext).inflate(R.layout.baselistview, null)
        }
        val textView = view!!.findViewById<TextView>(R.id.baselistview_textview)
        textView.text = mList?.get(position)
        if (isAddress) {
            val drawable = drawableResources(R.drawable.dingwei_20)!!
            // setCompoundDrawables draws only within the bounds set here, so without them the icon
            // would not show.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            textView.setCompoundDrawables(drawable, null, null, null)
        } else {
            // Clears any icon left on a recycled row.
            textView.setCompoundDrawables(null, null, null, null)
        }
        return view
    }

    init {
        mList = part
        allList = list
        this.partList = part
        this.isAddress = isAddress
    }
}
