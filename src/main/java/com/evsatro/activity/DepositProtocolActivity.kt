/*
 * Shows the text of the deposit agreement. On start the screen builds its title from the logged-in
 * user's deposit_name. It then fetches the agreement with a GET request while a progress dialog is
 * shown, and puts the returned deposit_desc into the content view. Every callback path closes the
 * dialog first, and the pending request is cancelled by tag when the activity is destroyed.
 */
package com.evsatro.activity

import android.view.LayoutInflater
import com.alibaba.fastjson.JSONObject
import com.example.runfastpeisong.databinding.ActivityDepositProtocolBinding
import com.evsatro.base.BaseViewBindActivity
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.evsatro.util.throttleClicks
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class DepositProtocolActivity : BaseViewBindActivity<ActivityDepositProtocolBinding>() {
    override fun getViewBinding(inflater: LayoutInflater) =
        ActivityDepositProtocolBinding.inflate(inflater)

    override fun initView() {
        binding.head.btnBack.throttleClicks {
            finish()
        }
        // If GlobalVariables.user is null, the safe call yields null and %s formats it as the text
        // "null", so the title becomes null协议.
        binding.head.tvTitle.text = String.format("%s协议", GlobalVariables.user?.deposit_name)
        getDepositDesc()
    }

    /**
     * 获取保证金协议
     */
    private fun getDepositDesc(){
        showProgressDialog()
        OkHttpUtils
                .get()
                .url(UrlConstants.GET_DEPOSIT_DESC)
                .headers(CommonUtils.getHeader())
                .tag(DepositProtocolActivity::class.java)
                .build()
                .execute(object : JSONCallBack() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        dismissProgressDialog()
                        CommonUtils.toast("网络异常")
                    }

                    // A null body and a non-200 code both end in a toast; only code 200 reads
                    // data.deposit_desc into tvContent.
                    override fun onResponse(response: JSONObject?, id: Int) {
                        dismissProgressDialog()
                        if (response == null) {
                            CommonUtils.toast("网络异常")
                            return
                        }
                        if (response.getIntValue("code") != 200) {
                            CommonUtils.toast(response.getString("message"))
                        } else {
                            val data = response.getJSONObject("data")
                            binding.tvContent.text = data.getString("deposit_desc")
                        }
                    }

                })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The tag is the class object, so this cancels the tagged request of any instance of this
        // screen, not only this one.
        OkHttpUtils.getInstance().cancelTag(DepositProtocolActivity::class.java)
    }
}
