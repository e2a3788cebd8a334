package com.evsatro.activity

import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.evsatro.http.JSONCallBack
import com.evsatro.util.show
import okhttp3.Call

/**
 * 转出回调类
 * @param owner 订单页面Activity对象
 */
class TransferClickCallback(private val owner: OrderDetailNewActivity): JSONCallBack() {
    /**
     * 失败回调
     */
    override fun onError(call: Call?, e: Exception?, id: Int) {
        // Failure also dismisses the progress dialog, so it is never left on screen.
        owner.dismissProgressDialog()
    }

    /**
     * 成功回调
     */
    override fun onResponse(response: JSONObject?, id: Int) {
        owner.dismissProgressDialog()
        if (response == null) {
            return
        }
        val activity = owner
        // Any code other than 200 only closes the progress dialog and shows no notice.
        if (response.getInteger("code") == 200) {
            // 获取转单信息
            val transferInfo = response.getJSONObject("data")
            // Confirming hands the whole data object to OnTransferConfirm.
            show(activity,
                    "转单须知",
                    transferInfo.getString("transfer_notice"),
                    "取消",
                    "转出订单",
                    TransferCancel,
                    OnTransferConfirm(owner, transferInfo),
                false,
                    null,
                    Gravity.START)
        }
    }
}
