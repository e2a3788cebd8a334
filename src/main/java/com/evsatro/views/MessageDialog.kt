/*
 * Shows a simple message dialog: the view-binding layout supplies the title and content TextViews,
 * and fetchData fills them from the "title" and "content" argument strings.
 */
package com.evsatro.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogMessageBinding
import com.evsatro.base.BaseDialogFragment

class MessageDialog : BaseDialogFragment() {
    private lateinit var binidng: DialogMessageBinding
    /**
     * A missing argument falls back to an empty string, and the value is read only once, on first
     * access.
     */
    private val title by lazy { arguments?.getString("title") ?: "" }
    private val content by lazy { arguments?.getString("content") ?: "" }
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    companion object {
        fun newInstance(args: Bundle): MessageDialog {
            val fragment = MessageDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binidng = DialogMessageBinding.inflate(inflater, container, false)
        view = binidng.root
        tvTitle = binidng.tvTitle
        tvContent = binidng.tvContent
    }

    override fun initVariables() {}

    override fun fetchData() {
        // An empty title hides the title view with GONE, so it takes no space; the content is
        // always set, even when it is empty.
        tvTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        if (tvTitle.visibility == View.VISIBLE) tvTitle.text = title
        tvContent.text = content
    }
}
