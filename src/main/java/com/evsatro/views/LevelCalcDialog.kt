/*
 * Shows a dialog that lists pricing rules in up to two sections, with every row built in code. The
 * serialized MerchantCalcDesc and RunCalcDesc from the arguments each add, when present, a bold
 * title and then a name, a description and an empty spacer TextView for each calc_detail entry,
 * all appended to the ll_content container. initViews inflates the layout, widens the window and
 * wires the cancel button. initVariables reads the two descriptions from the arguments. fetchData
 * builds the rows, so both of the other methods must have run before it.
 */
package com.evsatro.views

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evsatro.base.BaseDialogFragment
import com.evsatro.model.MerchantCalcDesc
import com.evsatro.model.RunCalcDesc
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R

class LevelCalcDialog: BaseDialogFragment() {
    private var merchantCalcDesc: MerchantCalcDesc? = null
    private var runCalcDesc: RunCalcDesc? = null
    private lateinit var llContent: LinearLayout
    private lateinit var btnCancel: Button

    companion object {
        /**
         * Builds the dialog with the caller's Bundle as its arguments; the keys "merchantCalcDesc"
         * and "runCalcDesc" are the ones initVariables reads from it.
         */
        fun newsInstance(args: Bundle): LevelCalcDialog {
            val fragment = LevelCalcDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        view = inflater.inflate(R.layout.dialog_level_calc, container, false)
        // A transparent background, 15dp of horizontal decor padding and MATCH_PARENT width give a
        // full-width card inset 15dp from each screen edge, and the height follows the content.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(CommonUtils.dp2px(15f), 0, CommonUtils.dp2px(15f), 0)
            attributes = attributes.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        view?.apply {
            llContent = findViewById(R.id.ll_content)
            btnCancel = findViewById(R.id.btn_cancel)
        }
        btnCancel.setOnClickListener { dismiss() }
    }

    override fun initVariables() {
        // The safe cast turns a missing key or an object of another type into null, and fetchData
        // then leaves out that section entirely.
        merchantCalcDesc = arguments?.getSerializable("merchantCalcDesc") as? MerchantCalcDesc
        runCalcDesc = arguments?.getSerializable("runCalcDesc") as? RunCalcDesc
    }

    override fun fetchData() {
        if (merchantCalcDesc != null) {
            val tvTitle = TextView(mActivity).apply {
                text = "商户发单计价"
                setTextColor(colorResources(R.color.text_black))
                typeface = Typeface.DEFAULT_BOLD
                textSize = 16f
            }
            llContent.addView(tvTitle)
            // A null calc_detail adds nothing after the title; otherwise each entry adds three
            // views, so two entries add six.
            merchantCalcDesc?.calc_detail?.forEach { calc ->
                TextView(mActivity).apply {
                    text = calc.calc_name
                    setTextColor(colorResources(R.color.text_black))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 14f
                }.also { llContent.addView(it) }
                TextView(mActivity).apply {
                    text = calc.calc_desc
                    setTextColor(colorResources(R.color.text_black))
                    typeface = Typeface.DEFAULT
                    textSize = 14f
                }.also { llContent.addView(it) }
                TextView(mActivity).apply {
                    textSize = 14f
                }.also { llContent.addView(it) }
            }
        }

        // This spacer is added even when one or both sections are missing, so a dialog with no
        // descriptions still holds one blank line.
        TextView(mActivity).apply {
            textSize = 14f
        }.also { llContent.addView(it) }

        if (runCalcDesc != null) {
            val tvTitle = TextView(mActivity).apply {
                text = "跑腿发单计价"
                setTextColor(colorResources(R.color.text_black))
                typeface = Typeface.DEFAULT_BOLD
                textSize = 16f
            }
            llContent.addView(tvTitle)
            // The same three-views-per-entry pattern as the merchant section, under its own title.
            runCalcDesc?.calc_detail?.forEach { calc ->
                TextView(mActivity).apply {
                    text = calc.calc_name
                    setTextColor(colorResources(R.color.text_black))
                    typeface = Typeface.DEFAULT_BOLD
                    textSize = 14f
                }.also { llContent.addView(it) }
                TextView(mActivity).apply {
                    text = calc.calc_desc
                    setTextColor(colorResources(R.color.text_black))
                    typeface = Typeface.DEFAULT
                    textSize = 14f
                }.also { llContent.addView(it) }
                TextView(mActivity).apply {
                    textSize = 14f
                }.also { llContent.addView(it) }
            }
        }
    }
}
