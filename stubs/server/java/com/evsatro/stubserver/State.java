// Stands in for the delivery server: its data in memory, seeded from stub-server-seed.json, and the views the app reads.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** All server data. Handlers run one at a time (StubServer locks this object), so nothing here locks itself. */
public final class State {
    static final String SEED = "/stub-server-seed.json";
    /** Seconds an SMS code stays valid. */
    static final long SMS_TTL = 300;
    /** Seconds an image captcha stays valid. */
    static final long CAPTCHA_TTL = 300;
    /** Wrong passwords in a row after which a login needs the image captcha (code 207). */
    static final int FAILS_BEFORE_CAPTCHA = 3;

    public final JSONObject app;
    final JSONObject mapKeys;
    final JSONArray appRuleIds;
    final JSONObject appAuth;
    final JSONArray blackApps;
    final JSONArray areas;
    final JSONArray teams;
    final JSONArray couriers;
    final JSONArray merchants;
    final JSONArray groups;
    public final JSONArray orders;
    final JSONArray agreements;
    final JSONArray notices;
    /** Activity rewards paid to couriers (MineApi.activityRewards). */
    final JSONArray activityRewards;

    /** token -> courier_id */
    final Map<String, String> tokens = new HashMap<>();
    /** vid -> captcha */
    final Map<String, Code> captchas = new HashMap<>();
    /** tel + "|" + mess_type -> SMS code */
    final Map<String, Code> smsCodes = new HashMap<>();
    /** login tel (as sent) -> wrong passwords in a row */
    final Map<String, Integer> failedLogins = new HashMap<>();
    /** courier_id -> notice ids read */
    final Map<String, Set<String>> readNotices = new HashMap<>();
    /** register_id of an Alipay face login -> the phone whose face passed ("" while not done) */
    final Map<String, String> faceLogins = new HashMap<>();
    /** address of an uploaded picture (under pic_base_url) -> the picture as it was sent */
    final Map<String, byte[]> pictures = new HashMap<>();
    /** Location log files the couriers uploaded (courier_id, file_name, size, content, time), oldest first. */
    public final List<JSONObject> tagLogs = new ArrayList<>();
    /** The vid of the captcha issued last. */
    String lastVid;

    private State(JSONObject seed) {
        app = seed.getJSONObject("app");
        mapKeys = seed.getJSONObject("map_keys");
        appRuleIds = seed.getJSONArray("app_rule_ids");
        appAuth = seed.getJSONObject("app_auth");
        blackApps = seed.getJSONArray("black_apps");
        areas = seed.getJSONArray("areas");
        teams = seed.getJSONArray("teams");
        couriers = seed.getJSONArray("couriers");
        merchants = seed.getJSONArray("merchants");
        groups = seed.getJSONArray("groups");
        orders = seed.getJSONArray("orders");
        agreements = seed.getJSONArray("agreements");
        notices = seed.getJSONArray("notices");
        activityRewards = seed.getJSONArray("activity_rewards");
        long now = now();
        // Seed times are relative ("age_minutes" before start) so the orders look current. A delivered order is dated
        // by its delivery (30 minutes after it was sent), a revoked one by its sending: those of less than a day are
        // today's, and early in the day their dates are squeezed between midnight and now (see today()).
        long span = 0;
        for (JSONObject o : list(orders)) {
            if (dated(o) && o.getLongValue("age_minutes") * 60 < DAY) span = Math.max(span, datedAgo(o));
        }
        for (JSONObject o : list(orders)) {
            long age = o.getLongValue("age_minutes") * 60;
            long sent = now - age;
            if (dated(o) && age < DAY) sent = today(now, datedAgo(o), span) - (age - datedAgo(o));
            o.remove("age_minutes");
            o.put("send_times", sent);
            o.put("pre_times", sent + 45 * 60);
            int st = o.getIntValue("status");
            if (st >= 4) o.put("receive_times", sent + 60);
            if (st >= 5 && st != 7) o.put("leave_times", sent + 10 * 60);
            if (st == 6 || st == 10) o.put("over_times", sent + 30 * 60);
        }
    }

    static final long DAY = 24 * 3600;

    /** A seeded order that a screen lists by its day: delivered (6, 10; by its delivery) or revoked (7; by its sending). */
    private static boolean dated(JSONObject o) {
        int st = o.getIntValue("status");
        return st == 6 || st == 10 || st == 7;
    }

    /** Seconds before start of the seeded order's dating time: delivered 30 minutes after it was sent, else when sent. */
    private static long datedAgo(JSONObject o) {
        int st = o.getIntValue("status");
        return o.getLongValue("age_minutes") * 60 - (st == 6 || st == 10 ? 30 * 60 : 0);
    }

