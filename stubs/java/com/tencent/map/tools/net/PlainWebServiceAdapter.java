// Stand-in for the map SDK's web service host (apis.map.qq.com, not reachable here): the SDK's requests go to the same paths on another server.
package com.tencent.map.tools.net;

import android.content.Context;

import com.tencent.map.tools.net.http.HttpCanceler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends every request of the SDK's search to baseUrl instead of the web service host, with the same
 * path and query. The search installs its own URLNetImpl before each request, so the host (a test)
 * hands URLNetImpl's requests to this adapter.
 */
public class PlainWebServiceAdapter implements NetAdapter {
    private static final String HOST = "https://apis.map.qq.com";
    private final String baseUrl;

    public PlainWebServiceAdapter(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void initNet(Context context) {
    }

    @Override
    public NetResponse doGet(String url, String userAgent, int retryTimes, int timeout,
                             HashMap<String, String> headers, HttpCanceler canceler) {
        return send("GET", url, null, timeout, headers);
    }

    @Override
    public NetResponse doPost(String url, String userAgent, byte[] body, int retryTimes, int timeout,
                              HashMap<String, String> headers, HttpCanceler canceler) {
        return send("POST", url, body, timeout, headers);
    }

    @Override
    public NetResponse doPostNoBuffer(String url, String userAgent, byte[] body) {
        return send("POST", url, body, 0, null);
    }

    @Override
    public void doRangePost(String url, byte[] body, String a, String b, String c, String d, HttpCanceler canceler) {
        send("POST", url, body, 0, null);
    }

    @Override
    public boolean cancel() {
        return false;
    }

    private NetResponse send(String method, String url, byte[] body, int timeout, Map<String, String> headers) {
        // Only a URL whose text begins with HOST is redirected: everything after the host (path
        // and query) is appended to baseUrl, whereas the SDK would send it to that host. Any other
        // URL, including one using plain http, is requested unchanged.
        String target = url.startsWith(HOST) ? baseUrl + url.substring(HOST.length()) : url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(method);
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            NetResponse response = new NetResponse();
            response.statusCode = connection.getResponseCode();
            response.charset = "UTF-8";
            try (InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] data = in == null ? new byte[0] : readAll(in);
                if (response.statusCode < 400) {
                    response.data = data;
                } else {
                    response.errorData = data;
                }
            }
            return response;
        } catch (IOException e) {
            return new NetResponse(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
