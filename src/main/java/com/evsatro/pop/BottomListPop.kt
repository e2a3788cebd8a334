/*
 * Shows a bottom-sheet dialog that lists the titles of bottomList above a cancel button. The init
 * block inflates the layout, wires the cancel button and attaches a vertical list with the inner
 * adapter. That adapter reads bottomList, currentId and context from the enclosing dialog. The row
 * whose id equals currentId is drawn in the main colour. Tapping a row reports its position to
 * onItemClick and then closes the dialog.
 */
package com.evsatro.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.BottomListPopBinding
import com.example.runfastpeisong.databinding.BottomListPopItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * desc   : 底部弹出列表
 */
class BottomListPop(
    private val context: Context, private val bottomList: ArrayList<BottomListItemMenuBean>,
    private val currentId: String = "", val onItemClick: (Int) -> Unit,
    private val onCancel: (() -> Unit)? = null
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Nullable, but it is assigned in init before anything reads it, so the later safe calls
     * always find a value.
     */
    private var binding: BottomListPopBinding? = null

    init {
        //加载布局
        binding = BottomListPopBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        // The dialog can also be cancelled without the cancel button; in this code onCancel runs
        // only from tvCancel.
        setCancelable(true)
        binding?.tvCancel?.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog as showing.
            onCancel?.invoke()
            dismiss()
        }

        binding?.listView?.layoutManager = LinearLayoutManager(context)
        binding?.listView?.adapter = BottomListAdapter()
    }

    /**
     * Inner so rows can read the dialog's list, its currentId and its dismiss().
     */
    inner class BottomListAdapter : RecyclerView.Adapter<BottomListAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: BottomListPopItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = BottomListPopItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.run {
                val bean: BottomListItemMenuBean = bottomList[position]
                tvTitle.text = bean.title
                // Example: with currentId "2" and ids "1", "2", "3", only the second title is in
                // the main colour; with the default currentId "", any item whose id is "" is
                // highlighted.
                if (currentId == bean.id) {
                    tvTitle.setTextColor(colorResources(R.color.main))
                } else {
                    tvTitle.setTextColor(colorResources(R.color.color_323233))
                }
                root.throttleClicks {
                    // position is an index into bottomList.
                    onItemClick(position)
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int = bottomList.size
    }


}
