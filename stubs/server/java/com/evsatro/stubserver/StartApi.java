// Stands in for the delivery server: what the app asks while it starts (map keys, agreements, versions, rules, areas).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class StartApi {
    private StartApi() {}

    static void register(StubServer.Routes r) {
        r.open("/api/common/getMapUpdateKey", StartApi::mapKey);                 // GET_MAP_KEY
        r.open("/api/TeamAgreement/getAgreements", StartApi::agreements);       // GET_AGREEMENTS
        r.open("/home/index/statement", StartApi::oneAgreement);                // GET_ONE_AGREEMENTS
        r.open("/api/common/checkForceUpdate", StartApi::forceUpdate);          // CHECK_IS_FORCE_UPDATE_APP
        r.open("/app/version", StartApi::version);                              // R.string.url_updata
        r.open("/app/apk", StartApi::apk);                                      // the version's downUrl
        r.open("/courier/courier/getAppRuleIds", StartApi::appRuleIds);         // GET_APP_RULE_IDS
        r.open("/api/courier/getAppAuth", StartApi::appAuth);                   // GET_RULE_IDS
        r.auth("/api/area/getAreaTree", req -> Reply.ok(req.state.areas));      // NEW_GET_AREA_INFO
        r.auth("/api/common/getCanaryInfo", StartApi::canary);                  // CHECK_IS_IN_GRAY_AREA
        r.auth("/api/common/saveDeviceInfo", StartApi::saveDevice);             // SAVE_DEVICE_INFO
        r.auth("/courier/courier/getBlackApps", StartApi::blackApps);           // GET_BLACK_APPS
    }

    static Reply mapKey(Req req) {
        return Reply.ok(req.state.mapKeys);
    }

    /** Platform agreements, plus the team's own when a team is known, each with its content (the app reads it from this list). */
    static Reply agreements(Req req) {
        String teamId = req.str("team_id");
        if ((teamId.isEmpty() || "null".equals(teamId)) && req.courier != null) teamId = req.courier.getString("team_id");
        JSONArray out = new JSONArray();
        for (JSONObject a : State.list(req.state.agreements)) {
            String owner = a.getString("team_id");
            if (!owner.isEmpty() && !owner.equals(teamId)) continue;
            JSONObject v = new JSONObject(true);
            v.put("id", a.getString("id"));
            v.put("agreement_type", a.getString("agreement_type"));
            v.put("title", a.getString("title"));
            v.put("content", a.getString("content"));
            v.put("update_time", a.getString("update_time"));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** One agreement as an HTML page (AgreementActivity loads the body into its WebView). */
    static Reply oneAgreement(Req req) {
        JSONObject found = null;
        for (JSONObject a : State.list(req.state.agreements)) {
            boolean byId = !req.str("id").isEmpty() && req.str("id").equals(a.getString("id"));
            boolean byType = req.str("id").isEmpty() && req.str("agreement_type").equals(a.getString("agreement_type"));
            if (byId || byType) {
                found = a;
                break;
            }
        }
        if (found == null) return Reply.html("<html><body><p>协议不存在</p></body></html>");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + found.getString("title") + "</title></head><body><h3>"
                + found.getString("title") + "</h3>" + found.getString("content") + "</body></html>");
    }

    static Reply forceUpdate(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("force_update", req.state.app.getString("force_update"));
        return Reply.ok(data);
    }

    /**
     * The latest version. StartActivity and AboutUsActivity read it under "data" when R.string.oem is "0" and at the
     * top level otherwise (this request carries no OEM header), so it is given in both places.
     */
    static Reply version(Req req) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"versionCode", "versionName", "description"}) v.put(k, req.state.app.get(k));
        v.put("downUrl", StubServer.baseUrl() + "/app/apk");
        return Reply.ok(v).withTop(v);
    }

    /** The latest version's package: a zip (as an APK is) naming that version. */
    static Reply apk(Req req) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + req.state.app.get("versionCode") + "\nversionName=" + req.state.app.get("versionName")).getBytes(StandardCharsets.UTF_8));
        }
        return Reply.file("application/vnd.android.package-archive", out.toByteArray());
    }

    /** Switches of the courier's team, or the platform's before login. */
    static Reply appRuleIds(Req req) {
        JSONArray ids = req.state.appRuleIds;
        if (req.courier != null) {
            JSONObject team = req.state.team(req.courier.getString("team_id"));
            if (team != null) ids = team.getJSONArray("rule_ids");
        }
        JSONObject data = new JSONObject(true);
        data.put("ruleId", ids);
        return Reply.ok(data);
    }

    static Reply appAuth(Req req) {
        return Reply.ok(req.state.appAuth);
    }

    static Reply canary(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("url", req.state.app.getString("canary_url"));
        data.put("info", req.state.app.getString("canary_info"));
        return Reply.ok(data);
    }

    static Reply saveDevice(Req req) {
        JSONObject device = new JSONObject(true);
        device.put("device_id", req.str("device_id"));
        device.put("device_name", req.str("device_name"));
        device.put("device_model", req.str("device_model"));
        device.put("time", State.time(State.now()));
        req.courier.put("device", device);
        return Reply.ok(null);
    }

    /** The list of cheat apps, as one comma-separated string (the app tests contains()). */
    static Reply blackApps(Req req) {
        return Reply.ok(String.join(",", req.state.blackApps.toJavaList(String.class)));
    }
}
