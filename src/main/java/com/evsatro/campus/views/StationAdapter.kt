/*
 * Shows each station as a TextView tag in the dialog's station row. When one is selected, it
 * rebuilds the dialog's kep list from that station's keps.
 */
package com.evsatro.campus.views

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evsatro.campus.model.Station
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R

class StationAdapter(
    private val dialog: MarkStationDialog,
    list: MutableList<Station>
) : TagAdapter<Station>(list) {
    override fun getView(parent: FlowLayout, position: Int, station: Station): View {
        return (LayoutInflater.from(dialog.mActivity).inflate(
            R.layout.tv_selector,
            dialog.binding?.flStation,
            false
        ) as TextView).apply {
            text = station.station_name
        }
    }

    override fun onSelected(position: Int, view: View) {
        super.onSelected(position, view)
        // The kep row always shows only the kep list of the selected station, and no kep of the
        // last one stays chosen.
        dialog.keps.clear()
        dialog.kep_id = null
        // A station whose keps is null leaves the kep row empty and kep_id null.
        dialog.stations[position].keps?.forEach {
            dialog.keps.add(it)
        }
        // The refresh comes before preselecting, so index 0 refers to the new list. For example, a
        // station with two keps gets its first kep chosen.
        dialog.kepAdapter.notifyDataChanged()
        if (dialog.keps.isNotEmpty()) {
            dialog.kepAdapter.setSelectedList(0)
        }
    }
}
