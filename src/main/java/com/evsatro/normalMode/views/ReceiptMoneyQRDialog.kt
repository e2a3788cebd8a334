/*
 * Shows a payment QR code for one order and decides when the delivery may be confirmed. fetchData
 * asks the server for wx_url and ali_url, reveals the matching tabs and loads one code through
 * switchQRCode, which relies on the tvs and lines arrays filled in initViews. The back button
 * calls checkPayStatus, whose path depends on the shared type flag: 1 asks the server whether the
 * order is paid, while 0 closes at once. Both closing paths end in onPaySuccess, and every request
 * uses the class as its tag so that onCancel and onDismiss can drop them.
 */
package com.evsatro.normalMode.views

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.DialogReceiptMoneyQrBinding
import com.evsatro.base.BaseDialogFragment
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.image.ImageLoader
import com.evsatro.util.CommonUtils
import com.evsatro.util.colorResources
import com.qingyun.distributor.R
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class ReceiptMoneyQRDialog : BaseDialogFragment() ,View.OnClickListener{
    private var order_id: String? = null
    private var order_price: String? = null
    private var wx_url: String = ""
    private var ali_url: String = ""
    /**
     * Tab titles and underlines, where slot 0 pairs with wx_url and slot 1 with ali_url; both stay
     * null until initViews fills them, so switchQRCode must not run before that.
     */
    private val tvs = arrayOfNulls<TextView>(2)
    private val lines = arrayOfNulls<View>(2)
    /**
     * Inflated on first access from the fragment's layoutInflater, so initViews and every later
     * use share one view tree.
     */
    val binding by lazy {
        DialogReceiptMoneyQrBinding.inflate(layoutInflater)
    }
    var onPaySuccess:(()->Unit)?=null

    /**
     * The JVM name keeps this method apart from the property setter of onPaySuccess, which would
     * otherwise have the same JVM signature; Java callers see it as setOnPaySuccessListener.
     */
    @JvmName("setOnPaySuccessListener")
    fun setOnPaySuccess(onPaySuccess: () -> Unit) {
        this.onPaySuccess = onPaySuccess
    }

    /**
     * Chooses what checkPayStatus does: 1 queries the payment status, and 0 skips the query once
     * the unpaid notice has been shown. showUnPayView sets 0 and btn_repay sets it back to 1.
     */
    private var type =1//1 送达 ；0未到账
    override fun initViews(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        view =binding.root
        binding.btnBack.setOnClickListener{ checkPayStatus()}
        binding.llWxpay.setOnClickListener(this)
        binding.llAlipay.setOnClickListener(this)
        binding.btnRepay.setOnClickListener(this)
        tvs[0] = binding.tvWxpay
        tvs[1] = binding.tvAlipay
        lines[0] =binding.lineWxpay
        lines[1] =binding.lineAlipay
    }

    override fun initVariables() {
        order_id = arguments?.getString("order_id")
        // A missing price falls back to "0" for tvPrice, while a missing order_id stays null.
        order_price = arguments?.getString("order_price")?:"0"
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // 42dp of side padding on the decor view, combined with the MATCH_PARENT width below,
        // makes the dialog full width minus those margins.
        dialog!!.window!!.decorView.setPadding(
            CommonUtils.dp2px(42f),
            0,
            CommonUtils.dp2px(42f),
            0
        )
        val lp = dialog!!.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = lp
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_wxpay -> {
                switchQRCode(0)
            }
            R.id.ll_alipay -> {
                switchQRCode(1)
            }
            // Undoes showUnPayView, so the next press of btnBack checks the payment again.
            R.id.btn_repay -> {
                binding.btnRepay.visibility = View.GONE
                binding.tvPayTips.visibility = View.GONE
                binding.btnBack.text = "确认送达"
                type = 1
            }
        }
    }

    /**
     * Called when the server does not report the order as paid. After this, the relabelled button
     * closes the dialog without another check.
     */
    fun showUnPayView(){
        binding.btnRepay.visibility = View.VISIBLE
        binding.tvPayTips.visibility = View.VISIBLE
        binding.btnBack.text = "已核实，确认送达"
        type = 0
    }

    /**
     * The loading image stays until a QR code is chosen. A failed call or a non-200 code only
     * shows a toast and leaves that image in place.
     */
    override fun fetchData() {
        binding.ivQr.setImageResource(R.drawable.ic_loading)
        OkHttpUtils.get()
            .url(UrlConstants.GET_PAY_CODE_IMG)
            .addParams("order_id", order_id)
            .headers(CommonUtils.getHeader())
            .tag(ReceiptMoneyQRDialog::class.java)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    CommonUtils.toast("网络异常")
                }
                override fun onResponse(response: JSONObject?, id: Int) {
                    if (response == null) {
                        CommonUtils.toast("网络异常")
                        return
                    }
                    val code = response.getIntValue("code")
                    if (code != 200) {
                        CommonUtils.toast(response.getString("message"))
                    } else {
                        val dataObj = response.getJSONObject("data")
                        wx_url = dataObj.getString("wx_url") ?: ""
                        ali_url = dataObj.getString("ali_url") ?: ""
                        // One link serves both methods, so the tip is shown and neither tab is
                        // revealed here. Two empty links also count as equal.
                        if (wx_url == ali_url){//同一个链接
                            binding.tvQrTip.visibility = View.VISIBLE
                            switchQRCode(0)
                        }else{
                            if (!TextUtils.isEmpty(wx_url)) {
                                binding.llWxpay.visibility = View.VISIBLE
                            }
                            if (!TextUtils.isEmpty(ali_url)) {
                                binding.llAlipay.visibility = View.VISIBLE
                            }
                        }
                        binding.tvPrice.text = order_price
                        // wx_url is chosen whenever it is non-empty; otherwise ali_url is loaded
                        // even if it is empty. For example, wx_url "" and ali_url "a" selects
                        // index 1.
                        if (!TextUtils.isEmpty(wx_url) && !TextUtils.isEmpty(ali_url)) {
                            switchQRCode(0)
                        } else if (!TextUtils.isEmpty(wx_url)) {
                            switchQRCode(0)
                        } else {
                            switchQRCode(1)
                        }
                    }
                }
            })
    }

    /**
     * Greys both tabs and hides both underlines, then highlights the chosen tab and loads its URL
     * into ivQr with the loading drawable as placeholder. An index other than 0 or 1 throws on the
     * array access.
     */
    private fun switchQRCode(index: Int) {
        for (tv in tvs) {
            tv!!.setTextColor(Color.parseColor("#333333"))
        }
        for (line in lines) {
            line!!.visibility = View.GONE
        }
        tvs[index]!!.setTextColor(colorResources(R.color.text_blue))
        lines[index]!!.visibility = View.VISIBLE
        when (index) {
            0 -> ImageLoader.loadImageFromHttp(this,
                wx_url,
                R.drawable.ic_loading,
                binding.ivQr
            )
            1 -> ImageLoader.loadImageFromHttp(this,
                ali_url,
                R.drawable.ic_loading,
                binding.ivQr,
            )
        }
    }

    private fun checkPayStatus(){
        // Skips the network once the unpaid notice has been acknowledged and goes straight to the
        // success callback.
        if (type==0){//未到账，继续送达
            dismiss()
            onPaySuccess?.invoke()
            return
        }
        // Both callbacks close this progress dialog, so it is hidden on every outcome.
        showProgressDialog()
        val map = HashMap<String, String?>()
        map["order_id"] = order_id
        map["check_pay"] = "1"
        OkHttpUtils.get()
            .url(UrlConstants.CHECK_PAY_CODE_IMG_PAY_STATUS)
            .headers(CommonUtils.getHeader())
            .tag(ReceiptMoneyQRDialog::class.java)
            .params(map)
            .build()
            .execute(object : JSONCallBack() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissProgressDialog()
                    CommonUtils.toast("网络异常")
                }

                override fun onResponse(response: JSONObject, id: Int) {
                    dismissProgressDialog()
                    val code = response.getIntValue("code")
                    if (code == 200) {
                        try {
                            // "0" is the only pay_status taken as paid. A missing value counts as
                            // "1", and any exception, such as absent data, also falls through to
                            // showUnPayView.
                            val pay_status = response.getJSONObject("data").getString("pay_status")
                            if ((pay_status?:"1") == "0"){
                                dismiss()
                                onPaySuccess?.invoke()
                            }else{
                                showUnPayView()
                            }
                        }catch (e:Exception){
                            showUnPayView()
                        }
                    } else {
                        CommonUtils.toast("网络异常")
                    }
                }
            })
    }

    /**
     * Drops requests still running under the class tag, a tag that every instance of this dialog
     * shares.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        OkHttpUtils.getInstance().cancelTag(ReceiptMoneyQRDialog::class.java)
    }

    /**
     * Runs after dismiss() as well as after a cancel, so both ways of closing cancel the tagged
     * requests.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        OkHttpUtils.getInstance().cancelTag(ReceiptMoneyQRDialog::class.java)
    }

    companion object{
        /**
         * Callers put "order_id" and "order_price" in the bundle, and initVariables reads them.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): ReceiptMoneyQRDialog {
            val dialogFragment = ReceiptMoneyQRDialog()
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

}
