/*
 * Shows a dialog saying the user must pay a deposit before taking orders, with a close button and
 * a pay button. initViews removes the title bar, makes the window background transparent, inflates
 * the binding, stores its root as the view and wires both buttons to this class's onClick. It also
 * fills the message with the current user's deposit_name. onClick tells the two buttons apart by
 * view id, and both paths end by dismissing the dialog.
 */
package com.evsatro.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.example.runfastpeisong.databinding.DialogDepositBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.util.GoOtherPage
import com.qingyun.distributor.R

@SuppressLint("NonConstantResourceId")
class DepositDialog : BaseDialogFragment(), View.OnClickListener{

    private lateinit var binding: DialogDepositBinding

    private lateinit var btnClose: ImageButton
    private lateinit var ivDeposit: ImageView
    private lateinit var tvDeposit: TextView
    private lateinit var btnDeposit: Button

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        //去掉标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置背景颜色为透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogDepositBinding.inflate(inflater, container, false)
        // The inflated root is handed to the inherited view property rather than returned.
        view = binding.root

        //关闭
        btnClose = binding.btnClose
        btnClose.setOnClickListener(this)

        //缴纳
        ivDeposit = binding.ivDeposit
        tvDeposit = binding.tvDeposit
        btnDeposit = binding.btnDeposit
        btnDeposit.setOnClickListener(this)

        // If GlobalVariables.user is null, the string template inserts the text "null" into the
        // message.
        tvDeposit.text = "请先缴纳${GlobalVariables.user?.deposit_name}，才可开启接单"
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_deposit -> {
                // context is null once the fragment is detached, so the page switch is skipped in
                // that case while dismiss still runs.
                context?.let { GoOtherPage.toDepositActivity(it) }
                dismiss()
            }
        }
    }

    override fun fetchData() {

    }

    override fun initVariables() {

    }
}
