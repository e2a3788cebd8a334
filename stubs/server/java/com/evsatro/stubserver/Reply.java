// Stands in for the delivery server: one answer, either the JSON envelope {code, message, data} or a raw body.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class Reply {
    final int code;
    final String message;
    final Object data;
    final String contentType;
    final byte[] raw;
    /** Fields set beside code, message and data (a few callers read them at the top level). */
    JSONObject top;

    private Reply(int code, String message, Object data, String contentType, byte[] raw) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.contentType = contentType;
        this.raw = raw;
    }

    Reply withTop(JSONObject fields) {
        top = fields;
        return this;
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", data, null, null);
    }

    static Reply ok(String message, Object data) {
        return new Reply(200, message, data, null, null);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null, null, null);
    }

    static Reply fail(int code, String message, Object data) {
        return new Reply(code, message, data, null, null);
    }

    /** A refusal: the app shows the message and stays where it is. */
    static Reply refuse(String message) {
        return new Reply(StubServer.CODE_REFUSED, message, null, null, null);
    }

    static Reply html(String html) {
        return new Reply(200, null, null, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON body as it stands, without the envelope (for the map web service's own format). */
    static Reply json(JSONObject body) {
        return new Reply(200, null, null, "application/json;charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A file as it stands (a PDF the app downloads). */
    static Reply file(String contentType, byte[] body) {
        return new Reply(200, null, null, contentType, body);
    }

    static Reply png(byte[] png) {
        return new Reply(200, null, null, "image/png", png);
    }
}
