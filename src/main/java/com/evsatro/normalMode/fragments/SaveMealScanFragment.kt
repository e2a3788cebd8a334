/*
 * Scans a pickup-cabinet QR code and asks the activity-shared view model to resolve it into a box.
 * On success it opens the put-meal activity with the order, box and customer data, and finishes
 * the host activity when that returns RESULT_OK. Failures arrive as integer codes on
 * viewModel.state, which an observer turns into dialogs. Every dialog exit runs closePop, which
 * restarts scanning and resets state to -2, a code the observer ignores.
 */
package com.evsatro.normalMode.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentSaveMealScanBinding
import com.evsatro.base.BaseFragment
import com.evsatro.global.GlobalVariables
import com.evsatro.model.Box
import com.evsatro.normalMode.activities.PutMealActivity
import com.evsatro.normalMode.viewModel.SaveMealViewModel
import com.evsatro.util.CommonUtils
import com.evsatro.views.SimpleDialog

internal class SaveMealScanFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so state and errorMessage are shared with it and outlive this
     * fragment's view.
     */
    private val viewModel by activityViewModels<SaveMealViewModel>()
    private var _binding: FragmentSaveMealScanBinding? = null
    private val binding get() = _binding
    private val contactTel = GlobalVariables.user?.team?.contact_tel
    private var isOPenLight = false

    //用户手机号
    private var customerTel: String = ""

    //订单id
    private lateinit var orderId: String

    /**
     * 放餐完成后关闭当前页面
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                activity?.finish()
            }
        }

    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        _binding = FragmentSaveMealScanBinding.inflate(inflater, container, false)
        view = binding!!.root
    }


    override fun initVariables() {
        // Missing arguments fall back to empty strings, so orderId is always initialized before
        // selectBox reads it.
        orderId = arguments?.getString("orderId", "") ?: ""
        customerTel = arguments?.getString("customerTel", "") ?: ""
        binding?.zXingView?.init(this)
        binding?.zXingView?.setOnScanResult {
            // Scanning stops at once so no second result arrives while scanBox runs; it resumes
            // only through closePop or onStart.
            binding?.zXingView?.stopScan()
            viewModel.scanBox(it) {
                // scanBox's callback runs after state may have changed. Only when state is not 4
                // ("no device added") is the put-meal page opened. Otherwise posting 2 shows the
                // box error dialog with errorMessage.
                if (viewModel.state.value != 4) {
                    // selectBox is deferred and skipped if the box is null. closePop below runs
                    // immediately, so scanning restarts and state resets either way.
                    postDelayed {
                        selectBox(it ?: return@postDelayed)
                    }
                    closePop()
                } else {
                    viewModel.errorMessage = "请重新选择设备"
                    viewModel.state.postValue(2)
                }
            }
        }

        binding?.ivFlashLight?.setOnClickListener {
            // The flag and the torch change together, so the flag tracks the torch state this
            // fragment last set.
            isOPenLight = !isOPenLight
            binding?.zXingView?.enableTorch(isOPenLight)

        }

        binding?.tvTip?.text = "请先扫描取餐柜二维码"
        // For example, 1 shows the full-cabinet dialog, and -2 (posted by closePop) does nothing.
        // Any other value, such as 0, shows errorMessage in the generic dialog.
        viewModel.state.observe(this) {
            when (it) {
                1 -> showBoxErrorPop("取餐柜已满，请更换取餐柜或联系团队处理")
                2 -> showBoxErrorPop(viewModel.errorMessage)
                3 -> showBoxErrorPop("设备状态异常，请联系团队\n$contactTel")
                4 -> showBoxErrorPop("团队未添加设备，请联系团队\n$contactTel")
                -2 -> {
                }
                else -> {
                    showDialog(viewModel.errorMessage)
                }
            }
        }
    }

    private fun showDialog(mes: String) {
        SimpleDialog.Builder().apply {
            setTitle("提示")
            setMessage(mes)
            setPositiveButton("知道了", {
                it.dismiss()
                closePop()
            })
            setOnCancelListener {
                closePop()
            }
            show(this@SaveMealScanFragment)
        }
    }

    /**
     * LiveData replays its last value to a new observer, so resetting to -2 keeps a handled error
     * from popping up again.
     */
    private fun closePop() {
        binding?.zXingView?.startScan()
        viewModel.state.postValue(-2)
        viewModel.errorMessage = ""
    }

    private fun showBoxErrorPop(message: String) {
        SimpleDialog.Builder().apply {
            setTitle("当前设备不可用！")
            setMessage(message)
            setPositiveButton("重新识别", {
                it.dismiss()
                closePop()
            })
            setNegativeButton("联系团队", {
                it.dismiss()
                // closePop still runs after the call request, so scanning resumes when the user
                // comes back.
                CommonUtils.call(requireContext(), contactTel)
                closePop()
            })
            setOnCancelListener {
                closePop()
            }
            show(this@SaveMealScanFragment)
        }
    }

    /**
     * 选择完「取餐柜」之后，打开「放餐柜」
     */
    private fun selectBox(box: Box) {
        // The intent is launched through startForResult, so a RESULT_OK from the put-meal screen
        // closes the host activity too.
        val putMealIntent = Intent(requireContext(), PutMealActivity::class.java)
        putMealIntent.apply {
            putExtra("orderId", orderId)
            putExtra("box_id", box.box_id)
            putExtra("box_name", box.box_name)
            putExtra("customerTel", customerTel)
        }
        startForResult.launch(putMealIntent)
    }


    override fun fetchData() {
    }


    override fun onStart() {
        binding?.zXingView?.startScan()
        super.onStart()
    }

    override fun onStop() {
        binding?.zXingView?.stopScan()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to the fragment's lifecycle, not the view's, so without this it
        // would outlive the view and act on a null binding.
        viewModel.state.removeObservers(this)
        _binding = null
    }
}