    /**
     * A time meant to lie today, "ago" seconds before now, where the oldest such time is "span" seconds ago: as it is
     * once today is that old, else the spans shrink alike to fit between today's midnight and now (their order kept).
     */
    static long today(long now, long ago, long span) {
        long sinceMidnight = now - LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return span <= sinceMidnight ? now - ago : now - ago * sinceMidnight / span;
    }

    static State fromSeed() throws IOException {
        try (InputStream in = State.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file " + SEED + " not on the class path");
            return new State(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** A date as the app sends it, padded or not (2026-12-05, 2026-12-5). */
    static LocalDate date(String s) {
        return LocalDate.parse(s, DateTimeFormatter.ofPattern("u-M-d"));
    }

    /** Whether a yyyy-MM-dd day lies in start..end, dates the app sent (either may be empty). */
    static boolean within(String day, String start, String end) {
        LocalDate d = date(day);
        return (start.isEmpty() || !d.isBefore(date(start))) && (end.isEmpty() || !d.isAfter(date(end)));
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        if (array != null) for (int i = 0; i < array.size(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    static JSONObject find(JSONArray array, String key, String value) {
        for (JSONObject o : list(array)) if (value != null && value.equals(o.getString(key))) return o;
        return null;
    }

    // ---- couriers and sessions ----

    public JSONObject courierByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : courier(id);
    }

    public JSONObject courier(String courierId) {
        return find(couriers, "courier_id", courierId);
    }

    /** Every account of one phone number (one per team). */
    public List<JSONObject> couriersByTel(String tel) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(couriers)) if (c.getString("tel").equals(tel)) out.add(c);
        return out;
    }

    /**
     * The account a login names: "tel" when the phone has one account, "tel@alias" to pick the team.
     * Returns null when nothing or more than one account matches.
     */
    JSONObject loginAccount(String login) {
        int at = login.indexOf('@');
        String tel = at < 0 ? login : login.substring(0, at);
        List<JSONObject> accounts = couriersByTel(tel);
        if (at < 0) return accounts.size() == 1 ? accounts.get(0) : null;
        String alias = login.substring(at + 1);
        for (JSONObject c : accounts) {
            JSONObject team = team(c.getString("team_id"));
            if (team != null && alias.equals(team.getString("alias"))) return c;
        }
        return null;
    }

    String issueToken(JSONObject courier) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, courier.getString("courier_id"));
        return token;
    }

    public JSONObject team(String teamId) {
        return find(teams, "team_id", teamId);
    }

    /** The courier as the app's User model reads it: no password, with its team and team_id. */
    JSONObject courierView(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        v.remove("password");
        v.remove("relate_team_ids");
        v.remove("push_config");
        JSONObject team = team(c.getString("team_id"));
        JSONObject t = new JSONObject(true);
        t.put("team_id", c.getString("team_id"));
        if (team != null) {
            t.put("team_name", team.getString("team_name"));
            t.put("alias", team.getString("alias"));
            t.put("contact_tel", team.getString("contact_tel"));
            t.put("team_contact_tel", team.getString("team_contact_tel"));
        }
        v.put("team", t);
        return v;
    }

    // ---- codes ----

    /** A one-time code (image captcha or SMS) with its expiry. */
    static final class Code {
        final String value;
        long expires;

        Code(String value, long ttl) {
            this.value = value;
            this.expires = now() + ttl;
        }

        boolean matches(String typed) {
            return now() <= expires && value.equalsIgnoreCase(typed);
        }
    }

    /** The code of an image captcha, for tests that type it. */
    public String captchaCode(String vid) {
        Code c = captchas.get(vid);
        return c == null ? null : c.value;
    }

    /** The vid of the captcha issued last, for tests. */
    public String lastCaptchaVid() {
        return lastVid;
    }

    /** The SMS code last sent to a phone for mess_type (2 reset password, 6 login), for tests. */
    public String smsCode(String tel, String messType) {
        Code c = smsCodes.get(tel + "|" + messType);
        return c == null ? null : c.value;
    }

    /** Lets the SMS code of a phone expire now, for tests of the expired-code refusal. */
    public void expireSmsCode(String tel, String messType) {
        Code c = smsCodes.get(tel + "|" + messType);
        if (c != null) c.expires = now() - 1;
    }

    // ---- merchants, groups, orders ----

    public JSONObject merchant(String id) {
        return find(merchants, "merchant_id", id);
    }

    JSONObject group(String id) {
        return find(groups, "group_id", id);
    }

    public JSONObject order(String orderId) {
        return find(orders, "order_id", orderId);
    }

    List<JSONObject> ordersWhere(Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(orders)) if (p.test(o)) out.add(o);
        return out;
    }

