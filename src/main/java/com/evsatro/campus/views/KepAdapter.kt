/*
 * Shows each kep as a TextView tag in the dialog's kep row. When one is selected, it copies that
 * kep's id into the dialog so the confirm request sends it.
 */
package com.evsatro.campus.views

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evsatro.campus.model.Kep
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R

class KepAdapter(private val dialog: MarkStationDialog, list: MutableList<Kep>): TagAdapter<Kep>(list){
    override fun getView(parent: FlowLayout, position: Int, kep: Kep): View {
        return (LayoutInflater.from(dialog.mActivity).inflate(
            R.layout.tv_selector,
            dialog.binding?.flKep,
            false
        ) as TextView).apply {
            text = kep.kep_name
        }
    }

    override fun onSelected(position: Int, view: View) {
        super.onSelected(position, view)
        // Position indexes the dialog's keps, the same list this adapter was built with, so the
        // row and the list stay aligned.
        dialog.kep_id = dialog.keps[position].kep_id
    }
}
