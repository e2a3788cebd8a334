// Stands in for the delivery server's Alipay face login, and for the Alipay app's face check page it links to.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

final class FaceLoginApi {
    private FaceLoginApi() {}

    static void register(StubServer.Routes r) {
        r.open("/courier/courier/getAlipayFaceUrl", FaceLoginApi::faceUrl);            // GET_ALI_LOGIN_FACE_URL
        r.open("/courier/courier/checkAlipayFaceLogin", FaceLoginApi::checkFaceLogin); // CHECK_ALI_FACE_LOGIN
        r.open("/stub/alipay/face", FaceLoginApi::alipayFace);                         // the Alipay app (host)
    }

    /** A new face check: data {register_id, register_url (an alipays:// link to the check page)}. */
    static Reply faceUrl(Req req) {
        String id = UUID.randomUUID().toString().replace("-", "");
        req.state.faceLogins.put(id, "");
        String page = StubServer.baseUrl() + "/stub/alipay/face?register_id=" + id;
        JSONObject data = new JSONObject(true);
        data.put("register_id", id);
        data.put("register_url", "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
        return Reply.ok(data);
    }

    /**
     * The Alipay app's part: the person with phone "tel" passes the face check of register_id. Only a phone with a
     * courier account passes.
     */
    static Reply alipayFace(Req req) {
        String id = req.str("register_id");
        String tel = req.str("tel");
        if (!req.state.faceLogins.containsKey(id)) return Reply.html("<html><body><p>人脸认证已失效</p></body></html>");
        if (req.state.couriersByTel(tel).isEmpty()) return Reply.html("<html><body><p>人脸认证未通过</p></body></html>");
        req.state.faceLogins.put(id, tel);
        return Reply.html("<html><body><p>人脸认证通过</p></body></html>");
    }

    /**
     * register_id (and team_id after the team choice): refused while the check is not passed; data {tel} when the
     * phone has several teams and none is named; otherwise data {tel: "", courier_login_info: a session}.
     */
    static Reply checkFaceLogin(Req req) {
        State st = req.state;
        String tel = st.faceLogins.get(req.str("register_id"));
        if (tel == null) return Reply.refuse("人脸认证已失效，请重新认证");
        if (tel.isEmpty()) return Reply.refuse("未完成支付宝人脸认证");
        List<JSONObject> accounts = st.couriersByTel(tel);
        JSONObject account = accounts.size() == 1 ? accounts.get(0) : null;
        String teamId = req.str("team_id");
        if (!teamId.isEmpty()) {
            account = null;
            for (JSONObject c : accounts) if (teamId.equals(c.getString("team_id"))) account = c;
            if (account == null) return Reply.refuse("未加入该团队");
        }
        JSONObject data = new JSONObject(true);
        if (account == null) {
            data.put("tel", tel);
            return Reply.ok(data);
        }
        st.faceLogins.remove(req.str("register_id"));
        data.put("tel", "");
        data.put("courier_login_info", AuthApi.session(st, account));
        return Reply.ok("登录成功", data);
    }
}
