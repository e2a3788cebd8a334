// Stands in for the delivery server: the codes that hold a courier back (an account the team cancelled, 240; taking orders without insurance 222, real-name 314, papers 231, study 223 or exam 224).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

final class LayersApi {
    /** Business code of an account the team has cancelled (the app opens its cancelled page). */
    static final int CODE_LOGOUT = 240;
    /** The requests that take an order, where the team's conditions for taking orders are checked. */
    static final String GRAB = "/api/courierOrder/grabOrder";

    private LayersApi() {}

    /** The code holding this courier's request back, or null when it may go on. */
    static Reply held(State st, String path, JSONObject courier) {
        JSONObject team = st.team(courier.getString("team_id"));
        if ("1".equals(courier.getString("cancel_status"))) {
            JSONObject data = new JSONObject(true);
            data.put("team_tel", team == null ? "" : team.getString("contact_tel"));
            return Reply.fail(CODE_LOGOUT, "账号已注销", data);
        }
        if (!GRAB.equals(path)) return null;
        JSONObject auth = courier.getJSONObject("real_name_auth");
        if (auth != null && auth.getIntValue("is_force") == 1 && auth.getIntValue("auth_status") != 1) return Reply.fail(314, "请先完成实名认证");
        if ("0".equals(courier.getString("card_auth_status"))) return Reply.fail(231, "请先完成证件认证");
        if ("0".equals(courier.getString("study_status"))) return Reply.fail(223, "请先完成学习");
        if ("0".equals(courier.getString("exam_status"))) return Reply.fail(224, "请先通过考试");
        if (courier.getIntValue("is_open_insure") == 1 && !"1".equals(courier.getString("insure_status"))) {
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"insure_status", "insure_title", "insure_message", "is_open_insure", "insure_force_type"}) data.put(k, courier.getString(k));
            data.put("pay_url", courier.getString("insure_unpaid_url"));
            data.put("insure_button_team", 1);
            data.put("insure_button_buy", 1);
            data.put("insure_button_buy_desc", "购买当日保障后即可接单");
            return Reply.fail(222, courier.getString("insure_message"), data);
        }
        return null;
    }
}
