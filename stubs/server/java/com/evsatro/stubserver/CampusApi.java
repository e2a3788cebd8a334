// Stands in for the delivery server: transit (campus) mode, campus-delivery (center) mode and the detection checks.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

final class CampusApi {
    /** Stations with their keps, transit orders, center orders, tags, sites and detection records. */
    static final String SEED = "/stub-server-campus.json";

    private CampusApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/Merchant/getTransferMerchants", CampusApi::transferMerchants);          // GET_TRANSFER_MERCHANTS
        r.auth("/api/teamMerchant/markMerchant", CampusApi::markMerchants);                      // MARK_MERCHANT
        r.auth("/courier/transfer/getMerchantOrders", CampusApi::merchantOrders);                // GET_MERCHANT_ORDERS
        r.auth("/courier/transfer/getTeamStations", req -> Reply.ok(data(req).seed.getJSONArray("stations")));  // GET_TEAM_STATIONS
        r.auth("/courier/transfer/markOrderStation", CampusApi::markStation);                    // MARK_ORDER_STATION
        r.auth("/courier/transfer/collectMerchantOrders", req -> move(req, "wait", "collected", false));     // COLLECT_MERCHANT_ORDERS
        r.auth("/courier/transfer/getCollectOrders", CampusApi::collectedOrders);                // GET_COLLECT_ORDERS
        r.auth("/courier/transfer/sendMerchantStation", req -> move(req, "collected", "station", false));   // SEND_MERCHANT_STATION
        r.auth("/courier/transfer/sendMerchantCustomer", req -> move(req, "collected", "done", false));     // SEND_MERCHANT_CUSTOMER
        r.auth("/courier/transfer/getStationStat", CampusApi::stationStat);                      // GET_STATION_STAT
        r.auth("/courier/transfer/getWaitGetOrders", req -> stationOrders(req, "station"));     // GET_WAIT_ORDERS
        r.auth("/courier/transfer/collectStationOrders", req -> move(req, "station", "taken", true));        // COLLECT_STATION_ORDERS
        r.auth("/courier/transfer/getGetOrders", req -> stationOrders(req, "taken"));           // GET_GET_ORDERS
        r.auth("/courier/transfer/sendStationCustomer", req -> move(req, "taken", "done", true));           // SEND_STATION_CUSTOMER
        r.auth("/courier/transfer/getCustomerOrders", CampusApi::customerOrders);                // GET_CUSTOMER_ORDERS
        r.auth("/courier/transfer/contactCustomer", CampusApi::contactCustomer);                 // CONTACT_CUSTOMER
        r.auth("/courier/transfer/markAbnormalOrder", req -> abnormal(req, "1"));               // MARK_ABNORMAL_ORDER
        r.auth("/courier/transfer/cancelAbnormalOrder", req -> abnormal(req, "0"));             // CANCEL_ABNORMAL_ORDER

        r.auth("/Api/FocusOrder/getAllTag", req -> Reply.ok(data(req).seed.getJSONArray("tags")));           // GET_ALL_TAG
        r.auth("/api/focusOrder/getWaitMerchants", CampusApi::centerWaitMerchants);              // GET_CENTER_WAIT_MERCHANTS
        r.auth("/api/focusOrder/getMerchantWaitOrders", req -> Reply.ok(centerViews(req,
                o -> "0".equals(o.getString("status")) && req.str("merchant_id").equals(o.getString("merchant_id"))))); // GET_CENTER_MERCHANTS_WAIT_ORDERS
        r.auth("/courier/focusOrder/getOrderList", CampusApi::centerOrderList);                  // GET_CENTER_ORDER_LIST
        r.auth("/Api/FocusOrder/changeTag", CampusApi::changeTag);                               // CHANGE_TAG
        r.auth("/courier/focusOrder/focusCustomerGetNotify", CampusApi::notifyCustomers);       // FOCUS_CUSTOMER_GET_NOTIFY
        r.auth("/api/focusOrder/getOrderByDescernCode", CampusApi::byCode);                      // GET_CENTER_ORDER_BY_DESCERN_CODE
        r.auth("/api/focusOrder/createorder", CampusApi::createCenterOrder);                     // CREATE_CENTER_ORDER
        r.auth("/api/focusOrder/finishOrder", req -> finishCenter(req, req.str("order_id")));  // FINISH_CENTER_ORDER
        r.auth("/api/FocusOrder/scanOverOrder", req -> finishCenter(req, req.str("id")));      // SCAN_OVER_ORDER
        r.auth("/api/focusOrder/continuityScanCode", CampusApi::continuityScan);                 // CONTINUITY_SCAN_CODE
        r.auth("/api/focusOrder/selfTakeQrOrder", CampusApi::selfTake);                          // SELF_TAKE_QR_ORDER
        r.auth("/courier/focusOrder/setOrderTel", CampusApi::setTel);                            // SET_CENTER_ORDER_TEL
        r.auth("/api/focusOrder/getOrderInfo", CampusApi::centerOrderInfo);                      // GET_CENTER_ORDER_INFO
        r.auth("/courier/Order/collectMerchant", req -> favourite(req, true));                  // COLLECTION_MERCHANT
        r.auth("/courier/Order/removeCollectMerchant", req -> favourite(req, false));           // REMOVE_COLLECTION_MERCHANT
        r.auth("/courier/focusOrder/getSiteOrder", CampusApi::siteOrders);                       // GET_CENTER_SITE_ORDER
        r.auth("/api/FocusOrder/getAllSite", req -> Reply.ok(data(req).seed.getJSONArray("sites")));         // GET_ALL_SITE
        r.auth("/api/FocusOrder/sendOrdersToSite", CampusApi::sendToSite);                       // SEND_ORDERS_TO_SITE
        r.auth("/Api/FocusOrder/sendOrdersToCustomer", CampusApi::sendToCustomer);               // SEND_ORDER_TO_CUSTOMER
        r.auth("/api/focusOrder/getAllCourier", CampusApi::centerCouriers);                      // GET_ALL_CENTER_COURIER
        r.auth("/api/FocusOrder/transferAllOutOrder", CampusApi::transferOut);                   // TRANSFER_ALL_OUT_ORDER

