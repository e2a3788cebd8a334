// Stand-in for okhttputils (com.zhy.http.okhttp): GET request, parameters in the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // okhttputils appends params to the url unencoded, but this stub percent-encodes
                // them and drops null values.
                if (e.getValue() != null) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new RequestCall(requestBuilder().url(urlBuilder.build()).get().build(), id);
    }
}
