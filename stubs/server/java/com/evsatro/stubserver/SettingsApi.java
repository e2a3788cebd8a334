// Stands in for the delivery server: the courier's own settings (push voices, order limit, dispatch, list modes) and the about-us facts.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

final class SettingsApi {
    /** The on/off speak switches of SET_COURIER_PUSH_CONFIG ("0" or "1"). */
    private static final List<String> PUSH_SWITCHES = Arrays.asList("group_voice_type", "accept_voice_type");
    /** Its voice rows: how often a notice plays, "0" (off) to "3". */
    private static final List<String> PUSH_VOICES = Arrays.asList(
            "group_voice", "accept_voice", "auto_send_courier", "team_cancel_order", "arrive_timeout_notice",
            "over_timeout_notice", "transfer_order", "transfer_deny", "chat_notice", "prepared_order_voice", "work_state_voice");

    private SettingsApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/push/setCourierPushConfig", SettingsApi::setPushConfig);         // SET_COURIER_PUSH_CONFIG
        r.auth("/courier/orderConfig/setOrderLimit", SettingsApi::setOrderLimit);         // SET_ORDER_LIMIT
        r.auth("/courier/dispatch/setDeliveryAuth", SettingsApi::setDeliveryAuth);        // SET_DELIVERY_AUTH
        r.auth("/courier/courier/setRefreshGroupOrder", req -> setChoice(req, "hand_refresh_group_order", "0", "1"));   // SET_REFRESH_GROUP_ORDER
        r.auth("/courier/courier/setScanCollectOrderType", req -> setChoice(req, "scan_collect_order_type", "1", "2")); // SAVE_CODE_RECEIPT
        r.auth("/api/TeamAgreement/getTeamAuth", SettingsApi::teamAuth);                  // GET_TEAM_AUTH
        r.open("/api/common/getFilingsNumber", SettingsApi::filingsNumber);               // GET_FILINGS_NUMBER
    }

    /** The thirteen keys are stored together; a missing or wrong value refuses the whole set. */
    static Reply setPushConfig(Req req) {
        JSONObject config = new JSONObject(true);
        for (String k : PUSH_SWITCHES) {
            if (!Arrays.asList("0", "1").contains(req.str(k))) return Reply.refuse("设置值错误: " + k);
            config.put(k, req.str(k));
        }
        for (String k : PUSH_VOICES) {
            if (!Arrays.asList("0", "1", "2", "3").contains(req.str(k))) return Reply.refuse("设置值错误: " + k);
            config.put(k, req.str(k));
        }
        JSONObject stored = req.courier.getJSONObject("push_config");
        if (stored == null) req.courier.put("push_config", config);
        else stored.putAll(config);
        return Reply.ok("设置成功", null);
    }

    /** The team's order config with the courier's own limit over the team's default. */
    static JSONObject orderConfig(State st, JSONObject courier) {
        JSONObject config = (JSONObject) st.team(courier.getString("team_id")).getJSONObject("order_config").clone();
        if (courier.containsKey("courier_order_limit_num")) config.put("courier_order_limit_num", courier.getString("courier_order_limit_num"));
        return config;
    }

    /** Only where the team lets couriers set their own limit; 1..team max, or 0..999 when the team sets no max. */
    static Reply setOrderLimit(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        if (team == null) return Reply.refuse("您还未加入团队");
        JSONObject config = team.getJSONObject("order_config");
        if (!"1".equals(config.getString("courier_self_limit"))) return Reply.refuse("团队未开启骑手自设持单量");
        int max = config.getIntValue("team_order_limit_num");
        int num = req.num("order_limit_num", -1);
        if (max == 0 ? num < 0 || num > 999 : num < 1 || num > max) {
            return Reply.refuse(max == 0 ? "请输入正确的数值(0-999)" : "请输入正确的数值(1-" + max + ")");
        }
        req.courier.put("courier_order_limit_num", String.valueOf(num));
        return Reply.ok("设置成功", null);
    }

    /** delivery_auth "0" lets the team dispatch orders to the courier; only when the team lets couriers choose. */
    static Reply setDeliveryAuth(Req req) {
        if (!"1".equals(req.courier.getString("delivery_courier_limit"))) return Reply.refuse("团队未开放派单设置");
        String auth = req.str("delivery_auth");
        if (!"0".equals(auth) && !"1".equals(auth)) return Reply.refuse("设置值错误");
        req.courier.put("delivery_auth", auth);
        return Reply.ok("设置成功", null);
    }

    /** One of two values, kept as a number like the courier's other switches. */
    private static Reply setChoice(Req req, String key, String a, String b) {
        String value = req.str(key);
        if (!a.equals(value) && !b.equals(value)) return Reply.refuse("设置值错误");
        req.courier.put(key, Integer.parseInt(value));
        return Reply.ok("设置成功", null);
    }

    /** status "1" when the team is certified, with its logo and name. */
    static Reply teamAuth(Req req) {
        JSONObject team = req.state.team(req.str("team_id"));
        if (team == null) return Reply.refuse("团队不存在");
        JSONObject data = new JSONObject(true);
        data.put("status", "1".equals(team.getString("auth_status")) ? "1" : "0");
        data.put("photo", team.getString("logo"));
        data.put("team_name", team.getString("team_name"));
        return Reply.ok(data);
    }

    static Reply filingsNumber(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("filings_number", req.state.app.getString("filings_number"));
        return Reply.ok(data);
    }
}
