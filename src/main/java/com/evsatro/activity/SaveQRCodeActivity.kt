/*
 * Shows a payment QR code image for WeChat when the "type" extra is "1" or for Alipay when it is
 * "2", setting a matching title. Any other value leaves the layout's default title and image. The
 * back button closes the screen.
 */
package com.evsatro.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.example.runfastpeisong.databinding.ActivitySaveQrcodeBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.util.drawableResources
import com.qingyun.distributor.R

/**
 * 展示微信或支付宝收款二维码
 */
class SaveQRCodeActivity : BaseViewBindActivity<ActivitySaveQrcodeBinding>(), View.OnClickListener {

    private var type = ""

    override fun getViewBinding(inflater: LayoutInflater): ActivitySaveQrcodeBinding {
        return ActivitySaveQrcodeBinding.inflate(inflater)
    }

    override fun initView() {
        binding.head.btnBack.setOnClickListener(this)
        // A missing extra becomes an empty string, which matches neither branch.
        type = intent.getStringExtra("type") ?: ""
        if (type == "1") {
            Log.d("type", type)
            binding.head.tvTitle.text = "微信下载收款二维码"
            binding.imageView.setImageDrawable(drawableResources(R.drawable.save_wx_qrcode))
        } else if (type == "2") {
            binding.head.tvTitle.text = "支付宝下载收款二维码"
            binding.imageView.setImageDrawable(drawableResources(R.drawable.save_alipay_qrcode))
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_back) {
            finish()
        }
    }
}
