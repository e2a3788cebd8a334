/*
 * Shows a pickup-code dialog built entirely from its arguments bundle: the code, item count,
 * machine count, a description and a contact number that is dialled when tapped. initViews gives
 * the window a transparent background and sizes it to the full screen width minus 30dp padding on
 * each side. It also wires the close button to dismiss. initVariables and fetchData do nothing.
 */
package com.evsatro.normalMode.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.DialogMachineCodeBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.util.CommonUtils
import com.qingyun.distributor.R

class MachineCodeDialog : BaseDialogFragment() {
    private var binding: DialogMachineCodeBinding? = null
    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = DialogMachineCodeBinding.inflate(inflater, container, false)
        view = binding!!.root
        val dialog = dialog
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window.decorView.setPadding(CommonUtils.dp2px(30f), 0, CommonUtils.dp2px(30f), 0)
        val layoutParams = window.attributes
        // The dialog is full width less the 30dp decor padding on each side, with its height
        // fitted to content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        binding!!.btnClose.setOnClickListener { dismiss() }
        // requireArguments throws if the dialog has no arguments. A missing string key yields
        // null, which string concatenation prints as "null", and a missing int key reads as 0.
        binding!!.tvCode.text = "取货码：" + requireArguments().getString("code")
        binding!!.tvCount.text = "共计" + requireArguments().getInt("count") + "个商品，由" + requireArguments().getInt("machineCount") + "台设备出货:"
        binding!!.tvDesc.text = requireArguments().getString("desc")
        binding!!.tvContact.setOnClickListener { CommonUtils.call(mActivity, requireArguments().getString("tel")) }
    }

    override fun initVariables() {}
    override fun fetchData() {}
}
