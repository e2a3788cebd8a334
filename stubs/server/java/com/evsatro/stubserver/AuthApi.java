// Stands in for the delivery server: image captcha, SMS codes, login, password reset and team choice.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class AuthApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seconds before the same phone may get another SMS code of the same kind. */
    private static final long SMS_INTERVAL = 60;

    private AuthApi() {}

    static void register(StubServer.Routes r) {
        r.open("/api/Verify/getImageVerify", AuthApi::imageVerify);            // GET_IMAGE_VERIFY
        r.open("/Api/Verify/sendMessageV2", AuthApi::sendMessage);             // SEND_MESSAGE
        r.open("/courier/courier/login", AuthApi::login);                      // LOGIN
        r.open("/api/Auth/forgetPassword", AuthApi::forgetPassword);           // FORGET_PASSWORD
        r.open("/courier/courier/checkMultiTeam", AuthApi::checkMultiTeam);    // CHECK_MULTI_TEAM
        r.auth("/api/teamCourier/getRelateTeams", AuthApi::relateTeams);       // GET_RELATE_TEAMS
        r.auth("/api/teamCourier/selectTeam", AuthApi::selectTeam);            // SELECT_TEAM
        r.auth("/api/teamCourier/cancelCourierRelateTeam", AuthApi::cancelRelateTeam); // CANCEL_COURIER_RELATE_TEAM
        r.auth("/courier/courier/getTeamJoinAppeals", AuthApi::joinAppeals);   // GET_TEAM_JOIN_APPEAL
        r.auth("/api/Partner/getModule", AuthApi::partnerModule);              // GET_PARTNER_MODULE
    }

    /** A new 4-digit captcha: data {image: "data:image/png;base64,...", vid}. */
    static Reply imageVerify(Req req) throws IOException {
        String code = digits(4);
        String vid = UUID.randomUUID().toString();
        req.state.captchas.put(vid, new State.Code(code, State.CAPTCHA_TTL));
        req.state.lastVid = vid;
        StubServer.log("captcha " + vid + " = " + code);
        JSONObject data = new JSONObject(true);
        data.put("image", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(code)));
        data.put("vid", vid);
        return Reply.ok(data);
    }

    /** Checks a captcha against the vid it was issued for and uses it up: each vid serves one attempt. */
    static boolean takeCaptcha(State st, String vid, String typed) {
        State.Code c = st.captchas.remove(vid);
        return c != null && c.matches(typed);
    }

    /** As takeCaptcha, but a right captcha stays: the form that asked for the SMS code sends it again with the code. */
    private static boolean checkCaptcha(State st, String vid, String typed) {
        State.Code c = st.captchas.get(vid);
        if (c != null && c.matches(typed)) return true;
        st.captchas.remove(vid);
        return false;
    }

    /**
     * Sends an SMS code (mess_type 2 = reset password, 6 = login). The app signs
     * md5(md5("login_terminal=..&mess_type=..&once=..&tel=..&timestamp=..")); a wrong sign, a stale timestamp or a
     * wrong image code is refused. The code is printed (there is no SMS gateway) and kept for tests.
     */
    static Reply sendMessage(Req req) {
        String tel = req.str("tel");
        String type = req.str("mess_type");
        String signed = "login_terminal=" + req.str("login_terminal") + "&mess_type=" + type + "&once=" + req.str("once")
                + "&tel=" + tel + "&timestamp=" + req.str("timestamp");
        if (!md5(md5(signed)).equalsIgnoreCase(req.str("sign"))) return Reply.refuse("签名错误");
        long ts;
        try {
            ts = Long.parseLong(req.str("timestamp"));
        } catch (NumberFormatException e) {
            return Reply.refuse("签名错误");
        }
        if (Math.abs(State.now() - ts) > 600) return Reply.refuse("请求已过期，请校准手机时间");
        // 12 (payout account) goes to the signed-in courier's own phone without a captcha; 8 is the Alipay binding.
        if (!"12".equals(type) && !checkCaptcha(req.state, req.str("vid"), req.str("image_code"))) return Reply.refuse("图形验证码错误");
        if (!"2".equals(type) && !"6".equals(type) && !"8".equals(type) && !"12".equals(type)) return Reply.refuse("短信类型错误");
        String phone = phone(tel);
        if ("2".equals(type) ? req.state.loginAccount(tel) == null : req.state.couriersByTel(phone).isEmpty()) {
            return Reply.refuse("该手机号未注册");
        }
        String key = phone + "|" + type;
        State.Code last = req.state.smsCodes.get(key);
        if (last != null && last.expires - State.SMS_TTL + SMS_INTERVAL > State.now()) return Reply.refuse("发送太频繁，请稍后再试");
        int length = req.num("length", 6);
        String code = digits(length >= 4 && length <= 8 ? length : 6);
        req.state.smsCodes.put(key, new State.Code(code, State.SMS_TTL));
        StubServer.log("SMS to " + phone + " (mess_type " + type + "): " + code);
        return Reply.ok("发送成功", null);
    }

    /** login_type 1: tel ("tel" or "tel@team alias") and password; login_type 3: tel and the SMS code. */
    static Reply login(Req req) {
        State st = req.state;
        String tel = req.str("tel");
        String type = req.str("login_type");
        if (tel.isEmpty()) return Reply.refuse("请输入手机号");
        JSONObject account = st.loginAccount(tel);
        if ("1".equals(type)) {
            int fails = st.failedLogins.getOrDefault(tel, 0);
            if (fails >= State.FAILS_BEFORE_CAPTCHA && !takeCaptcha(st, req.str("vid"), req.str("image_code"))) {
                return Reply.fail(207, req.str("image_code").isEmpty() ? "请输入图形验证码" : "图形验证码错误");
            }
            if (account == null && st.couriersByTel(phone(tel)).size() > 1) return Reply.refuse("该手机号已加入多个团队，请选择团队");
            if (account == null || !account.getString("password").equals(req.str("password"))) {
                st.failedLogins.put(tel, ++fails);
                if (fails >= State.FAILS_BEFORE_CAPTCHA) return Reply.fail(207, "账号或密码错误，请输入图形验证码");
                return Reply.refuse("账号或密码错误");
            }
            st.failedLogins.remove(tel);
        } else if ("3".equals(type)) {
            if (account == null && st.couriersByTel(phone(tel)).size() > 1) return Reply.refuse("该手机号已加入多个团队，请选择团队");
            if (account == null) return Reply.refuse("该手机号未注册");
            if (!takeCaptcha(st, req.str("vid"), req.str("image_code"))) return Reply.refuse("图形验证码错误");
            State.Code sms = st.smsCodes.get(phone(tel) + "|6");
            if (sms == null || !sms.matches(req.str("code"))) return Reply.refuse("短信验证码错误或已过期");
            st.smsCodes.remove(phone(tel) + "|6");
        } else {
            return Reply.refuse("不支持的登录方式");
        }
        return Reply.ok("登录成功", session(st, account));
    }

    /**
     * A new session: {token, courier, need_select_team ("1" for a courier with partner teams who has not chosen one:
     * team_id ""; team_id "0" is a courier no team has taken on yet)}.
     */
    static JSONObject session(State st, JSONObject account) {
        JSONObject data = new JSONObject(true);
        data.put("token", st.issueToken(account));
        data.put("courier", st.courierView(account));
        boolean needTeam = account.getString("team_id").isEmpty() && !account.getJSONArray("relate_team_ids").isEmpty();
        data.put("need_select_team", needTeam ? "1" : "0");
        return data;
    }

    static Reply forgetPassword(Req req) {
        State st = req.state;
        String tel = req.str("tel");
        JSONObject account = st.loginAccount(tel);
        if (account == null) return Reply.refuse("该手机号未注册");
        if (!takeCaptcha(st, req.str("vid"), req.str("image_code"))) return Reply.refuse("图形验证码错误");
        State.Code sms = st.smsCodes.get(phone(tel) + "|2");
        if (sms == null || !sms.matches(req.str("code"))) return Reply.refuse("短信验证码错误或已过期");
        String pwd = req.str("password");
        if (pwd.length() < 6) return Reply.refuse("密码长度需大于6位");
        st.smsCodes.remove(phone(tel) + "|2");
        account.put("password", pwd);
        st.failedLogins.remove(tel);
        return Reply.ok("密码重置成功", null);
    }

    /** The teams one phone belongs to: [{team_id, team_name, login_name}]. */
    static Reply checkMultiTeam(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : req.state.couriersByTel(req.str("tel"))) {
            JSONObject team = req.state.team(c.getString("team_id"));
            if (team == null) continue;
            JSONObject v = new JSONObject(true);
            v.put("team_id", team.getString("team_id"));
            v.put("team_name", team.getString("team_name"));
            v.put("login_name", team.getString("alias"));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** The partner teams of the courier (CooperationMerchant), the current one marked selected. */
    static Reply relateTeams(Req req) {
        JSONArray out = new JSONArray();
        for (String id : req.courier.getJSONArray("relate_team_ids").toJavaList(String.class)) {
            JSONObject team = req.state.team(id);
            if (team != null) out.add(cooperation(team, id.equals(req.courier.getString("team_id")) ? "1" : "0"));
        }
        return Reply.ok(out);
    }

    static JSONObject cooperation(JSONObject team, String selected) {
        JSONObject v = new JSONObject(true);
        v.put("team_id", team.getString("team_id"));
        v.put("team_name", team.getString("team_name"));
        v.put("login_name", team.getString("alias"));
        v.put("tel", team.getString("contact_tel"));
        v.put("backup_contact_tel", team.getString("backup_contact_tel"));
        v.put("address", team.getString("address"));
        v.put("selected", selected);
        return v;
    }

    static Reply selectTeam(Req req) {
        String teamId = req.str("team_id");
        List<String> related = req.courier.getJSONArray("relate_team_ids").toJavaList(String.class);
        if (!related.contains(teamId) || req.state.team(teamId) == null) return Reply.refuse("未与该团队合作");
        req.courier.put("team_id", teamId);
        return Reply.ok("切换成功", null);
    }

    /**
     * The modules of the courier's own team (team_id). The app reads only the envelope of this answer
     * (NormalModeActivity.getPartnerModule), so the list is empty; another team is refused.
     */
    static Reply partnerModule(Req req) {
        if (!req.str("team_id").equals(req.courier.getString("team_id"))) return Reply.refuse("未与该团队合作");
        return Reply.ok(new JSONArray());
    }

    /** Ends the partnership with a team; without its current team the courier has team_id "0". */
    static Reply cancelRelateTeam(Req req) {
        String teamId = req.str("team_id");
        JSONArray related = req.courier.getJSONArray("relate_team_ids");
        if (!related.remove(teamId)) return Reply.refuse("未与该团队合作");
        if (teamId.equals(req.courier.getString("team_id"))) req.courier.put("team_id", "0");
        return Reply.ok("解除成功", null);
    }

    /** Join requests the courier sent to teams (each a CooperationMerchant with appeal_status). */
    static Reply joinAppeals(Req req) {
        JSONArray appeals = req.courier.getJSONArray("join_appeals");
        JSONArray out = new JSONArray();
        if (appeals != null) {
            for (JSONObject a : State.list(appeals)) {
                JSONObject team = req.state.team(a.getString("team_id"));
                if (team == null) continue;
                JSONObject v = cooperation(team, "0");
                v.put("appeal_status", a.getString("appeal_status"));
                out.add(v);
            }
        }
        return Reply.ok(out);
    }

    /** The phone part of "tel@alias". */
    static String phone(String tel) {
        int at = tel.indexOf('@');
        return at < 0 ? tel : tel.substring(0, at);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** 5x7 dot patterns of the digits 0-9, one row per string. */
    private static final String[][] FONT = {
            {"01110", "10001", "10011", "10101", "11001", "10001", "01110"},
            {"00100", "01100", "00100", "00100", "00100", "00100", "01110"},
            {"01110", "10001", "00001", "00010", "00100", "01000", "11111"},
            {"11110", "00001", "00001", "01110", "00001", "00001", "11110"},
            {"00010", "00110", "01010", "10010", "11111", "00010", "00010"},
            {"11111", "10000", "11110", "00001", "00001", "10001", "01110"},
            {"00110", "01000", "10000", "11110", "10001", "10001", "01110"},
            {"11111", "00001", "00010", "00100", "01000", "01000", "01000"},
            {"01110", "10001", "10001", "01110", "10001", "10001", "01110"},
            {"01110", "10001", "10001", "01111", "00001", "00010", "01100"},
    };

    /** The code drawn as a small PNG (dots set by hand: no fonts needed on a headless host). */
    static byte[] captchaPng(String code) throws IOException {
        int scale = 4, w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, 0xF2F4F7);
        for (int i = 0; i < 60; i++) img.setRGB(RANDOM.nextInt(w), RANDOM.nextInt(h), 0x9AA5B1);
        for (int d = 0; d < code.length(); d++) {
            String[] glyph = FONT[code.charAt(d) - '0'];
            int x0 = 8 + d * 28, y0 = 8 + RANDOM.nextInt(6);
            int color = 0x1F3A93 + d * 0x202000;
            for (int gy = 0; gy < 7; gy++) for (int gx = 0; gx < 5; gx++) {
                if (glyph[gy].charAt(gx) != '1') continue;
                for (int sy = 0; sy < scale; sy++) for (int sx = 0; sx < scale; sx++) {
                    int x = x0 + gx * scale + sx, y = y0 + gy * scale + sy;
                    if (x < w && y < h) img.setRGB(x, y, color);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
