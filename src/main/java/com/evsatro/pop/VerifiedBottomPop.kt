/*
 * Shows a bottom sheet with three numbered choices and a cancel row. A tap on any choice reports
 * its index through onItemClick, and every tap closes the sheet. The layout is wired during
 * construction, so setFaceVisible can show or hide the index-2 row at any point afterwards.
 */
package com.evsatro.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.BottomVerifiedDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qingyun.distributor.R

class VerifiedBottomPop(
    context: Context,
    private val onCancel: (() -> Unit)? = null,
    private val onItemClick: (itemIndex: Int) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private lateinit var binding: BottomVerifiedDialogBinding

    init {
        // Runs in the constructor, so binding is set before any caller can reach setFaceVisible,
        // which would otherwise throw on the lateinit field.
        initViews()
    }

    fun initViews() {
        binding = BottomVerifiedDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        binding.tvCamera.setOnClickListener {
            onItemClick.invoke(0)
            dismiss()
        }
        binding.tvStorage.setOnClickListener {
            onItemClick.invoke(1)
            dismiss()
        }
        binding.llFace.setOnClickListener {
            onItemClick.invoke(2)
            dismiss()
        }
    }

    fun setFaceVisible(visible: Boolean) {
        binding.llFace.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
