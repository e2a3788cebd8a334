/*
 * Lets the user pick one of two code-receipt modes with radio buttons, previews each mode with an
 * image, and saves the choice to the server. initView registers the radio listener before
 * fetchData checks the stored mode, so the first selection also draws its preview. Button
 * rb_code_receipt_0 maps to mode 1 and the other button to mode 2. After a successful save, the
 * new mode is written into GlobalVariables.user, a MessageEvent("getUserInfo") is posted on
 * EventBus, and the screen closes.
 */
package com.evsatro.activity

import android.view.LayoutInflater

import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityCodeReceiptBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.model.MessageEvent
import com.evsatro.themeUI.ThemeUIManager
import com.evsatro.util.CommonUtils
import com.evsatro.util.DisplayUtils
import com.evsatro.util.changeImageViewMatrix
import com.evsatro.util.dp2px
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call
import okhttp3.Request

import org.greenrobot.eventbus.EventBus

class CodeReceiptActivity : BaseViewBindActivity<ActivityCodeReceiptBinding>() {


    override fun getViewBinding(inflater: LayoutInflater): ActivityCodeReceiptBinding {
        // Inflates with the activity's own layoutInflater, not the inflater parameter.
        return ActivityCodeReceiptBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = "录码收单方式"
        binding.btnSave.setOnClickListener { save() }
        initVariables()
        fetchData()
    }

    fun initVariables() {
        // The drawable pair is chosen once from ThemeUIManager.isDefaultUI when the listener is
        // set up.
        val codeReceipt0 = if (ThemeUIManager.isDefaultUI()) R.drawable.code_receipt_0 else R.drawable.wz_code_receipt_0
        val codeReceipt1 = if (ThemeUIManager.isDefaultUI()) R.drawable.code_receipt_1 else R.drawable.wz_code_receipt_1
        // This must be registered before loadCodeReceipt calls check, or the initial selection
        // would show no preview.
        binding.rgSetting.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_code_receipt_0 -> {
                    // The target width is the screen width less dp2px(40); for example, if
                    // dp2px(40) is 120px on a 1080px-wide screen, the image is fitted to 960px.
                    binding.imageView.changeImageViewMatrix(codeReceipt0, DisplayUtils.getScreenWidth() - dp2px(40))
                }

                R.id.rb_code_receipt_1 -> {
                    binding.imageView.changeImageViewMatrix(codeReceipt1, DisplayUtils.getScreenWidth() - dp2px(40))
                }

                else -> {}
            }
        }
    }

    fun fetchData() {
        loadCodeReceipt()
    }

    private fun loadCodeReceipt() {
        // A null user or any value other than 1 selects rb_code_receipt_1, so the default is mode
        // 2.
        if (GlobalVariables.user?.scan_collect_order_type == 1) {
            binding.rgSetting.check(R.id.rb_code_receipt_0)
        } else {
            binding.rgSetting.check(R.id.rb_code_receipt_1)
        }
    }

    private fun save() {
        // Any id other than rb_code_receipt_0, including -1 when nothing is checked, is sent as
        // mode 2.
        val mode = if (binding.rgSetting.checkedRadioButtonId == R.id.rb_code_receipt_0) 1 else 2
        OkHttpUtils.post().url(UrlConstants.SAVE_CODE_RECEIPT)
            .headers(CommonUtils.getHeader())
            .addParams("scan_collect_order_type", mode.toString())
            .build()
            .execute(object : JSONCallBack() {
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    showProgressDialog()
                }

                override fun onAfter(id: Int) {
                    super.onAfter(id)
                    dismissProgressDialog()
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    // getIntValue gives 0 for a missing code, so such replies show the server
                    // message and keep the screen open.
                    if (response.getIntValue("code") != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        CommonUtils.toast("修改成功")
                        // Updates the cached user so the saved mode shows immediately. The
                        // EventBus post then signals subscribers listening for "getUserInfo".
                        GlobalVariables.user?.scan_collect_order_type = mode
                        EventBus.getDefault().post(MessageEvent("getUserInfo"))
                        finish()
                    }
                }
            })
    }
}
