// Stands in for the delivery server: one request's parameters, the courier its token names, and the state.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final State state;
    final String path;
    final Map<String, String> params;
    /** The courier named by the bearer token, or null. */
    final JSONObject courier;
    /** The files of a multipart request, by field name (params holds their file names). */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(State state, String path, Map<String, String> params, JSONObject courier) {
        this.state = state;
        this.path = path;
        this.params = params;
        this.courier = courier;
    }

    /** The parameter, trimmed; "" when absent. */
    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    int num(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 1-based page number ("page"). */
    int page() {
        return Math.max(1, num("page", 1));
    }

    /** Page size ("size"). */
    int size(int def) {
        int s = num("size", def);
        return s > 0 ? s : def;
    }

    String courierId() {
        return courier == null ? null : courier.getString("courier_id");
    }
}
