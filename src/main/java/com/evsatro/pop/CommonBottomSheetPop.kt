/*
 * A bottom-sheet dialog that lists BottomSheetItemMenuBean titles, highlights the current one and
 * offers a cancel button. Construction inflates the layout, sets the cancel action and installs
 * the inner adapter on a vertical list. The adapter shares bottomList, currentId and context with
 * the dialog. A row tap passes the row's index in bottomList to onItemClick, then dismisses.
 */
package com.evsatro.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.BottomListPopItemBinding
import com.example.runfastpeisong.databinding.CommonBottomSheetPopBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.qingyun.distributor.R

/**
 * 列表底部弹框，支持点击、高亮显示、取消
 */
class CommonBottomSheetPop(
    private val context: Context, private val bottomList: ArrayList<BottomSheetItemMenuBean>,
    private val currentId: String = "", val onItemClick: (Int) -> Unit,
    private val onCancel: (() -> Unit)? = null
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private var binding: CommonBottomSheetPopBinding? = null

    init {
        //加载布局
        binding = CommonBottomSheetPopBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding!!.root)
        // Cancelling through the system does not call onCancel here; only the tvCancel handler
        // invokes it.
        setCancelable(true)
        binding?.tvCancel?.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }

        binding?.listView?.layoutManager = LinearLayoutManager(context)
        // The adapter is created once and has no setter, so rows reflect bottomList as it is when
        // the list binds them.
        binding?.listView?.adapter = BottomListAdapter()
    }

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
                val bean: BottomSheetItemMenuBean = bottomList[position]
                tvTitle.text = bean.title
                // bean.id is nullable while currentId is not, so an item with a null id is never
                // highlighted.
                if (currentId == bean.id) {
                    tvTitle.setTextColor(colorResources(R.color.main))
                } else {
                    tvTitle.setTextColor(colorResources(R.color.color_323233))
                }
                root.throttleClicks {
                    // The index comes first and dismiss follows, so the dialog closes after the
                    // callback has run.
                    onItemClick(position)
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int = bottomList.size
    }

}
