package com.evsatro.normalMode.activities

import com.alibaba.fastjson.JSONObject
import com.evsatro.global.GlobalVariables
import com.evsatro.http.JSONCallBack

import okhttp3.Call

class SpreadConfigCallback : JSONCallBack() {
    override fun onError(call: Call, e: Exception, id: Int) {
        // A failed request leaves the team type at "0".
        GlobalVariables.courierMatchTeamType = "0"
    }

    override fun onResponse(response: JSONObject?, id: Int) {
        // Falls back to "0" on a non-200 code, missing data or a missing field.
        GlobalVariables.courierMatchTeamType =
            (if (response != null && response.getIntValue("code") == 200) {
                val dataObj = response.getJSONObject("data")
                dataObj?.getString("courier_match_team_type")
            } else null) ?: "0"
    }
}