    /** Orders waiting to be grabbed in the courier's team. */
    List<JSONObject> grabbable(JSONObject courier) {
        String team = courier.getString("team_id");
        return ordersWhere(o -> "2".equals(o.getString("status")) && team.equals(o.getString("team_id")));
    }

    /** The courier's own orders in one status. */
    List<JSONObject> ownOrders(JSONObject courier, String status) {
        String id = courier.getString("courier_id");
        return ordersWhere(o -> status.equals(o.getString("status")) && id.equals(o.getString("courier_id")));
    }

    /** Revoked orders the courier still has to bring back to the shop (bring_back_status "1"; "2" once returned). */
    List<JSONObject> bringBack(JSONObject courier) {
        String id = courier.getString("courier_id");
        return ordersWhere(o -> "7".equals(o.getString("status")) && id.equals(o.getString("courier_id"))
                && "1".equals(o.getString("bring_back")) && "1".equals(o.getString("bring_back_status")));
    }

    /** The badge counts the home screen reads (MainMarkNumEvent). */
    JSONObject orderCount(JSONObject courier) {
        int groupsCount = grabbable(courier).size();
        int assign = ownOrders(courier, "3").size();
        JSONObject c = new JSONObject(true);
        c.put("groups_order_count", String.valueOf(groupsCount));
        c.put("assign_order_count", String.valueOf(assign));
        c.put("new_order_count", String.valueOf(groupsCount + assign));
        c.put("wait_order_count", String.valueOf(ownOrders(courier, "4").size()));
        c.put("send_order_count", String.valueOf(ownOrders(courier, "5").size()));
        c.put("back_order_count", String.valueOf(bringBack(courier).size()));
        return c;
    }

    /** An order as the app's Order model reads it: with its shop, group, team and courier joined in. */
    JSONObject orderView(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        JSONObject m = merchant(o.getString("merchant_id"));
        if (m != null) {
            v.put("get_name", m.getString("merchant_name"));
            v.put("get_tel", m.getString("tel"));
            v.putIfAbsent("get_address", m.getString("address"));
            v.putIfAbsent("get_tag", m.getString("tag"));
            v.put("order_from_logo", m.getString("logo"));
        }
        JSONObject g = group(o.getString("group_id"));
        if (g != null) v.put("group_name", g.getString("group_name"));
        JSONObject t = team(o.getString("team_id"));
        if (t != null) {
            v.put("team_name", t.getString("team_name"));
            v.put("team_tel", t.getString("contact_tel"));
        }
        JSONObject c = courier(o.getString("courier_id"));
        if (c != null) {
            v.put("courier_name", c.getString("user_name"));
            v.put("courier_tel", c.getString("tel"));
        }
        v.putIfAbsent("need_pay_price", "0");
        v.put("user_tel", o.getString("customer_tel"));
        v.putIfAbsent("order_mark", o.getString("order_number"));
        v.put("send_time", time(o.getLongValue("send_times")));
        v.put("order_time", v.getString("send_time"));
        v.put("courier_fee_detail", feeDetail(o));
        for (String k : new String[]{"send_times", "receive_times", "arrive_times", "leave_times", "over_times"}) {
            v.put(k + "_str", time(o.getLongValue(k)));
        }
        v.put("delayTime", 0);
        return v;
    }

    /** The courier's fee of an order as a base fee plus 1.00 a kilometre of its distance, the two summing to pay_fee. */
    static JSONObject feeDetail(JSONObject o) {
        BigDecimal pay = number(o.getString("pay_fee")), km = number(o.getString("distance"));
        BigDecimal byKm = km.min(pay).setScale(2, RoundingMode.HALF_UP);
        JSONArray detail = new JSONArray();
        detail.add(new JSONObject(true).fluentPut("name", "基础配送费").fluentPut("tips", "起步价").fluentPut("money", pay.subtract(byKm).toPlainString()));
        detail.add(new JSONObject(true).fluentPut("name", "距离费").fluentPut("tips", km.toPlainString() + "公里，每公里1.00元").fluentPut("money", byKm.toPlainString()));
        return new JSONObject(true).fluentPut("type", "1").fluentPut("calc_name", "距离计价").fluentPut("detail", detail);
    }

    /** A decimal from text; 0 for none or not a number. */
    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static JSONArray views(List<JSONObject> list, java.util.function.Function<JSONObject, JSONObject> view) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list) out.add(view.apply(o));
        return out;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- notices ----

    List<JSONObject> teamNotices(JSONObject courier) {
        String team = courier.getString("team_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : list(notices)) if (team.equals(n.getString("team_id"))) out.add(n);
        return out;
    }

    Set<String> readBy(JSONObject courier) {
        return readNotices.computeIfAbsent(courier.getString("courier_id"), k -> new HashSet<>());
    }
}