        r.auth("/courier/courierState/getApplyList", CampusApi::applyList);                      // GET_APPLY_LIST
        r.auth("/courier/courierState/getApplyDetail", CampusApi::applyDetail);                  // GET_APPLY_DETAIL
        r.auth("/courier/courier/updateOnlineStageState", CampusApi::submitCheck);               // UPDATE_ONLINE_STAGE_STATE
        r.auth("/courier/courier/checkAlipayFaceCourierState", CampusApi::faceCheckState);       // CHECK_ALIPAY_FACE_COURIER_STATE
    }

    // ---- what this part keeps beside State ----

    static final class Data {
        final JSONObject seed;
        /** courier_id -> merchant ids marked as favourites in transit mode */
        final Map<String, Set<String>> marks = new HashMap<>();
        /** courier_id -> merchant ids collected (favourites) in center mode */
        final Map<String, Set<String>> favourites = new HashMap<>();

        Data(JSONObject seed) {
            this.seed = seed;
            long now = State.now();
            for (JSONObject o : State.list(seed.getJSONArray("center_orders"))) {
                o.put("update_time", State.time(State.today(now, 20 * 60, 20 * 60)));
                o.put("create_time", State.time(now - 40 * 60));
                o.put("record", new JSONArray());
            }
            // A month of passed checks after the seeded ones, so the detection list has pages to go through.
            JSONArray applies = seed.getJSONArray("applies");
            for (int i = 0; i < 30; i++) {
                applies.add(obj("apply_id", String.valueOf(40100 + i), "status", "1", "money", "0", "is_force_reset", "0", "apply_reason", "",
                        "reject_reason", "", "stage", String.valueOf(i % 3), "days_ago", 25 + i, "log_id", ""));
            }
            for (JSONObject a : State.list(applies)) {
                a.put("create_time", String.valueOf(now - a.getLongValue("days_ago") * 24 * 3600 - 3600));
                if (a.getLongValue("wait_minutes") > 0) a.put("due", now + a.getLongValue("wait_minutes") * 60);
                a.remove("days_ago");
            }
        }
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static Data data(Req req) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(req.state, s -> withOrders(req, new Data(load())));
        }
    }

    /**
     * Transit orders are orders like any other (the campus detail reads them with GET_ORDER), so each one also
     * stands in the state's orders, with a status (1) that no normal-mode list shows; "state" holds its transit step.
     */
    private static Data withOrders(Req req, Data d) {
        long now = State.now();
        for (JSONObject o : State.list(d.seed.getJSONArray("transfer_orders"))) {
            JSONObject m = req.state.merchant(o.getString("merchant_id"));
            o.putAll(obj("trade_no", "T2024" + o.getString("order_id"), "team_id", m == null ? "1" : m.getString("team_id"), "status", "1",
                    "order_no", "C" + o.getString("order_id"), "order_content", "套餐x1", "order_price", "18.00", "pay_fee", "3.00",
                    "pay_status", "0", "send_times", now - 20 * 60, "pre_times", now + 25 * 60, "abnormal_status", "0", "abnormal_log", new JSONArray()));
            o.putIfAbsent("courier_id", "0");
            req.state.orders.add(o);
        }
        return d;
    }

    private static JSONObject load() {
        try (InputStream in = CampusApi.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file " + SEED + " not on the class path");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<String> ids(Req req, String name) {
        List<String> out = new ArrayList<>();
        for (String s : req.str(name).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private static String merchantName(Req req, String merchantId) {
        JSONObject m = req.state.merchant(merchantId);
        return m == null ? "" : m.getString("merchant_name");
    }

    // ---- transit (campus) mode ----

    private static List<JSONObject> transfer(Req req, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : State.list(data(req).seed.getJSONArray("transfer_orders"))) if (p.test(o)) out.add(o);
        return out;
    }

    /** The station that holds a kep, with the kep itself at "kep". */
    private static JSONObject stationOfKep(Req req, String kepId) {
        for (JSONObject s : State.list(data(req).seed.getJSONArray("stations"))) {
            for (JSONObject k : State.list(s.getJSONArray("keps"))) {
                if (k.getString("kep_id").equals(kepId)) return obj("station_id", s.getString("station_id"), "station_name", s.getString("station_name"), "kep", k);
            }
        }
        return null;
    }

    private static JSONObject campusView(Req req, JSONObject o) {
        JSONObject st = stationOfKep(req, o.getString("kep_id"));
        JSONObject v = obj("order_id", o.getString("order_id"),
                "station_id", st == null ? "" : st.getString("station_id"),
                "kep_id", o.getString("kep_id"),
                "customer_tel", o.getString("customer_tel"),
                "customer_name", o.getString("customer_name"),
                "customer_address", o.getString("customer_address"),
                "abnormal_status", o.getString("abnormal_status"),
                "abnormal_desc", o.getString("abnormal_desc") == null ? "" : o.getString("abnormal_desc"),
                "order_mark", o.getString("order_mark"),
                "order_from", o.getString("order_from"),
                "get_name", merchantName(req, o.getString("merchant_id")),
                "notify_status", o.getString("notify_status") == null ? "0" : o.getString("notify_status"),
                "backups", o.getJSONArray("backups"));
        if (st != null) {
            v.put("kep", st.getJSONObject("kep"));
            v.put("station", obj("station_id", st.getString("station_id"), "station_name", st.getString("station_name")));
        }
        return v;
    }

    /** The stations that the given orders go to, each once. */
    private static JSONArray stationsOf(Req req, List<JSONObject> orders) {
        JSONArray out = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject o : orders) {
            JSONObject st = stationOfKep(req, o.getString("kep_id"));
            if (st != null && seen.add(st.getString("station_id"))) out.add(obj("station_id", st.getString("station_id"), "station_name", st.getString("station_name")));
        }
        return out;
    }

    private static JSONObject ordersAndStations(Req req, List<JSONObject> orders) {
        JSONArray views = new JSONArray();
        for (JSONObject o : orders) views.add(campusView(req, o));
        return obj("stations", stationsOf(req, orders), "orders", views);
    }

    /** The team's merchants with the orders waiting at each and the courier's favourite mark. */
    static Reply transferMerchants(Req req) {
        Set<String> marked = data(req).marks.getOrDefault(req.courierId(), new HashSet<>());
        JSONArray out = new JSONArray();
        for (JSONObject m : State.list(req.state.merchants)) {
            if (!m.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            String id = m.getString("merchant_id");
            int waiting = transfer(req, o -> "wait".equals(o.getString("state")) && id.equals(o.getString("merchant_id"))).size();
            out.add(obj("merchant_id", id, "merchant_name", m.getString("merchant_name"), "mark", marked.contains(id) ? 1 : 0, "order_count", String.valueOf(waiting)));
        }
        return Reply.ok(out);
    }

    /** The marked merchants replace the earlier marks ("" clears them). */
    static Reply markMerchants(Req req) {
        data(req).marks.put(req.courierId(), new HashSet<>(ids(req, "merchant_ids")));
        return Reply.ok(null);
    }

    static Reply merchantOrders(Req req) {
        String id = req.str("merchant_id");
        return Reply.ok(ordersAndStations(req, transfer(req, o -> "wait".equals(o.getString("state")) && id.equals(o.getString("merchant_id")))));
    }

    /** Puts an order that is still at its merchant or in the courier's hands on a kep. */
    static Reply markStation(Req req) {
        List<JSONObject> l = transfer(req, o -> o.getString("order_id").equals(req.str("order_id")));
        if (l.isEmpty()) return Reply.refuse("订单不存在");
        if (stationOfKep(req, req.str("kep_id")) == null) return Reply.refuse("请选择货架");
        if ("done".equals(l.get(0).getString("state"))) return Reply.refuse("订单已送达");
        l.get(0).put("kep_id", req.str("kep_id"));
        return Reply.ok(null);
    }

    /**
     * Moves every listed order from one step to the next; all or none. Orders leaving a merchant need a kep and no
     * open exception; at a station ("station_id") they must be at that station.
     */
    static Reply move(Req req, String from, String to, boolean atStation) {
        List<String> ids = ids(req, "order_ids");
        if (ids.isEmpty()) return Reply.refuse("请选择订单");
        List<JSONObject> moving = new ArrayList<>();
        for (String id : ids) {
            List<JSONObject> l = transfer(req, o -> o.getString("order_id").equals(id));
            if (l.isEmpty()) return Reply.refuse("订单不存在: " + id);
            JSONObject o = l.get(0);
            boolean mine = "wait".equals(from) || "station".equals(from) || req.courierId().equals(o.getString("courier_id"));
            if (!from.equals(o.getString("state")) || !mine) return Reply.refuse("订单状态已变化，请刷新");
            if ("1".equals(o.getString("abnormal_status"))) return Reply.refuse("请先解除异常");
            JSONObject st = stationOfKep(req, o.getString("kep_id"));
            if (st == null) return Reply.refuse("订单未标记驿站");
            if (atStation && !st.getString("station_id").equals(req.str("station_id"))) return Reply.refuse("订单不在该驿站");
            moving.add(o);
        }
        for (JSONObject o : moving) {
            o.put("state", to);
            if (!"station".equals(to)) o.put("courier_id", req.courierId());
        }
        return Reply.ok(null);
    }

    static Reply collectedOrders(Req req) {
        return Reply.ok(ordersAndStations(req, transfer(req, o -> "collected".equals(o.getString("state")) && req.courierId().equals(o.getString("courier_id")))));
    }

    private static boolean atStation(Req req, JSONObject o, String stationId) {
        JSONObject st = stationOfKep(req, o.getString("kep_id"));
        return st != null && st.getString("station_id").equals(stationId);
    }

    /** Each station with the orders waiting there and the ones the courier has taken from it. */
    static Reply stationStat(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject s : State.list(data(req).seed.getJSONArray("stations"))) {
            String sid = s.getString("station_id");
            int wait = transfer(req, o -> "station".equals(o.getString("state")) && atStation(req, o, sid)).size();
            int got = transfer(req, o -> "taken".equals(o.getString("state")) && req.courierId().equals(o.getString("courier_id")) && atStation(req, o, sid)).size();
            JSONObject v = (JSONObject) s.clone();
            v.put("stat", obj("wait_get_count", String.valueOf(wait), "get_count", String.valueOf(got)));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** The station's orders in one step (taken ones only the courier's own) with the station's keps. */
    static Reply stationOrders(Req req, String state) {
        String sid = req.str("station_id");
        List<JSONObject> l = transfer(req, o -> state.equals(o.getString("state")) && atStation(req, o, sid)
                && ("station".equals(state) || req.courierId().equals(o.getString("courier_id"))));
        JSONArray keps = new JSONArray();
        for (JSONObject s : State.list(data(req).seed.getJSONArray("stations"))) if (s.getString("station_id").equals(sid)) keps = s.getJSONArray("keps");
        JSONObject d = ordersAndStations(req, l);
        d.remove("stations");
        d.put("keps", keps);
        return Reply.ok(d);
    }

    /** Orders waiting at the station for the customer to pick up, with the notice states to filter by. */
    static Reply customerOrders(Req req) {
        String sid = req.str("station_id");
        JSONObject d = ordersAndStations(req, transfer(req, o -> "self".equals(o.getString("state")) && atStation(req, o, sid)));
        d.remove("stations");
        d.put("notify", JSON.parseArray("[{\"status\":\"0\",\"desc\":\"未通知\"},{\"status\":\"1\",\"desc\":\"已通知\"}]"));
        return Reply.ok(d);
    }

    static Reply contactCustomer(Req req) {
        List<JSONObject> l = transfer(req, o -> o.getString("order_id").equals(req.str("order_id")) && "self".equals(o.getString("state")));
        if (l.isEmpty()) return Reply.refuse("订单不存在");
        l.get(0).put("notify_status", "1");
        return Reply.ok(null);
    }

    /** Marks ("1", with a reason) or clears ("0") a transit order's exception, logging each change. */
    static Reply abnormal(Req req, String status) {
        List<JSONObject> l = transfer(req, o -> o.getString("order_id").equals(req.str("order_id")));
        if (l.isEmpty()) return Reply.refuse("订单不存在");
        JSONObject o = l.get(0);
        if ("1".equals(status) && req.str("desc").isEmpty()) return Reply.refuse("请填写异常原因");
        if (status.equals(o.getString("abnormal_status")))
            return Reply.refuse("1".equals(status) ? "订单已是异常状态" : "订单不是异常状态");
        o.put("abnormal_status", status);
        o.put("abnormal_desc", "1".equals(status) ? req.str("desc") : "");
        o.getJSONArray("abnormal_log").add(0, obj("abnormal_status", status, "desc", req.str("desc"), "create_time", State.time(State.now()),
                "role_info", obj("name", req.courier.getString("user_name"), "tel", req.courier.getString("tel"))));
        return Reply.ok(null);
    }

    // ---- center (campus-delivery) mode ----

    private static List<JSONObject> center(Req req, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : State.list(data(req).seed.getJSONArray("center_orders"))) if (p.test(o)) out.add(o);
        return out;
    }

    private static JSONObject centerOrder(Req req, String key, String value) {
        List<JSONObject> l = center(req, o -> value.equals(o.getString(key)));
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean mine(Req req, JSONObject o) {
        return req.courierId().equals(o.getString("courier_id"));
    }

    /** The order as CenterOrder reads it: tags by name, what the courier can do next ("1" collect, "2" deliver). */
    private static JSONObject centerView(Req req, JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        v.remove("tag_ids");
        v.remove("code");
        JSONArray tags = new JSONArray();
        for (JSONObject t : State.list(data(req).seed.getJSONArray("tags"))) if (o.getJSONArray("tag_ids").contains(t.getString("tag_id"))) tags.add(t);
        v.put("tags", tags);
        v.put("merchant_name", merchantName(req, o.getString("merchant_id")));
        String st = o.getString("status");
        v.put("order_status", "0".equals(st) ? "1" : ("1".equals(st) || "2".equals(st)) && mine(req, o) ? "2" : "3");
        Set<String> fav = data(req).favourites.getOrDefault(req.courierId(), new HashSet<>());
        v.put("is_collect", fav.contains(o.getString("merchant_id")) ? 1 : 0);
        return v;
    }

    private static JSONArray centerViews(Req req, Predicate<JSONObject> p) {
        JSONArray out = new JSONArray();
        for (JSONObject o : center(req, p)) out.add(centerView(req, o));
        return out;
    }

    private static void record(JSONObject o, String title, String info) {
        o.getJSONArray("record").add(0, obj("title", title, "info", info, "create_time", State.time(State.now())));
        o.put("update_time", State.time(State.now()));
    }

    /** Merchants of the courier's team with orders waiting to be collected. */
    static Reply centerWaitMerchants(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject m : State.list(req.state.merchants)) {
            if (!m.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            String id = m.getString("merchant_id");
            int n = center(req, o -> "0".equals(o.getString("status")) && id.equals(o.getString("merchant_id"))).size();
            if (n > 0) out.add(obj("merchant_id", id, "merchant_name", m.getString("merchant_name"), "count", String.valueOf(n),
                    "tel", m.getString("tel"), "tag", m.getString("tag"), "address", m.getString("address")));
        }
        return Reply.ok(out);
    }

    /** Type 1: the courier's collected orders not yet delivered; 2: delivered today; 3: everything delivered. */
    static Reply centerOrderList(Req req) {
        int type = req.num("type", 1);
        String today = State.time(State.now()).substring(0, 10);
        Predicate<JSONObject> p = type == 1 ? o -> mine(req, o) && ("1".equals(o.getString("status")) || "2".equals(o.getString("status")))
                : o -> mine(req, o) && "3".equals(o.getString("status")) && (type == 3 || o.getString("update_time").startsWith(today));
        return Reply.ok(obj("list", centerViews(req, p)));
    }

    /** Replaces the order's tags with the given known tag ids. */
    static Reply changeTag(Req req) {
        JSONObject o = centerOrder(req, "id", req.str("order_id"));
        if (o == null) return Reply.refuse("订单不存在");
        JSONArray tagIds = new JSONArray();
        for (String id : ids(req, "tag_ids")) {
            boolean known = false;
            for (JSONObject t : State.list(data(req).seed.getJSONArray("tags"))) known |= t.getString("tag_id").equals(id);
            if (!known) return Reply.refuse("标签不存在");
            tagIds.add(id);
        }
        o.put("tag_ids", tagIds);
        return Reply.ok(null);
    }

    static Reply notifyCustomers(Req req) {
        List<String> ids = ids(req, "order_ids");
        if (ids.isEmpty()) return Reply.refuse("请选择订单");
        for (String id : ids) {
            JSONObject o = centerOrder(req, "id", id);
            if (o == null || !mine(req, o)) return Reply.refuse("订单不存在: " + id);
            record(o, "通知取餐", "已通知顾客取餐");
        }
        return Reply.ok(null);
    }

    /**
     * The orders not yet delivered behind a recognition code. A code whose only order is a pickup ticket without
     * customer details answers order_type 1 with that ticket: type 2 (deliver it, by its id) when the courier holds
     * it, else type 1 without an id (to collect: its tags stay on the phone until createorder sends them);
     * otherwise order_type 2 with the list.
     */
    static Reply byCode(Req req) {
        String code = req.str("code");
        List<JSONObject> l = center(req, o -> code.equals(o.getString("code")) && !"3".equals(o.getString("status")));
        if (l.isEmpty()) return Reply.refuse("识别码" + code + "未匹配到订单");
        if (l.size() == 1 && "1".equals(l.get(0).getString("type"))) {
            JSONObject ticket = centerView(req, l.get(0));
            boolean held = mine(req, l.get(0));
            if (!held) ticket.remove("id");
            return Reply.ok(obj("order_type", 1, "type", held ? 2 : 1, "data", ticket));
        }
        JSONArray views = new JSONArray();
        for (JSONObject o : l) views.add(centerView(req, o));
        return Reply.ok(obj("order_type", 2, "data", views, "count", String.valueOf(views.size())));
    }

    /** Collects an order named by master_order_id, or a pickup ticket by its code (with tel and tags). */
    static Reply createCenterOrder(Req req) {
        JSONObject o = req.str("master_order_id").isEmpty() ? centerOrder(req, "code", req.str("code")) : centerOrder(req, "master_order_id", req.str("master_order_id"));
        if (o == null) return Reply.refuse("订单不存在");
        if (!"0".equals(o.getString("status"))) return Reply.refuse("订单已被收单");
        if (!req.str("tel").isEmpty()) o.put("tel", req.str("tel"));
        if (!req.str("tag_ids").isEmpty()) o.put("tag_ids", new JSONArray(new ArrayList<>(ids(req, "tag_ids"))));
        take(req, o);
        return Reply.ok(obj("id", o.getString("id")));
    }

    private static void take(Req req, JSONObject o) {
        o.put("status", "1");
        o.put("courier_id", req.courierId());
        record(o, "收单", req.courier.getString("user_name") + "已收单");
    }

    /** A run of scanned recognition codes ("code", comma-separated): each order still waiting is collected; one result per code. */
    static Reply continuityScan(Req req) {
        List<String> codes = ids(req, "code");
        if (codes.isEmpty()) return Reply.refuse("请先扫描识别码");
        JSONArray out = new JSONArray();
        for (String code : codes) {
            JSONObject o = centerOrder(req, "code", code);
            String reason = o == null ? "识别码" + code + "未匹配到订单" : "0".equals(o.getString("status")) ? "" : "订单已被收单";
            if (reason.isEmpty()) take(req, o);
            out.add(obj("isSuc", reason.isEmpty(), "orderNum", o == null ? "" : o.containsKey("order_mark") ? o.getString("order_mark") : o.getString("suquence"),
                    "tradeNo", o == null ? code : o.getString("order_no"), "reasonDesc", reason));
        }
        return Reply.ok(out);
    }

    /** The order behind a customer's self-pickup QR code (its qr_id), while the courier holds it or it waits at a site. */
    static Reply selfTake(Req req) {
        JSONObject o = centerOrder(req, "qr_id", req.str("code"));
        if (o == null) return Reply.refuse("自提码无效");
        if ("3".equals(o.getString("status"))) return Reply.refuse("订单已完成");
        if (!mine(req, o) || "0".equals(o.getString("status"))) return Reply.refuse("订单未收单");
        return Reply.ok(centerView(req, o));
    }

    static Reply finishCenter(Req req, String id) {
        JSONObject o = centerOrder(req, "id", id);
        if (o == null) return Reply.refuse("订单不存在");
        if (!mine(req, o) || !("1".equals(o.getString("status")) || "2".equals(o.getString("status")))) return Reply.refuse("订单未收单，不能送达");
        if (!req.str("tel").isEmpty()) o.put("tel", req.str("tel"));
        o.put("status", "3");
        record(o, "送达", "订单已送达");
        return Reply.ok(null);
    }

    static Reply setTel(Req req) {
        JSONObject o = centerOrder(req, "id", req.str("order_id"));
        if (o == null) return Reply.refuse("订单不存在");
        if (!req.str("tel").matches("1\\d{10}")) return Reply.refuse("请输入正确的手机号");
        o.put("tel", req.str("tel"));
        return Reply.ok(null);
    }

    static Reply centerOrderInfo(Req req) {
        JSONObject o = centerOrder(req, "qr_id", req.str("qr_id"));
        if (o == null) return Reply.refuse("订单不存在");
        JSONObject v = centerView(req, o);
        v.put("is_collect", String.valueOf(v.getIntValue("is_collect")));
        JSONObject m = req.state.merchant(o.getString("merchant_id"));
        if ("".equals(v.getString("tel")) && m != null) v.put("tel", m.getString("tel"));
        return Reply.ok(v);
    }

    static Reply favourite(Req req, boolean on) {
        if (req.state.merchant(req.str("merchant_id")) == null) return Reply.refuse("商家不存在");
        Set<String> fav = data(req).favourites.computeIfAbsent(req.courierId(), k -> new HashSet<>());
        if (on) fav.add(req.str("merchant_id"));
        else fav.remove(req.str("merchant_id"));
        return Reply.ok(null);
    }

    /** Each site with the orders sent there and not yet delivered (surplus) and the ones accepted there. */
    static Reply siteOrders(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject s : State.list(data(req).seed.getJSONArray("sites"))) {
            String sid = s.getString("site_id");
            int surplus = center(req, o -> sid.equals(o.getString("site_id")) && "2".equals(o.getString("status"))).size();
            int accepted = center(req, o -> sid.equals(o.getString("site_id"))).size();
            JSONObject v = (JSONObject) s.clone();
            v.putAll(obj("surplus", String.valueOf(surplus), "transfer_confirm", String.valueOf(surplus), "accept_num", String.valueOf(accepted)));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** Sends the courier's collected orders to a site; the others count as failed. */
    static Reply sendToSite(Req req) {
        boolean known = false;
        for (JSONObject s : State.list(data(req).seed.getJSONArray("sites"))) known |= s.getString("site_id").equals(req.str("site_id"));
        if (!known) return Reply.refuse("请选择站点");
        int ok = 0, fail = 0;
        for (String id : ids(req, "order_ids")) {
            JSONObject o = centerOrder(req, "id", id);
            if (o == null || !mine(req, o) || !"1".equals(o.getString("status"))) { fail++; continue; }
            o.put("status", "2");
            o.put("site_id", req.str("site_id"));
            record(o, "送达站点", "订单已送达站点");
            ok++;
        }
        return Reply.ok(obj("success_num", String.valueOf(ok), "fail_num", String.valueOf(fail)));
    }

    static Reply sendToCustomer(Req req) {
        List<String> ids = ids(req, "order_ids");
        if (ids.isEmpty()) return Reply.refuse("请选择订单");
        for (String id : ids) {
            JSONObject o = centerOrder(req, "id", id);
            if (o == null || !mine(req, o) || !Arrays.asList("1", "2").contains(o.getString("status"))) return Reply.refuse("订单不能送达: " + id);
        }
        for (String id : ids) finishCenter(req, id);
        return Reply.ok(null);
    }

    /** The other couriers of the team with how many center orders each holds. */
    static Reply centerCouriers(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : State.list(req.state.couriers)) {
            if (!c.getString("team_id").equals(req.courier.getString("team_id")) || c.getString("courier_id").equals(req.courierId())) continue;
            String id = c.getString("courier_id");
            int held = center(req, o -> id.equals(o.getString("courier_id")) && "1".equals(o.getString("status"))).size();
            out.add(obj("courier_id", id, "courier_name", c.getString("user_name"), "tel", c.getString("tel"), "state", c.getString("state"),
                    "get_order_num", String.valueOf(held), "delivery_order_num", "0"));
        }
        return Reply.ok(out);
    }

    /** Hands the courier's collected orders to another courier of the team; the others count as failed. */
    static Reply transferOut(Req req) {
        JSONObject to = req.state.courier(req.str("accept_courier_id"));
        if (to == null || !to.getString("team_id").equals(req.courier.getString("team_id"))) return Reply.refuse("请选择转入骑手");
        int ok = 0, fail = 0;
        for (String id : ids(req, "order_ids")) {
            JSONObject o = centerOrder(req, "id", id);
            if (o == null || !mine(req, o) || !"1".equals(o.getString("status"))) { fail++; continue; }
            o.put("courier_id", to.getString("courier_id"));
            record(o, "转单", "转给" + to.getString("user_name"));
            ok++;
        }
        return Reply.ok(obj("success", String.valueOf(ok), "fail", String.valueOf(fail)));
    }

    // ---- detection checks ----

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The punishment log of a failed check with a fine, kept with the reward/punish records so it can be appealed there. */
    private static JSONObject punishLog(Req req, JSONObject a) {
        String logId = a.getString("log_id");
        if (logId.isEmpty()) return null;
        JSONObject log = MineApi.findLog(req, logId);
        if (log == null) {
            String day = State.time(a.getLongValue("create_time")).substring(0, 10);
            log = MineApi.log(logId, "2", "17", "检测违规", "人脸/着装检测违规", a.getDoubleValue("money"), day, "1", req.courierId());
            log.put("relateId", a.getString("apply_id"));
            log.put("last_statement_time", String.valueOf(a.getLongValue("create_time") + 3 * 24 * 3600));
            MineApi.logs(req).add(log);
        }
        return log;
    }

    /** A check record as CheckLog reads it, with its punishment and the appeal made against it. */
    private static JSONObject applyView(Req req, JSONObject a) {
        JSONObject log = punishLog(req, a);
        JSONObject appeal = log == null ? null : MineApi.data(req.state).appeals.get(log.getString("log_id"));
        JSONObject punish = obj("state", appeal == null ? "0" : appeal.getString("state"), "log_id", log == null ? "" : log.getString("log_id"));
        if (appeal != null) {
            JSONArray imgs = new JSONArray();
            for (String s : appeal.getString("backup_img").split(",")) if (!s.isEmpty()) imgs.add(s);
            punish.putAll(obj("appeal_time", String.valueOf(seconds(appeal.getString("appeal_time"))),
                    "audit_time", String.valueOf(seconds(appeal.getString("audit_time"))), "backup", appeal.getString("backup"),
                    "refuse_reason", appeal.getString("refuse_reason"), "backup_img", imgs, "refuse_img", new JSONArray()));
        }
        String status = a.getString("status");
        return obj("type", 0, "apply_id", a.getString("apply_id"), "team_id", req.courier.getString("team_id"), "courier_id", req.courierId(),
                "apply_state", status, "apply_reason", a.getString("apply_reason"), "tag", "", "status", status,
                "reject_reason", a.getString("reject_reason"), "create_time", a.getString("create_time"),
                "update_time", "0".equals(status) ? "" : String.valueOf(a.getLongValue("create_time") + 600), "money", a.getString("money"),
                "photo_list", a.getString("photo_list") == null ? "" : a.getString("photo_list"), "work_state_check_type", 1, "courier_check_content", "人脸+着装", "courier_state_check_stage", a.getString("stage"),
                "appeal_status", appeal == null ? "0" : "1", "relate_id", "", "is_force_reset", a.getString("is_force_reset"),
                "punish_state", punish.getString("state"), "punish_id", punish.getString("log_id"), "punish", punish, "time", waiting(a),
                "courier_punish_statement_switch", "1", "last_statement_time", log == null ? "0" : log.getString("last_statement_time"),
                "work_state_check_type_sub", 1);
    }

    /** Status 0: failed checks with a fine not yet appealed; 1: appealed ones; -1: every check. Paged by page and size. */
    static Reply applyList(Req req) {
        int status = req.num("status", -1);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : State.list(data(req).seed.getJSONArray("applies"))) {
            JSONObject v = applyView(req, a);
            boolean fined = "-1".equals(v.getString("status")) && !"0".equals(v.getString("money"));
            if (status == -1 || status == 0 && fined && "0".equals(v.getString("appeal_status")) || status == 1 && "1".equals(v.getString("appeal_status"))) all.add(v);
        }
        JSONArray list = new JSONArray();
        list.addAll(State.page(all, req.page(), req.size(20)));
        return Reply.ok(obj("list", list, "count", all.size()));
    }

    /** Seconds left to take a check still waiting for the courier's photos (0 once taken or when none is asked). */
    private static long waiting(JSONObject a) {
        return a.getLongValue("due") > 0 && a.getString("photo_list") == null ? Math.max(0, a.getLongValue("due") - State.now()) : 0;
    }

    /**
     * The courier's photos (and reason) for a waiting check; it then waits for the team's review. id is the check's
     * apply_id, or the id getOnlineStageCheck announced for one of the courier's stage_checks, whose apply_id names
     * the check: once sent, the stage check of that apply_id is pending no more.
     */
    static Reply submitCheck(Req req) {
        JSONArray stages = req.courier.getJSONArray("stage_checks");
        JSONObject stage = State.find(stages, "id", req.str("id"));
        String id = stage == null ? req.str("id") : stage.getString("apply_id");
        if (stage == null) stage = State.find(stages, "apply_id", id);
        for (JSONObject a : State.list(data(req).seed.getJSONArray("applies"))) {
            if (!a.getString("apply_id").equals(id)) continue;
            if (waiting(a) == 0) return Reply.refuse("该检测已提交或已过期");
            String face = req.str("register_id").isEmpty() ? null : req.state.faceLogins.get(req.str("register_id"));
            if (face != null && !face.equals(req.courier.getString("tel"))) return Reply.refuse("人脸认证未通过");
            if (face == null && req.str("photo_list").isEmpty()) return Reply.refuse("请上传检测照片");
            a.put("photo_list", JSON.toJSONString(ids(req, "photo_list")));
            a.put("apply_reason", req.str("reason"));
            if (stage != null) stage.put("status", "1");
            return Reply.ok(null);
        }
        return Reply.refuse("检测记录不存在");
    }

    /** Whether the Alipay face verification behind register_id was passed by this courier ("1") or not yet ("0"). */
    static Reply faceCheckState(Req req) {
        String face = req.state.faceLogins.get(req.str("register_id"));
        if (face == null) return Reply.refuse("认证记录不存在");
        return Reply.ok(obj("ali_state_success", face.equals(req.courier.getString("tel")) ? "1" : "0"));
    }

    static Reply applyDetail(Req req) {
        for (JSONObject a : State.list(data(req).seed.getJSONArray("applies"))) {
            if (a.getString("apply_id").equals(req.str("apply_id"))) return Reply.ok(applyView(req, a));
        }
        return Reply.refuse("检测记录不存在");
    }
}
