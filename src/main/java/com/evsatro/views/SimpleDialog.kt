/*
 * Shows a dialog with an optional title, a message and up to two text buttons, created through the
 * nested Builder. The Builder writes the texts and the cancelable flag into the fragment's
 * arguments Bundle, and assigns the three listeners directly as fields on the new instance. During
 * setup, initViews inflates the layout, sizes the window and caches the text views. initVariables
 * then reads the arguments back to fill, show or hide each view and wire the button clicks.
 * Cancelling goes to the cancel listener when one is set.
 */
package com.evsatro.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.runfastpeisong.databinding.SimpleDialogBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

class SimpleDialog : BaseDialogFragment() {

    private lateinit var binding: SimpleDialogBinding
    private  lateinit var tvTitle:TextView
    private  lateinit var tvMessage:TextView
    private  lateinit var tvNegative:TextView
    private  lateinit var tvPositive:TextView

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_MESSAGE = "ARG_MESSAGE"
        private const val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
        private const val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
        private const val ARG_CANCELABLE = "ARG_CANCELABLE"
    }

    /**
     * These are held only on the instance, not in the arguments; a null listener makes the
     * matching click do nothing.
     */
    private var positiveListener: OnClickListener? = null
    private var negativeListener: OnClickListener? = null
    private var cancelListener: OnCancelListener? = null

    fun interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun interface OnCancelListener {
        fun onCancel(dialog: DialogFragment)
    }

    /**
     * The layout is inflated without attaching it to the container, and its root becomes the
     * fragment's view.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = SimpleDialogBinding.inflate(inflater, container, false)
        view = binding.root
        // The window gets a transparent background, a 40dp inset on each side of the decor view,
        // full width and content height; this part is skipped while no dialog exists.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            window.decorView.setPadding(CommonUtils.dp2px(40f), 0, CommonUtils.dp2px(40f), 0)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }

        tvTitle = binding.tvTitle
        tvMessage = binding.tvMessage
        tvNegative = binding.tvNegative
        tvPositive = binding.tvPositive
    }

    override fun fetchData() {

    }

    /**
     * Must run after initViews, because it writes to the lateinit text views; requireArguments
     * throws if the fragment has no arguments, which Builder.build always sets.
     */
    override fun initVariables() {
        val args = requireArguments()
        val title = args.getString(ARG_TITLE)
        // An empty title hides the view just like a null one, but the button checks below test
        // only for null, so an empty button text still shows an empty button.
        if (title.isNullOrEmpty()) {
             tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
       tvMessage.text =  args.getCharSequence(ARG_MESSAGE)
        val negativeText = args.getString(ARG_NEGATIVE_TEXT)
        if (negativeText != null) {
             tvNegative.visibility = View.VISIBLE
             tvNegative.text = negativeText
             // The click only passes this fragment to the listener; nothing here dismisses the
             // dialog, so the listener has to call dismiss itself when wanted.
             tvNegative.setOnClickListener { negativeListener?.onClick(this) }
        } else {
             tvNegative.visibility = View.GONE
        }
        val positiveText = args.getString(ARG_POSITIVE_TEXT)
        if (positiveText != null) {
             tvPositive.visibility = View.VISIBLE
             tvPositive.text = positiveText
             tvPositive.setOnClickListener { positiveListener?.onClick(this) }
        } else {
             tvPositive.visibility = View.GONE
        }
        // Defaults to true when the key is missing.
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener call yields Unit, never null, so super.onCancel runs only when no cancel
        // listener is set.
        cancelListener?.onCancel(this) ?: super.onCancel(dialog)
    }

    /**
     * Each setter returns the same Builder for chaining; values are read only in build, so a later
     * call to the same setter overwrites an earlier one.
     */
    class Builder {
        private var title: String? = null
        private var message: CharSequence? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var cancelable: Boolean = true
        private var positiveListener: OnClickListener? = null
        private var negativeListener: OnClickListener? = null
        private var cancelListener: OnCancelListener? = null


        /**
         * @param title the title text.
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * @param message the message.
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * Set the button of positive.
         *
         * @param text the button text.
         */
        fun setPositiveButton(text: String?, listener: OnClickListener): Builder {
            // A null text keeps this button hidden even though its listener is still stored.
            positiveText = text
            positiveListener = listener
            return this
        }

        /**
         * Set the button of negative.
         *
         * @param text the button text.
         */
        fun setNegativeButton(text: String?, listener: OnClickListener): Builder {
            negativeText = text
            negativeListener = listener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setOnCancelListener(listener: OnCancelListener): Builder {
            cancelListener = listener
            return this
        }

        fun build(): SimpleDialog {
            val dialog = SimpleDialog()
            // Null texts stored here read back as null in initVariables, which hides the title and
            // the buttons.
            dialog.arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_POSITIVE_TEXT to positiveText,
                ARG_NEGATIVE_TEXT to negativeText,
                ARG_CANCELABLE to cancelable
            )
            dialog.positiveListener = positiveListener
            dialog.negativeListener = negativeListener
            dialog.cancelListener = cancelListener
            return dialog
        }

        fun show(activity: FragmentActivity): SimpleDialog {
            val dialog = build()
            // commitAllowingStateLoss does not throw when the activity state is already saved; the
            // commit runs asynchronously, so the returned dialog has no views yet.
            activity.supportFragmentManager
                .beginTransaction()
                .add(dialog, "SimpleDialog")
                .commitAllowingStateLoss()
            return dialog
        }

        fun show(fragment: Fragment): SimpleDialog {
            val dialog = build()
            // Uses the child manager, so the dialog is owned by this fragment rather than by the
            // activity.
            fragment.childFragmentManager
                .beginTransaction()
                .add(dialog, "SimpleDialog")
                .commitAllowingStateLoss()
            return dialog
        }
    }
}
