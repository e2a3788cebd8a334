// Stands in for the delivery server: what the app's background work asks (log upload credentials, the online stage check, a frozen account's appeal).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

final class ServiceApi {
    /** Seconds the log upload credentials stay valid. */
    static final long LOG_TOKEN_TTL = 3600;
    /** Business code of a frozen account (the app opens its freezing page). */
    static final int CODE_FROZEN = 241;

    private ServiceApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/api/common/getAppLogToken", ServiceApi::logToken);                 // GET_ALI_LOG_STS_TOKEN
        r.auth("/courier/courier/getOnlineStageCheck", ServiceApi::onlineStageCheck); // GET_ONLINE_STAGE_CHECK
        r.auth("/courier/courier/freezePlead", ServiceApi::freezePlead);            // FREEZE_PLEAD
    }

    /**
     * A courier whose record holds "freeze" gets 241 with the freeze on every request but the appeal;
     * null when the request may go on.
     */
    static Reply frozen(String path, JSONObject courier) {
        JSONObject freeze = courier == null ? null : courier.getJSONObject("freeze");
        if (freeze == null || "/courier/courier/freezePlead".equals(path)) return null;
        return Reply.fail(CODE_FROZEN, "账号已冻结", freeze);
    }

    /** New short-lived credentials for the log service, kept on the courier (model AliLogStsToken plus where to send). */
    static Reply logToken(Req req) {
        long expires = State.now() + LOG_TOKEN_TTL;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject data = new JSONObject(true);
        data.put("endpoint", StubServer.baseUrl() + "/sls");
        data.put("project", "courier-app");
        data.put("logstore", "app-log-" + req.courier.getString("team_id"));
        data.put("AccessKeyId", "STS." + req.courierId() + "." + expires);
        data.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.put("SecurityToken", UUID.randomUUID().toString());
        data.put("Expiration", iso.format(new Date(expires * 1000)));
        req.courier.put("log_token", data);
        return Reply.ok(data);
    }

    /**
     * The checks (face, attire) the courier still has to do while online (model OnlineStageChecks): the courier's
     * "stage_checks" with status "0" that have not expired. check "1" with the first one as log, or check "0".
     */
    static Reply onlineStageCheck(Req req) {
        JSONObject c = req.courier;
        c.put("online_stage_check_time", State.now());
        JSONArray applyIds = new JSONArray();
        JSONObject first = null;
        JSONArray checks = c.getJSONArray("stage_checks");
        if (c.getIntValue("work_state_online") == 1 && checks != null) {
            for (JSONObject s : State.list(checks)) {
                if (!"0".equals(s.getString("status")) || s.getLongValue("expire_at") < State.now()) continue;
                if (first == null) first = s;
                applyIds.add(s.getString("apply_id"));
            }
        }
        JSONObject log = new JSONObject(true);
        log.put("id", first == null ? "" : first.getString("id"));
        log.put("create_time", first == null ? "" : first.getString("create_time"));
        log.put("expire_time", first == null ? "0" : first.getString("expire_at"));
        log.put("rule_type", first == null ? "" : first.getString("rule_type"));
        log.put("time", first == null ? 0 : first.getIntValue("time"));
        log.put("work_state_check_type", first == null ? 0 : first.getIntValue("work_state_check_type"));
        log.put("work_state_check_type_sub", first == null ? 0 : first.getIntValue("work_state_check_type_sub"));
        JSONObject data = new JSONObject(true);
        data.put("check", first == null ? "0" : "1");
        data.put("num", applyIds.size());
        data.put("apply_ids", applyIds);
        data.put("log", log);
        return Reply.ok(data);
    }

    /** A frozen courier appeals (team_id, relate_id of the freeze): freeze_status becomes "1", once. */
    static Reply freezePlead(Req req) {
        JSONObject freeze = req.courier.getJSONObject("freeze");
        if (freeze == null) return Reply.refuse("账号未冻结");
        if (!req.str("relate_id").equals(freeze.getString("relate_id"))) return Reply.refuse("冻结记录不存在");
        if ("1".equals(freeze.getString("freeze_status"))) return Reply.refuse("已提交申诉，请等待团队处理");
        freeze.put("freeze_status", "1");
        freeze.put("plead_time", State.time(State.now()));
        return Reply.ok("申诉已提交，请等待团队处理", null);
    }
}
