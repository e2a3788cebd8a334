package com.evsatro.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Answers with the body parsed as a JSON object (null for an empty body). A body that is not JSON
 * reaches onError. onResponse and onError stay abstract here, so Kotlin subclasses may declare
 * their parameters nullable or not.
 */
public abstract class JSONCallBack extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        return JSON.parseObject(response.body().string());
    }
}
