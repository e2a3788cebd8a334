package com.evsatro.map;

import com.tencent.map.tools.net.NetResponse;
import com.tencent.map.tools.net.PlainWebServiceAdapter;
import com.tencent.map.tools.net.adapter.URLNetImpl;
import com.tencent.map.tools.net.http.HttpCanceler;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The map SDK's search sends its GET requests (place search, suggestion, geocoder) to the server
 * stand-in at {@link #baseUrl} instead of the web service host. Use with
 * instrumentedPackages = "com.tencent.map.tools.net.adapter".
 */
@Implements(URLNetImpl.class)
public class ShadowURLNetImpl {
    public static String baseUrl;

    @Implementation
    protected NetResponse onGetRequest(String url, String userAgent, int retryTimes, int timeout,
                                       HashMap<String, String> headers, HttpCanceler canceler) {
        return new PlainWebServiceAdapter(baseUrl).doGet(url, userAgent, retryTimes, timeout, headers, canceler);
    }
}
