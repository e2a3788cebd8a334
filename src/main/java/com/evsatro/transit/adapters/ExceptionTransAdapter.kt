/*
 * Turns a list of Abnormal_log entries into ListView rows. Each row shows whether the entry marked
 * or cleared an order's abnormal flag, who did it, their phone, the time and a description.
 * setDatas must be called before the list asks for a count, because getCount and getView read the
 * list with !! and throw while it is null. Rows are recycled through a ViewHolder stored in each
 * row view's tag.
 */
package com.evsatro.transit.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evsatro.transit.model.Abnormal_log
import com.evsatro.util.colorResources
import com.evsatro.views.DashView
import com.qingyun.distributor.R

class ExceptionTransAdapter : BaseAdapter() {
    private var mDatas: List<Abnormal_log>? = null

    override fun getCount(): Int {
        return mDatas!!.size
    }

    override fun getItem(position: Int): Any {
        return mDatas!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only replaces the list reference. Nothing here calls notifyDataSetChanged, so a list already
     * on screen does not redraw by itself.
     */
    fun setDatas(datas: List<Abnormal_log>) {
        mDatas = datas
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var view: View?
        if (null == convertView) {
            holder = ViewHolder()
            // The parent is null, so layout params declared on the root of item_exception_trans
            // are not applied.
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_exception_trans, null)
            holder.dashView = view.findViewById<View>(R.id.dash_view) as DashView
            holder.tvStatus = view.findViewById<View>(R.id.tv_status) as TextView
            holder.tvTime = view.findViewById<View>(R.id.tv_time) as TextView
            holder.tvName = view.findViewById<View>(R.id.tv_name) as TextView
            holder.tvTel = view.findViewById<View>(R.id.tv_tel) as TextView
            holder.tvDescription = view.findViewById<View>(R.id.tv_description) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Hiding the dashed line on row 0 only puts separators between entries, not above the
        // first one.
        if (position == 0) {
            holder.dashView!!.visibility = View.GONE
        } else {
            holder.dashView!!.visibility = View.VISIBLE
        }
        // An abnormal_status of "1" is a mark, shown in red. Any other value, including null, is
        // shown as a clear, in green.
        holder.tvStatus!!.text =
            if (mDatas!![position].abnormal_status == "1") "标记异常订单" else "解除异常订单"
        holder.tvStatus!!.setTextColor(if (mDatas!![position].abnormal_status == "1") colorResources(R.color.text_red) else colorResources(R.color.text_green))
        // The ?. chain passes null when role_info is missing, which leaves the field empty instead
        // of keeping text from a recycled row.
        holder.tvName!!.text = mDatas?.get(position)?.role_info?.name
        holder.tvTel!!.text = mDatas?.get(position)?.role_info?.tel
        holder.tvTime!!.text = mDatas?.get(position)?.create_time
        holder.tvDescription!!.text = mDatas?.get(position)?.desc

        return view
    }

    /**
     * Holds one row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        var dashView: DashView? = null
        var tvStatus: TextView? = null
        var tvTime: TextView? = null
        var tvName: TextView? = null
        var tvTel: TextView? = null
        var tvDescription: TextView? = null
    }
}
