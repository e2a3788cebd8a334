package com.evsatro.normalMode.activities

import com.alibaba.fastjson.JSONObject
import com.evsatro.model.Agreement
import com.evsatro.util.DialogUtils
import com.evsatro.util.SharedPreferenceUtil
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class AgreementCallback(
    private val isShowConnect: Boolean,
    private val activity: NormalModeActivity
) : StringCallback() {
    /**
     * An empty "data" list does nothing: no stored value changes and no dialog opens.
     */
    override fun onResponse(response: String, id: Int) {
        val dataList: List<Agreement> =
            JSONObject.parseObject(response).getJSONArray("data").toJavaList(Agreement::class.java)
        if (dataList.isNotEmpty()) {
            val updateTimeList: ArrayList<String> = ArrayList()
            for (w in dataList) {
                updateTimeList.add(w.update_time)
            }
            // Read before the write below, so the comparison uses the previously stored value.
            val agreementTime = SharedPreferenceUtil.getString("agreement_time")
            if (agreementTime.isEmpty()) {
                // On the first run the empty stored value still differs from the joined list, so
                // the agreement is shown.
                SharedPreferenceUtil.putString("agreement_time", updateTimeList.joinToString(transform = GetAgreementSeparator1))
            }
            if (agreementTime != updateTimeList.joinToString(transform = GetAgreementSeparator2)) {
                if (isShowConnect) {
                    DialogUtils.showAgreement(
                        dataList, activity, true,
                        AgreementConfirmAction(updateTimeList)
                    )
                } else {
                    // When the connect dialog is not allowed, getAgreement runs again with true.
                    activity.getAgreement(true)
                }
            }
        }
    }

    /**
     * Failures are ignored; the stored time and the screen stay unchanged.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
    }
}
