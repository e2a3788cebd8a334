/*
 * Shows how many orders are selected and lets the user pick one of two send targets, reporting the
 * choice through IBatchSendOrder and then closing. Callers create it with newInstance, passing a
 * Bundle that holds the "selectedCount" int, and register a listener with setIBatchSendOrder
 * before the user can tap a target.
 */
package com.evsatro.center.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.example.runfastpeisong.databinding.DialogBatchSendOrderBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

class BatchSendOrderDialog : BaseDialogFragment(), View.OnClickListener {

    private var binding: DialogBatchSendOrderBinding? = null
    private var listener: IBatchSendOrder? = null


    /**
     * Read from the arguments; Bundle.getInt yields 0 when the key is absent.
     */
    private var selectedCount = 0


    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        binding = DialogBatchSendOrderBinding.inflate(inflater, container, false)
        view = binding!!.root
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        // 30dp of side padding on the decor view keeps the full-width dialog away from the screen
        // edges.
        window.decorView.setPadding(CommonUtils.dp2px(30.0f), 0, CommonUtils.dp2px(30.0f), 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp

        binding?.tvCustomer?.setOnClickListener(this)
        binding?.tvStation?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
    }

    override fun initVariables() {
        val bundle = requireArguments()
        selectedCount = bundle.getInt("selectedCount")
        // The safe calls mean the count is shown only if initViews has already inflated the
        // binding.
        binding?.tvCount?.text = selectedCount.toString()
    }

    override fun fetchData() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_customer -> {
                // listener is dereferenced with !!, so setIBatchSendOrder must be called first;
                // the listener runs before dismiss().
                listener!!.onSendCustomer()
                dismiss()
            }

            R.id.tv_station -> {
                listener!!.onSendStation()
                dismiss()
            }

            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    fun setIBatchSendOrder(listener: IBatchSendOrder) {
        this.listener = listener
    }

    interface IBatchSendOrder {
        fun onSendCustomer()
        fun onSendStation()
    }

    companion object {
        fun newInstance(args: Bundle): BatchSendOrderDialog {
            val dialog = BatchSendOrderDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
