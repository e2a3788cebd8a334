// Stands in for the delivery server: the courier's profile, dossier, real-name check, face-login binding, phone change, devices, account cancellation, team switch and e-contracts.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class AccountApi {
    /** Fixed settings of these endpoints: the teams' dossier fields, earlier login devices and the contracts. */
    static final String SEED = "/stub-server-account.json";
    private static final JSONObject CONFIG = load();

    private AccountApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/api/courier/updateCourier", AccountApi::updateCourier);                        // UPDATE_COURIER
        r.auth("/courier/courier/getCourierFile", AccountApi::courierFile);                      // GET_COURIER_FILE
        r.auth("/courier/courier/insertCourierFile", AccountApi::insertCourierFile);             // INSERT_COURIER_FILE
        r.auth("/courier/insuer/getAuthInfo", AccountApi::authInfo);                             // GET_AUTH_INFO
        r.auth("/api/tool/uploadAuthImg", AccountApi::uploadAuthImg);                            // UPLOAD_AUTH_IMG
        r.auth("/courier/insuer/recogniseImgs", req -> Reply.refuse("未识别到证件信息，请手动填写"));  // RECOGNISE_IMG (OCR host)
        r.auth("/courier/insuer/realNameAuth", AccountApi::realNameAuth);                        // REAL_NAME_AUTH
        r.auth("/courier/insuer/getFaceAuthUrl", AccountApi::faceAuthUrl);                       // GET_FACE_AUTH_URL
        r.auth("/courier/courier/authBindLogin", AccountApi::authBindLogin);                     // AUTH_BIND_LOGIN
        r.auth("/courier/courier/checkBindAlipayLoginResult", AccountApi::checkBind);            // CHECK_BIND_ALI_FACE_LOGIN_RESULT
        r.auth("/courier/courier/updateAlipayLoginBind", AccountApi::moveBind);                  // UPDATE_ALI_FACE_LOGIN_BIND
        r.auth("/courier/courier/unBindAlipayLoginAuth", AccountApi::unbind);                    // UN_BIND_ALI_FACE_LOGIN
        r.open("/Api/Verify/getImageVerify", AuthApi::imageVerify);                              // XiugaishoujiActivity's captcha
        r.auth("/Api/Auth/updateAccount", AccountApi::updateAccount);                            // XiugaishoujiActivity's change
        r.auth("/api/common/getDeviceList", AccountApi::devices);                                // GET_DEVICE_LIST
        r.auth("/courier/courier/checkCourierCancel", AccountApi::cancelConditions);             // CHECK_COURIER_CANCEL
        r.auth("/Courier/Courier/cancelCourierAccount", AccountApi::cancelAccount);              // CANCEL_ACCOUNT
        r.auth("/courier/courier/getMultiTeam", AccountApi::multiTeams);                         // GET_MULTI_TEAMS
        r.auth("/courier/courier/changeTeam", AccountApi::changeTeam);                           // SWITCH_TEAM
        r.auth("/courier/contract/getContractList", AccountApi::contracts);                      // GET_CONTRACT_LIST
        r.auth("/courier/contract/signContract", req -> esignLink(req, "sign", "sign_url"));      // GET_SIGN_URL
        r.auth("/courier/contract/fillContent", req -> esignLink(req, "fill", "fill_url"));       // GET_FILL_CONTENT
        r.auth("/courier/insuer/preOrder", AccountApi::insurancePreOrder);                       // GET_PRE_ORDER
        r.open("/stub/esign/sign", AccountApi::esignSign);                                       // the e-sign page (host)
        r.open("/stub/esign/fill", AccountApi::esignFill);                                       // the contract form page (host)
        r.openPrefix("/stub/contract/", AccountApi::contractPdf);                                // a signed contract's PDF
    }

    /** This part's data for a server state. */
    public static final class Data {
        /** courier_id -> dossier values by field id */
        public final Map<String, Map<String, String>> files = new HashMap<>();
        /** courier_id -> dossier attestation ("1" awaiting, "2" certified, "-1" failed) */
        public final Map<String, String> attestations = new HashMap<>();
        /** courier_id -> the real-name record GET_AUTH_INFO shows */
        public final Map<String, JSONObject> auths = new HashMap<>();
        /** courier_id -> register_id of the newest Alipay face check */
        public final Map<String, String> faceChecks = new HashMap<>();
        /** contract id -> contract */
        public final Map<String, JSONObject> contracts = new java.util.LinkedHashMap<>();
        int uploads;

        Data() {
            for (JSONObject c : State.list(CONFIG.getJSONArray("contracts"))) {
                JSONObject k = (JSONObject) c.clone();
                long now = State.now();
                int expire = k.getIntValue("sign_expire_days");
                k.put("sign_expire_time_desc", expire > 0 ? day(now + expire * 86400L) : "");
                k.put("invalid_time_desc", day(now + k.getIntValue("valid_days") * 86400L));
                if ("4".equals(k.getString("action_status"))) k.put("contract_url", contractUrl(k));
                contracts.put(k.getString("id"), k);
            }
        }
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    public static Data data(State state) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(state, s -> new Data());
        }
    }

    private static JSONObject load() {
        try (InputStream in = AccountApi.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file " + SEED + " not on the class path");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String day(long seconds) {
        return State.time(seconds).substring(0, 10);
    }

    // ---- profile ----

    /** Every field is required; the region ids must name a province, its city and that city's district. */
    static Reply updateCourier(Req req) {
        String[] keys = {"user_name", "sex", "tel", "province", "city", "area", "address", "tag"};
        for (String k : keys) if (req.str(k).isEmpty()) return Reply.refuse("请将信息填写完整");
        if (!"1".equals(req.str("sex")) && !"2".equals(req.str("sex"))) return Reply.refuse("性别错误");
        JSONObject province = State.find(req.state.areas, "id", req.str("province"));
        JSONObject city = province == null ? null : State.find(province.getJSONArray("children"), "id", req.str("city"));
        JSONObject area = city == null ? null : State.find(city.getJSONArray("children"), "id", req.str("area"));
        if (area == null) return Reply.refuse("地区选择错误");
        JSONObject c = req.courier;
        for (String k : new String[]{"user_name", "sex", "province", "city", "area", "address", "tag", "photo"}) c.put(k, req.str(k));
        c.put("province_name", province.getString("name"));
        c.put("city_name", city.getString("name"));
        return Reply.ok("修改成功", null);
    }

    static JSONArray fileFields(JSONObject courier) {
        JSONArray fields = CONFIG.getJSONObject("file_fields").getJSONArray(courier.getString("team_id"));
        return fields == null ? new JSONArray() : fields;
    }

    /** data {attestation, team_set_field, list: the team's fields with the courier's values}. */
    static Reply courierFile(Req req) {
        Data d = data(req.state);
        Map<String, String> values = d.files.getOrDefault(req.courierId(), new HashMap<>());
        JSONArray list = new JSONArray();
        for (JSONObject f : State.list(fileFields(req.courier))) {
            JSONObject v = (JSONObject) f.clone();
            v.put("field_value", values.getOrDefault(f.getString("id"), ""));
            list.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("attestation", d.attestations.getOrDefault(req.courierId(), "1"));
        data.put("team_set_field", list.isEmpty() ? "-1" : "1");
        data.put("list", list);
        return Reply.ok(data);
    }

    /** content: [{id, field_id, field_value}] for every field of the team; a certified dossier is locked. */
    static Reply insertCourierFile(Req req) {
        Data d = data(req.state);
        if ("2".equals(d.attestations.get(req.courierId()))) return Reply.refuse("已认证，无法修改");
        JSONArray content;
        try {
            content = JSON.parseArray(req.str("content"));
        } catch (RuntimeException e) {
            return Reply.refuse("参数错误");
        }
        Map<String, String> values = new HashMap<>();
        for (JSONObject v : State.list(content)) values.put(v.getString("id"), v.getString("field_value"));
        for (JSONObject f : State.list(fileFields(req.courier))) {
            String v = values.get(f.getString("id"));
            if (v == null || v.trim().isEmpty()) return Reply.refuse("请填写" + f.getString("field_name"));
        }
        d.files.put(req.courierId(), values);
        d.attestations.put(req.courierId(), "1");
        return Reply.ok("保存成功", null);
    }

    // ---- real-name verification ----

    /** The real-name record: status 1 verified, 0 under review, 3 not submitted. */
    static JSONObject auth(Req req) {
        return data(req.state).auths.computeIfAbsent(req.courierId(), id -> {
            JSONObject seed = req.courier.getJSONObject("real_name_auth");
            boolean done = seed != null && seed.getIntValue("auth_status") == 1;
            JSONObject a = new JSONObject(true);
            a.put("status", done ? 1 : 3);
            a.put("real_name", done ? seed.getString("real_name") : "");
            a.put("id_card", done ? seed.getString("id_card") : "");
            a.put("start_time", "");
            a.put("expire_time", "");
            a.put("id_card_fornt", "");
            a.put("id_card_back", "");
            a.put("id_card_hand", "");
            a.put("type", "1");
            a.put("face_status", "0");
            return a;
        });
    }

    static Reply authInfo(Req req) {
        JSONObject a = (JSONObject) auth(req).clone();
        String check = data(req.state).faceChecks.get(req.courierId());
        String tel = check == null ? null : req.state.faceLogins.get(check);
        if (tel != null && tel.equals(req.courier.getString("tel"))) {
            a.put("type", "2");
            a.put("face_status", "1");
        }
        return Reply.ok(a);
    }

    /** A picture of the ID card (multipart "file"): answers the full address it is kept under (VerifiedActivity loads it as it stands). */
    static Reply uploadAuthImg(Req req) {
        Data d = data(req.state);
        d.uploads++;
        String address = "/upload/auth/" + req.courierId() + "_" + d.uploads + ".jpg";
        req.state.pictures.put(address, req.files.get("file"));
        return Reply.ok(StubServer.baseUrl() + "/pic" + address);
    }

    /**
     * real_name, id_card (18 characters with a valid check digit), start_time and expire_time ("yyyy.MM.dd" or "0"
     * for long-term). A card that does not check out is error_type 1, an expired one error_type 2.
     */
    static Reply realNameAuth(Req req) {
        JSONObject a = auth(req);
        if (a.getIntValue("status") == 1) return Reply.refuse("已完成实名认证");
        String name = req.str("real_name");
        String card = req.str("id_card").toUpperCase();
        if (name.isEmpty() || card.isEmpty() || req.str("start_time").isEmpty() || req.str("expire_time").isEmpty()) {
            return Reply.refuse("请将信息填写完整");
        }
        if (!validIdCard(card)) return Reply.fail(StubServer.CODE_REFUSED, "身份证号与姓名不一致", errorType("1"));
        String expire = req.str("expire_time");
        if (!"0".equals(expire)) {
            try {
                if (LocalDate.parse(expire, DateTimeFormatter.ofPattern("yyyy.MM.dd")).isBefore(LocalDate.now())) {
                    return Reply.fail(StubServer.CODE_REFUSED, "身份证已过期", errorType("2"));
                }
            } catch (RuntimeException e) {
                return Reply.refuse("有效期格式错误");
            }
        }
        a.put("status", 1);
        a.put("real_name", name);
        a.put("id_card", card);
        a.put("start_time", req.str("start_time"));
        a.put("expire_time", expire);
        for (String k : new String[]{"id_card_fornt", "id_card_back", "id_card_hand"}) a.put(k, req.str(k));
        JSONObject seen = req.courier.getJSONObject("real_name_auth");
        if (seen == null) req.courier.put("real_name_auth", seen = new JSONObject(true));
        seen.put("auth_status", 1);
        seen.put("real_name", name);
        seen.put("id_card", card.substring(0, 6) + "********" + card.substring(14));
        seen.put("desc", "已完成实名认证");
        return Reply.ok("认证成功", null);
    }

    private static JSONObject errorType(String type) {
        JSONObject o = new JSONObject(true);
        o.put("error_type", type);
        return o;
    }

    /** GB 11643: 17 digits and a check character. */
    static boolean validIdCard(String card) {
        if (!card.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    // ---- Alipay face check and face-login binding ----

    /** type 1 real name, 2 payout account, 5 login binding: a new face check on the Alipay page (FaceLoginApi's host). */
    static Reply faceAuthUrl(Req req) {
        String id = UUID.randomUUID().toString().replace("-", "");
        req.state.faceLogins.put(id, "");
        data(req.state).faceChecks.put(req.courierId(), id);
        String page = StubServer.baseUrl() + "/stub/alipay/face?register_id=" + id;
        JSONObject data = new JSONObject(true);
        data.put("register_id", id);
        data.put("register_url", "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(page, StandardCharsets.UTF_8));
        return Reply.ok(data);
    }

    /** The face of the courier's newest check passed for the courier's own phone. */
    static boolean facePassed(Req req) {
        String check = data(req.state).faceChecks.get(req.courierId());
        String tel = check == null ? null : req.state.faceLogins.get(check);
        return tel != null && tel.equals(req.courier.getString("tel"));
    }

    static String openId(JSONObject courier) {
        return "2088" + courier.getString("tel");
    }

    /** Binding with the face of the real-name check just done (from VerifiedActivity). */
    static Reply authBindLogin(Req req) {
        return facePassed(req) ? Reply.ok(null) : Reply.refuse("未完成支付宝人脸认证");
    }

    /** 200 {alipay_open_id} once bound; 202 when that Alipay account is bound to another courier. */
    static Reply checkBind(Req req) {
        if (!facePassed(req)) return Reply.refuse("未完成支付宝人脸认证");
        String openId = openId(req.courier);
        for (JSONObject c : State.list(req.state.couriers)) {
            if (openId.equals(c.getString("alipay_open_id")) && !c.getString("courier_id").equals(req.courierId())) {
                return Reply.fail(202, "该支付宝已绑定其他账号");
            }
        }
        req.courier.put("alipay_open_id", openId);
        return Reply.ok("绑定成功", bound(openId));
    }

    static Reply moveBind(Req req) {
        if (!facePassed(req)) return Reply.refuse("未完成支付宝人脸认证");
        String openId = openId(req.courier);
        for (JSONObject c : State.list(req.state.couriers)) if (openId.equals(c.getString("alipay_open_id"))) c.put("alipay_open_id", "");
        req.courier.put("alipay_open_id", openId);
        return Reply.ok("绑定成功", bound(openId));
    }

    static Reply unbind(Req req) {
        if (req.courier.getString("alipay_open_id") == null || req.courier.getString("alipay_open_id").isEmpty()) {
            return Reply.refuse("未绑定支付宝登录");
        }
        req.courier.put("alipay_open_id", "");
        return Reply.ok("解绑成功", null);
    }

    private static JSONObject bound(String openId) {
        JSONObject o = new JSONObject(true);
        o.put("alipay_open_id", openId);
        return o;
    }

    // ---- phone number ----

    /** tel (the courier's own), new_tel (11 digits, not registered), the SMS code sent to tel (mess_type 2) and the captcha of vid. */
    static Reply updateAccount(Req req) {
        State st = req.state;
        String tel = req.str("tel");
        String newTel = req.str("new_tel");
        if (!AuthApi.takeCaptcha(st, req.str("vid"), req.str("image_code"))) return Reply.refuse("图形验证码错误");
        if (!tel.equals(req.courier.getString("tel"))) return Reply.refuse("原手机号错误");
        State.Code code = st.smsCodes.get(tel + "|2");
        if (req.str("code").isEmpty() || code == null || !code.matches(req.str("code"))) return Reply.refuse("短信验证码错误");
        if (!newTel.matches("1\\d{10}")) return Reply.refuse("手机号格式错误");
        if (!st.couriersByTel(newTel).isEmpty()) return Reply.refuse("该手机号已注册");
        st.smsCodes.remove(tel + "|2");
        for (JSONObject c : st.couriersByTel(tel)) c.put("tel", newTel);
        return Reply.ok("修改成功", null);
    }

    // ---- login devices ----

    /** The devices the account signed in on: earlier ones and the one SAVE_DEVICE_INFO stored last. */
    static Reply devices(Req req) {
        JSONArray out = new JSONArray();
        JSONObject current = req.courier.getJSONObject("device");
        JSONArray earlier = CONFIG.getJSONObject("devices").getJSONArray(req.courierId());
        for (JSONObject d : State.list(earlier)) {
            if (current == null || !d.getString("device_id").equals(current.getString("device_id"))) out.add(d);
        }
        if (current != null) {
            JSONObject d = (JSONObject) current.clone();
            d.put("time", d.getString("time").substring(0, 10));
            out.add(0, d);
        }
        return Reply.ok(out);
    }

    // ---- account cancellation ----

    /** [{theConditionsAreMet, conditions}]: no order in hand, no balance left, no deposit held. */
    static Reply cancelConditions(Req req) {
        return Reply.ok(conditions(req));
    }

    static JSONArray conditions(Req req) {
        JSONObject c = req.courier;
        String id = req.courierId();
        boolean noOrders = req.state.ordersWhere(o -> id.equals(o.getString("courier_id"))
                && ("3".equals(o.getString("status")) || "4".equals(o.getString("status")) || "5".equals(o.getString("status")))).isEmpty();
        boolean noBalance = Double.parseDouble(c.getString("balance") == null ? "0" : c.getString("balance")) == 0;
        boolean noDeposit = !"1".equals(c.getString("deposit_status"));
        JSONArray out = new JSONArray();
        out.add(condition(noOrders, "当前没有未完成的订单"));
        out.add(condition(noBalance, "账户余额已全部提现"));
        out.add(condition(noDeposit, "保证金已退还"));
        return out;
    }

    private static JSONObject condition(boolean met, String text) {
        JSONObject o = new JSONObject(true);
        o.put("theConditionsAreMet", met);
        o.put("conditions", text);
        return o;
    }

    /** Refused while a condition is unmet; otherwise the account and its sessions are gone. */
    static Reply cancelAccount(Req req) {
        for (JSONObject c : State.list(conditions(req))) {
            if (!c.getBooleanValue("theConditionsAreMet")) return Reply.refuse("未满足注销条件：" + c.getString("conditions"));
        }
        String id = req.courierId();
        req.state.couriers.remove(req.courier);
        req.state.tokens.values().removeIf(id::equals);
        return Reply.ok("注销成功", null);
    }

    // ---- teams ----

    /** The teams of the courier's phone: [{team_id, team_name, login_name, tel, address, backup_contact_tel}]. */
    static Reply multiTeams(Req req) {
        JSONArray out = new JSONArray();
        String tel = req.courier.getString("tel");
        for (JSONObject c : req.state.couriersByTel(tel)) {
            JSONObject team = req.state.team(c.getString("team_id"));
            if (team == null) continue;
            JSONObject m = new JSONObject(true);
            m.put("team_id", team.getString("team_id"));
            m.put("team_name", team.getString("team_name"));
            m.put("login_name", tel + "@" + team.getString("alias"));
            m.put("tel", team.getString("contact_tel"));
            m.put("address", team.getString("address"));
            m.put("backup_contact_tel", team.getString("backup_contact_tel"));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** team_id: the same phone's account in that team gets a new session {token, courier}. */
    static Reply changeTeam(Req req) {
        String teamId = req.str("team_id");
        for (JSONObject c : req.state.couriersByTel(req.courier.getString("tel"))) {
            if (teamId.equals(c.getString("team_id"))) return Reply.ok("切换成功", AuthApi.session(req.state, c));
        }
        return Reply.refuse("未加入该团队");
    }

    // ---- insurance ----

    /** real_name, id_card, tel of the insured: an insurance order to pay on the pay page (which never reports it paid). */
    static Reply insurancePreOrder(Req req) {
        if (req.str("real_name").isEmpty() || req.str("tel").isEmpty() || !validIdCard(req.str("id_card").toUpperCase())) {
            return Reply.refuse("投保信息不完整");
        }
        JSONObject data = new JSONObject(true);
        data.put("order_url", StubServer.baseUrl() + "/pay/insurance?order_no=INS" + req.courierId() + State.now());
        return Reply.ok(data);
    }

    // ---- e-contracts ----

    static List<JSONObject> ownContracts(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : data(req.state).contracts.values()) if (req.courierId().equals(k.getString("courier_id"))) out.add(k);
        return out;
    }

    static Reply contracts(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject k : ownContracts(req)) {
            JSONObject v = (JSONObject) k.clone();
            v.remove("sign_expire_days");
            v.remove("valid_days");
            v.put("courier_name", req.courier.getString("user_name"));
            v.put("courier_tel", req.courier.getString("tel"));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /**
     * id, and real_name/id_card when the courier is not verified: the link of the e-sign page ("sign") or the
     * contract form ("fill"). A contract with an unfilled form cannot be signed.
     */
    static Reply esignLink(Req req, String page, String field) {
        JSONObject k = data(req.state).contracts.get(req.str("id"));
        if (k == null || !req.courierId().equals(k.getString("courier_id"))) return Reply.refuse("合同不存在");
        if ("4".equals(k.getString("action_status"))) return Reply.refuse("合同已签署");
        JSONObject auth = req.courier.getJSONObject("real_name_auth");
        boolean verified = auth != null && auth.getIntValue("auth_status") == 1;
        if (!verified && (req.str("real_name").isEmpty() || !validIdCard(req.str("id_card").toUpperCase()))) {
            return Reply.refuse("请填写正确的姓名和身份证号");
        }
        if ("sign".equals(page) && "1".equals(k.getString("is_fill_content"))) return Reply.refuse("请先填写合同内容");
        if ("sign".equals(page)) k.put("action_status", "2");
        JSONObject data = new JSONObject(true);
        data.put(field, StubServer.baseUrl() + "/stub/esign/" + page + "?id=" + k.getString("id"));
        return Reply.ok(data);
    }

    /** The e-sign page: confirm=1 signs (the team signs at once) and goes back to the app's esign:// address. */
    static Reply esignSign(Req req) {
        JSONObject k = data(req.state).contracts.get(req.str("id"));
        if (k == null) return Reply.html(page("电子签署", "<p>签署链接已失效</p>"));
        if (!"1".equals(req.str("confirm"))) {
            return Reply.html(page("电子签署", "<p>" + k.getString("name") + "</p><a href=\"/stub/esign/sign?id=" + k.getString("id")
                    + "&confirm=1\">确认签署</a>"));
        }
        k.put("action_status", "4");
        k.put("courier_sign_time", State.time(State.now()));
        k.put("team_sign_time", State.time(State.now()));
        k.put("sign_time_desc", day(State.now()));
        k.put("contract_url", contractUrl(k));
        return Reply.html(page("电子签署", "<p>签署完成</p><script>location.href='esign://demo/signBack?signResult=true'</script>"));
    }

    /** The contract form: confirm=1 stores it (is_fill_content "2"). */
    static Reply esignFill(Req req) {
        JSONObject k = data(req.state).contracts.get(req.str("id"));
        if (k == null) return Reply.html(page("填写合同", "<p>链接已失效</p>"));
        if (!"1".equals(req.str("confirm"))) {
            return Reply.html(page("填写合同", "<p>" + k.getString("name") + "</p><a href=\"/stub/esign/fill?id=" + k.getString("id")
                    + "&confirm=1\">提交</a>"));
        }
        k.put("is_fill_content", "2");
        return Reply.html(page("填写合同", "<p>已提交</p><script>location.href='esign://demo/signBack?signResult=true'</script>"));
    }

    static String contractUrl(JSONObject k) {
        return StubServer.baseUrl() + "/stub/contract/" + k.getString("id") + ".pdf";
    }

    /** A one-page PDF naming the signed contract's number. */
    static Reply contractPdf(Req req) {
        String id = req.path.substring("/stub/contract/".length()).replace(".pdf", "");
        JSONObject k = data(req.state).contracts.get(id);
        if (k == null || !"4".equals(k.getString("action_status"))) return Reply.fail(404, "合同不存在");
        return Reply.file("application/pdf", pdf("Contract " + k.getString("number")));
    }

    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
