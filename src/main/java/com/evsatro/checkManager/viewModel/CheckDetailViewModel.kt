/*
 * Fetches the detail of one apply record over HTTP and publishes it through LiveData for an
 * observing screen. The caller sets applyId before calling getApplyDetail, and that value is sent
 * as the apply_id query parameter. When the reply has code 200, its "data" string is parsed with
 * Gson into a CheckLog and posted to detailInfo. Other codes show the server message as a toast,
 * network failures show a generic toast, and in both cases detailInfo keeps its previous value.
 */
package com.evsatro.checkManager.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.evsatro.checkManager.activity.CheckDetailActivity
import com.evsatro.checkManager.model.CheckLog
import com.evsatro.http.JSONCallBack
import com.evsatro.http.UrlConstants
import com.evsatro.util.CommonUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call

class CheckDetailViewModel:ViewModel() {
    private var _detailInfo = MutableLiveData<CheckLog>()
    /**
     * detailInfo is the same MutableLiveData instance as _detailInfo, so code outside the view
     * model can also set its value.
     */
    val detailInfo = _detailInfo
    var applyId = ""
    /**
     * Starts false, and getApplyDetail never changes it.
     */
    private var _isRequest = MutableLiveData<Boolean>(false)
    val isRequest = _isRequest

    fun getApplyDetail(){
        // The request is asynchronous and tagged with the activity class, so OkHttpUtils can
        // cancel it by that tag.
        OkHttpUtils.get()
                .url(UrlConstants.GET_APPLY_DETAIL)
                .headers(CommonUtils.getHeader())
                .tag(CheckDetailActivity::class.java)
                .addParams("apply_id", applyId)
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
                        if (code == 200) {
                            //解析最外层
                            val dataJson = response.getString("data")
                            val orderDetail =    Gson().fromJson(dataJson,CheckLog::class.java)
                            // postValue can be called from any thread, and observers get the value
                            // on the main thread.
                            _detailInfo.postValue(orderDetail)

                        } else {
                            val responseMsg = response.getString("message")
                            CommonUtils.toast(responseMsg)
                        }
                    }


                })
    }
}
