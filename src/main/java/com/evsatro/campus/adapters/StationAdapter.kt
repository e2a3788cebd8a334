/*
 * Shows each Station as a row with its name and the two counts from its stat. Row taps are
 * forwarded to an optional IRecyclerViewItemClick with the row's position. Each holder looks up
 * its views once, not on every bind.
 */
package com.evsatro.campus.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsatro.campus.model.Station
import com.evsatro.listener.IRecyclerViewItemClick
import com.qingyun.distributor.R

/**
 * The list is held by reference, so the caller must notify the adapter after changing it.
 */
class StationAdapter(private val mDatas : MutableList<Station>) : RecyclerView.Adapter<StationAdapter.ViewHolder>() {
    private var listener: IRecyclerViewItemClick? = null

    /**
     * Passing null clears the listener, and taps then do nothing.
     */
    fun setIRecyclerViewItemClick(listener: IRecyclerViewItemClick?) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPhoto: ImageView = itemView.findViewById(R.id.iv_photo)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvWait: TextView = itemView.findViewById(R.id.tv_wait)
        val tvGet: TextView = itemView.findViewById(R.id.tv_get)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_campus_station, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean= mDatas[position]
        holder.tvName.text = bean.station_name
        // When stat is null, both count views get null text, which TextView shows as empty.
        holder.tvWait.text = bean.stat?.wait_get_count
        holder.tvGet.text = bean.stat?.get_count
        holder.itemView.setOnClickListener { listener?.onItemClick(position)}
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }
}
