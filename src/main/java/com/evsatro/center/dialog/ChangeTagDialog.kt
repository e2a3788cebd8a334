/*
 * Lets the user pick tags from the global list GlobalVariables.tags, starting from those passed in
 * the "selectTags" argument, and sends the tag ids collected by the adapter's callbacks to an
 * IChangeTag listener. initViews inflates and sizes the dialog and wires the two buttons.
 * initVariables builds the TagAdapter over the global list and preselects the matching positions.
 * The select callbacks keep changedTagIds current until the positive button hands it over.
 */
package com.evsatro.center.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogChangeTagBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.center.model.Tag
import com.evsatro.global.GlobalVariables
import com.evsatro.views.FlowLayout.FlowLayout
import com.evsatro.views.FlowLayout.TagAdapter
import com.qingyun.distributor.R

class ChangeTagDialog : BaseDialogFragment() {

    private var binding: DialogChangeTagBinding? = null

    private val selectedTags = ArrayList<Tag>()
    private var tagAdapter: TagAdapter<Tag>? = null
    private var listener: IChangeTag? = null


    /**
     * Holds ids added by onSelected and removed by unSelected; as a set, it keeps each id at most
     * once and in no defined order.
     */
    private val changedTagIds = HashSet<String>()

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = DialogChangeTagBinding.inflate(inflater, container, false)
        view = binding?.root
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp


        Log.d("binding", binding?.tvNegative.toString())
        binding?.tvNegative!!.setOnClickListener {
            dismiss()
        }
        binding?.tvPositive!!.setOnClickListener {
            // The positive button reports the ids but does not dismiss the dialog.
            changeTags()
        }

    }

    /**
     * This dereferences binding with !!, so initViews must have inflated it first.
     */
    override fun initVariables() {
        val bundle = requireArguments()
        bundle.getParcelableArrayList<Tag>("selectTags")?.forEach { tag ->
            selectedTags.add(tag)
        }
        tagAdapter = object : TagAdapter<Tag>(GlobalVariables.tags) {
            override fun getView(parent: FlowLayout, position: Int, t: Tag): View {
                // Inflating with flowLayout as parent but attachToRoot false gives the TextView
                // matching layout params without adding it to the layout.
                val tv = LayoutInflater.from(mActivity)
                    .inflate(R.layout.tv_tag, binding?.flowLayout, false) as TextView
                tv.text = t.tag_name
                return tv
            }

            override fun onSelected(position: Int, view: View) {
                super.onSelected(position, view)
                // Callback positions index GlobalVariables.tags, so that list must stay unchanged
                // while the dialog is open.
                changedTagIds.add(GlobalVariables.tags[position].tag_id)
            }

            override fun unSelected(position: Int, view: View) {
                super.unSelected(position, view)
                changedTagIds.remove(GlobalVariables.tags[position].tag_id)
            }
        }
        binding!!.flowLayout.setMaxSelectCount(GlobalVariables.tags.size)
        binding!!.flowLayout.setAdapter(tagAdapter)
        setSelectTags()
    }

    private fun setSelectTags() {
        // Maps each selected tag to its position by tag_id; for example, global ids [a, b, c] with
        // selected [c, a] give {0, 2}. Ids missing from the global list are ignored, and repeated
        // ids add one position.
        val checkedIds: MutableSet<Int> = LinkedHashSet()
        val length: Int = GlobalVariables.tags.size
        for (i in 0 until length) {
            for (tag in selectedTags) {
                if (GlobalVariables.tags[i].tag_id == tag.tag_id) {
                    checkedIds.add(i)
                }
            }
        }
        tagAdapter!!.setSelectedList(checkedIds)
    }

    override fun fetchData() {
    }

    private fun changeTags() {
        // listener must be set through setIChangeTag first, and the set is copied into a new list
        // rather than passed as-is.
        listener!!.onChangeTag(ArrayList(changedTagIds))
    }

    fun setIChangeTag(listener: IChangeTag) {
        this.listener = listener
    }

    fun interface IChangeTag {
        fun onChangeTag(tagIds: List<String>?)
    }


    companion object {
        fun newInstance(args: Bundle): ChangeTagDialog {
            val dialog = ChangeTagDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
