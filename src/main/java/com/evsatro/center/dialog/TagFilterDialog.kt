/*
 * Lets the user pick tags from GlobalVariables.tags in a flow layout, or choose "all" with a
 * checkbox, and reports the choice to a listener. The adapter's select and unselect callbacks keep
 * the tags list in step with the individually picked tags. isAll records whether "all" is in
 * effect, and a click on any tag clears it. fetchData starts the dialog in the "all" state. On
 * confirm the listener registered with setITagFilter gets either onFilterAll or onFilter with the
 * picked tags, so it must be set first because it is dereferenced with !!.
 */
package com.evsatro.center.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogTagFilterBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.center.model.Tag
import com.evsatro.global.GlobalVariables
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.evsatro.views.FlowLayout.TagFlowLayout
import com.qingyun.distributor.R
import java.util.ArrayList

class TagFilterDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Holds entries from GlobalVariables.tags by adapter position; selectAll and unSelectAll empty
     * it.
     */
    private val tags: MutableList<Tag> = ArrayList()
    private var tagAdapter: TagAdapter<Tag>? = null
    private var binding: DialogTagFilterBinding? = null
    private var isAll = false
    private var listener: ITagFilter? = null

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = DialogTagFilterBinding.inflate(inflater,container,false)
        // Passes the inflated root to the base class through its view property.
        view = binding?.root
        // Needs the dialog to exist already; the transparent background and full-width,
        // wrap-height attributes are applied to its window.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        binding?.ctvAll?.setOnClickListener(this)
        binding?.btnCancel?.setOnClickListener(this)
        binding?.btnConfirm?.setOnClickListener(this)
    }

    override fun initVariables() {
        val tags = GlobalVariables.tags
        // Adapter positions index GlobalVariables.tags, and the select callbacks resolve positions
        // against that same list.
        tagAdapter = object : TagAdapter<Tag>(tags) {
            override fun getView(parent: FlowLayout, position: Int, o: Tag?): View {
                val tv = LayoutInflater.from(mActivity)
                    .inflate(R.layout.tv_tag, binding?.flowLayout, false) as TextView
                tv.text = o?.tag_name
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                this@TagFilterDialog.tags.add(GlobalVariables.tags[position])
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                this@TagFilterDialog.tags.remove(GlobalVariables.tags[position])
            }
        }
        // Clicking any tag unchecks "all", so confirm reports the individual list instead.
        binding?.flowLayout?.setOnTagClickListener(TagFlowLayout.OnTagClickListener { view, position, parent ->
            binding?.ctvAll?.isChecked = false
            isAll = false
            true
        })

        // The cap equals the tag count, so every tag can be selected at once.
        binding?.flowLayout?.setMaxSelectCount(GlobalVariables.tags.size)
        binding?.flowLayout?.adapter = tagAdapter
    }

    override fun fetchData() {
         selectAll()
    }

    private fun selectAll() {
        isAll = true
        // Marks "all" and empties the individual list; it does not check ctvAll itself.
        tagAdapter!!.setSelectedList()
        tags.clear()
    }

    private fun unSelectAll() {
        isAll = false
        tagAdapter!!.setSelectedList()
        tags.clear()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ctv_all -> {
                // Reads the state from before the click and applies the opposite. For example,
                // checked true runs unSelectAll and the box ends up false.
                val checked = binding?.ctvAll?.isChecked ?: false
                if (checked) {
                    unSelectAll()
                } else {
                    selectAll()
                }
                binding?.ctvAll?.isChecked = !checked
            }
            R.id.btn_confirm -> {
                // In the "all" state the individual list is ignored. Otherwise it is passed as it
                // is, possibly empty. The dialog is not dismissed here.
                if (isAll) {
                    listener!!.onFilterAll()
                } else {
                    listener!!.onFilter(tags)
                }
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    interface ITagFilter {
        fun onFilter(tags: List<Tag>?)
        fun onFilterAll()
    }

    fun setITagFilter(listener: ITagFilter) {
        this.listener = listener
    }

    companion object {
        fun newInstance(args: Bundle?): TagFilterDialog {
            val fragment = TagFilterDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
