// Stands in for the delivery server: the order screen's endpoints (distance, notice templates, delay limit, log, scene guide, cupboard, transfer, relay site, revoke).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderDetailApi {
    /** Fixed server settings of these endpoints (notice templates, relay sites, limits). */
    static final String SEED = "/stub-server-order-detail.json";
    private static final JSONObject CONFIG = load();
    /** Statuses in which the courier still holds an order and may hand it on. */
    private static final List<String> IN_HAND = Arrays.asList("3", "4", "5");

    private OrderDetailApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/Order/getOrderDistanceByType", OrderDetailApi::distance);        // ORDER_DISTANCE_4_TYPE
        r.auth("/api/Marketing/getCustomerNotifyList", OrderDetailApi::notifyTemplates);  // GET_CUSTOMER_NOTIFY_LIST
        r.auth("/Courier/Order/getDelaySet", OrderDetailApi::delaySet);                    // GET_ORDER_DELAY
        r.auth("/api/OrderLog/getOrderLog", OrderDetailApi::orderLog);                     // GET_ORDER_LOG
        r.auth("/courier/order/getDeliverySceneList", OrderDetailApi::scenes);             // GET_DELIVERY_SCENE_LIST
        r.auth("/courier/Cupboard/cancelCupboardMeal", OrderDetailApi::cancelMeal);        // CANCEL_PUT_MEAL
        r.auth("/Courier/Cupboard/getOperateResult", OrderDetailApi::operateResult);       // GET_OPEN_BOX_RESULT
        r.auth("/courier/order/getTransferSet", OrderDetailApi::transferSet);              // GET_TRANSFER_SET
        r.auth("/courier/order/checkTransferOrder", OrderDetailApi::checkTransfer);        // CHECK_TRANSFER_ORDER
        r.auth("/courier/order/getTransferObjects", OrderDetailApi::transferObjects);      // GET_TRANSFER_OBJECTS
        r.auth("/courier/focus/getAllRelaySites", OrderDetailApi::relaySites);             // CAMPUS_GET_ALL_RELAY_SITES
        r.auth("/courier/order/relayModeSendSite", OrderDetailApi::sendToSite);            // RELAY_MODE_SEND_SITE
        r.auth("/api/order/repealOrder", OrderDetailApi::repeal);                          // CANCEL_ORDER
    }

    private static JSONObject load() {
        try (InputStream in = OrderDetailApi.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file " + SEED + " not on the class path");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The courier's own order, or null. */
    private static JSONObject own(Req req) {
        JSONObject o = req.state.order(req.str("order_id"));
        return o == null || !req.courierId().equals(o.getString("courier_id")) ? null : o;
    }

    /** The order by order_id or trade_no, when it is of the courier's team. */
    private static JSONObject teamOrder(Req req) {
        JSONObject o = req.str("order_id").isEmpty()
                ? State.find(req.state.orders, "trade_no", req.str("trade_no")) : req.state.order(req.str("order_id"));
        return o == null || !o.getString("team_id").equals(req.courier.getString("team_id")) ? null : o;
    }

    private static String shopTag(Req req, JSONObject o) {
        JSONObject m = req.state.merchant(o.getString("merchant_id"));
        return m == null ? null : m.getString("tag");
    }

    /**
     * A position as "longitude,latitude". The map view sends "latitude,longitude"; with both values in
     * range, the one that can only be a longitude (beyond ±90) goes first.
     */
    static String lngLat(String tag) {
        if (tag == null) return null;
        String[] p = tag.split(",");
        if (p.length != 2) return null;
        try {
            double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
            return Math.abs(a) <= 90 && Math.abs(b) > 90 ? p[1].trim() + "," + p[0].trim() : tag;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Distance in km along the step the order is at (option = its status): from the courier to the shop
     * before pickup, to the customer while delivering. Without a usable position, shop to customer.
     */
    static Reply distance(Req req) {
        JSONObject o = teamOrder(req);
        if (o == null) return Reply.refuse("订单不存在");
        String from = lngLat(req.str("courier_tag"));
        String to = "5".equals(req.str("option")) ? o.getString("customer_tag") : shopTag(req, o);
        double m = OrderApi.meters(from, to);
        if (m == Double.MAX_VALUE) m = OrderApi.meters(shopTag(req, o), o.getString("customer_tag"));
        JSONObject data = new JSONObject(true);
        data.put("distance", m == Double.MAX_VALUE ? "" : String.format("%.2f", m / 1000));
        data.put("nav_type", req.str("nav_type"));
        return Reply.ok(data);
    }

    /** The voice-notice scenes with their templates (model TemplateData, as JSON strings). */
    static Reply notifyTemplates(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject scene : State.list(CONFIG.getJSONArray("notify_scenes"))) {
            JSONObject v = new JSONObject(true);
            v.put("scene_id", scene.getString("scene_id"));
            v.put("scene_name", scene.getString("scene_name"));
            JSONArray templates = new JSONArray();
            for (JSONObject t : State.list(scene.getJSONArray("templates"))) {
                JSONObject tv = (JSONObject) t.clone();
                tv.put("scene_id", scene.getString("scene_id"));
                templates.add(tv.toJSONString());
            }
            v.put("template_data", templates);
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** Delay requests left today: the team's daily limit less the courier's requests today. */
    static Reply delaySet(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        JSONObject limits = CONFIG.getJSONObject("delay_limit");
        int limit = team != null && team.containsKey("courier_delay_limit")
                ? team.getIntValue("courier_delay_limit") : limits.getIntValue("courier_delay_limit");
        int open = team != null && team.containsKey("open_courier_delay_limit")
                ? team.getIntValue("open_courier_delay_limit") : limits.getIntValue("open_courier_delay_limit");
        int used = 0;
        String today = State.time(State.now()).substring(0, 10);
        for (Object d : req.courier.getJSONArray("delay_applies") == null ? new JSONArray() : req.courier.getJSONArray("delay_applies")) {
            if (String.valueOf(d).startsWith(today)) used++;
        }
        JSONObject data = new JSONObject(true);
        data.put("open_courier_delay_limit", open);
        data.put("allow_delay_order_count", Math.max(0, limit - used));
        return Reply.ok(data);
    }

    /** The order's steps so far (model OrderTimeinfo), oldest first. */
    static Reply orderLog(Req req) {
        JSONObject o = teamOrder(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONObject m = req.state.merchant(o.getString("merchant_id"));
        JSONObject c = req.state.courier(o.getString("courier_id"));
        String shop = m == null ? "" : m.getString("merchant_name"), shopTel = m == null ? "" : m.getString("tel");
        String courier = c == null ? "" : c.getString("user_name"), courierTel = c == null ? "" : c.getString("tel");
        JSONArray out = new JSONArray();
        step(out, o, "send_times", "商家已发单", shop, shopTel);
        step(out, o, "receive_times", "配送员已接单", courier, courierTel);
        step(out, o, "arrive_times", "配送员已到店", courier, courierTel);
        step(out, o, "leave_times", "配送员已取货", courier, courierTel);
        step(out, o, "over_times", "订单已送达", courier, courierTel);
        step(out, o, "repeal_times", "订单已撤销", shop, shopTel);
        step(out, o, "bring_back_time", "订单已返还", courier, courierTel);
        return Reply.ok(out);
    }

    private static void step(JSONArray out, JSONObject o, String key, String title, String name, String tel) {
        long t = o.getLongValue(key);
        if (t <= 0) return;
        JSONObject v = new JSONObject(true);
        v.put("time", State.time(t));
        v.put("title", title);
        v.put("name", name);
        v.put("tel", tel);
        out.add(v);
    }

    /**
     * Real-scene photos (model DeliverySceneListItem): point_type "1" the shop's entrance, "2" the buildings
     * of the delivery area whose name the keywords contain (is_match "1"), or all of them when none matches.
     */
    static Reply scenes(Req req) {
        JSONObject o = teamOrder(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONArray out = new JSONArray();
        if ("1".equals(req.str("point_type"))) {
            JSONObject m = req.state.merchant(o.getString("merchant_id"));
            if (m != null) out.add(scene("m" + m.getString("merchant_id"), m.getString("merchant_name") + "门店入口",
                    m.getString("address"), "1"));
            return Reply.ok(out);
        }
        String keywords = req.str("keywords");
        JSONArray all = new JSONArray();
        for (JSONObject b : State.list(CONFIG.getJSONArray("scene_buildings"))) {
            boolean match = !keywords.isEmpty() && keywords.contains(b.getString("building_name"));
            JSONObject s = scene(b.getString("point_id"), b.getString("building_name"), b.getString("remark"), match ? "1" : "0");
            s.put("alias_names", b.getString("alias_names"));
            if (match) out.add(s);
            all.add(s);
        }
        return Reply.ok(out.isEmpty() ? all : out);
    }

    private static JSONObject scene(String pointId, String name, String remark, String match) {
        JSONObject s = new JSONObject(true);
        s.put("point_id", pointId);
        s.put("building_name", name);
        s.put("remark", remark);
        s.put("is_match", match);
        JSONArray images = new JSONArray();
        images.add(StubServer.baseUrl() + "/pic/scene/" + pointId + "_1.png");
        images.add(StubServer.baseUrl() + "/pic/scene/" + pointId + "_2.png");
        s.put("image_list", images);
        return s;
    }

    /**
     * Take a stored meal back out of the cupboard (box_status 0): the box opens as cupboard order
     * cupboard_order_id, which getOperateResult reports; 228 when nothing is stored.
     */
    static Reply cancelMeal(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONObject box = o.getJSONObject("cupboard_info");
        if (box == null || box.getIntValue("box_status") != 0) return Reply.fail(228, "该订单未存餐，无需撤销");
        String id = "CB" + o.getString("order_id") + State.now();
        o.put("cupboard_order_id", id);
        o.put("cupboard_operate", "cancel");
        JSONObject data = new JSONObject(true);
        data.put("cupboard_order_id", id);
        return Reply.ok(data);
    }

    /** The box of a cupboard order has opened (operate_result "1"): a cancelled meal leaves the box. */
    static Reply operateResult(Req req) {
        String id = req.str("cupboard_order_id");
        JSONObject o = State.find(req.state.orders, "cupboard_order_id", id);
        if (o == null || id.isEmpty()) return Reply.refuse("餐柜订单不存在");
        if ("cancel".equals(o.getString("cupboard_operate"))) {
            o.getJSONObject("cupboard_info").put("box_status", -1);
            o.remove("cupboard_operate");
        }
        JSONObject data = new JSONObject(true);
        data.put("cupboard_order_id", id);
        data.put("operate_result", "1");
        JSONObject box = o.getJSONObject("cupboard_info");
        if (box != null) {
            data.put("get_code", box.getString("get_code"));
            data.put("cell_no", box.getString("cell_no"));
        }
        return Reply.ok(data);
    }

    /** The transfer notice of the order's team, and the transfer rules. */
    static Reply transferSet(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        JSONObject data = new JSONObject(true);
        data.put("transfer_notice", CONFIG.getString("transfer_notice")
                .replace("{team}", team == null ? "" : team.getString("team_name")));
        data.put("merchant_id", req.str("merchant_id"));
        data.put("transfer_rule", CONFIG.getJSONArray("transfer_rule"));
        JSONObject conf = transferConfig(req);
        data.put("open_transfer_fee", conf.getIntValue("open_transfer_fee"));
        data.put("transfer_count", String.valueOf(transfersLeft(req)));
        data.put("courier_transfer_fee", conf.getString("courier_transfer_fee"));
        return Reply.ok(data);
    }

    /** The transfer settings of the courier's team ({} when it has none). */
    static JSONObject transferConfig(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        JSONObject conf = team == null ? null : team.getJSONObject("transfer_config");
        return conf == null ? new JSONObject() : conf;
    }

    /**
     * Transfers the courier may still make today without the fee: the team's daily transfer_count less those made
     * today (from the orders' transfer logs); -1 when the team sets no limit.
     */
    static int transfersLeft(Req req) {
        JSONObject conf = transferConfig(req);
        int limit = conf.containsKey("transfer_count") ? conf.getIntValue("transfer_count") : -1;
        if (limit < 0) return -1;
        String today = State.time(State.now()).substring(0, 10);
        int made = 0;
        for (JSONObject o : State.list(req.state.orders)) {
            for (JSONObject log : State.list(o.getJSONArray("transfer_log"))) {
                if (req.courierId().equals(log.getString("from_courier_id")) && log.getString("time").startsWith(today)) made++;
            }
        }
        return Math.max(0, limit - made);
    }

    /** Only an order the courier holds and has not delivered can be transferred. */
    static Reply checkTransfer(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!IN_HAND.contains(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")) + "，不能转单");
        return Reply.ok(null);
    }

    /**
     * Who can take the order (what the transfer screen reads): the team's other couriers at work in
     * "couriers", those resting in "unauth_couriers", the team's groups, and which kinds of transfer are on.
     */
    static Reply transferObjects(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONArray couriers = new JSONArray(), resting = new JSONArray(), groups = new JSONArray();
        for (JSONObject c : State.list(req.state.couriers)) {
            if (c.getString("courier_id").equals(req.courierId()) || !c.getString("team_id").equals(o.getString("team_id"))) continue;
            JSONObject v = new JSONObject(true);
            v.put("courier_id", c.getString("courier_id"));
            v.put("courier_name", c.getString("user_name"));
            v.put("courier_tel", c.getString("tel"));
            ("0".equals(c.getString("state")) ? couriers : resting).add(v);
        }
        for (JSONObject g : State.list(req.state.groups)) {
            if (!g.getString("team_id").equals(o.getString("team_id"))) continue;
            JSONObject v = new JSONObject(true);
            v.put("group_id", g.getString("group_id"));
            v.put("group_name", g.getString("group_name"));
            v.put("order_count", String.valueOf(req.state.grabbable(req.courier).stream()
                    .filter(x -> g.getString("group_id").equals(x.getString("group_id"))).count()));
            groups.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("couriers", couriers);
        data.put("unauth_couriers", resting);
        data.put("groups", groups);
        data.put("transfer_courier", "1");
        data.put("transfer_group", groups.isEmpty() ? "0" : "1");
        JSONObject conf = transferConfig(req);
        data.put("transfer_system", "1".equals(conf.getString("transfer_system")) ? "1" : "0");
        data.put("transfer_source", "1".equals(conf.getString("transfer_source")) ? "1" : "0");
        return Reply.ok(data);
    }

    /** The team's relay sites (model Site), the nearest to "tag" marked recommend "1". */
    static Reply relaySites(Req req) {
        String team = req.courier.getString("team_id");
        JSONArray out = new JSONArray();
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JSONObject s : State.list(CONFIG.getJSONArray("relay_sites"))) {
            if (!team.equals(s.getString("team_id"))) continue;
            JSONObject v = new JSONObject(true);
            v.put("site_id", s.getString("site_id"));
            v.put("site_name", s.getString("site_name"));
            v.put("recommend", "0");
            double m = OrderApi.meters(lngLat(req.str("tag")), s.getString("tag"));
            if (m < best) {
                best = m;
                nearest = v;
            }
            out.add(v);
        }
        if (nearest != null) nearest.put("recommend", "1");
        return Reply.ok(out);
    }

    static JSONObject relaySite(String siteId) {
        return State.find(CONFIG.getJSONArray("relay_sites"), "site_id", siteId);
    }

    /**
     * Relay orders handed in at one of the team's sites (order_id: one id or several, comma-joined): the courier's
     * part is done (status 6). Nothing is handed in unless every order can be.
     */
    static Reply sendToSite(Req req) {
        JSONObject site = relaySite(req.str("site_id"));
        List<JSONObject> orders = new ArrayList<>();
        for (String id : req.str("order_id").split(",")) {
            JSONObject o = req.state.order(id.trim());
            if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("订单不存在");
            if (!"5".equals(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")));
            if (site == null || !site.getString("team_id").equals(o.getString("team_id"))) return Reply.refuse("请选择送达到的站点");
            orders.add(o);
        }
        for (JSONObject o : orders) {
            o.put("status", "6");
            o.put("over_times", State.now());
            o.put("relay_site_id", site.getString("site_id"));
        }
        return done(req, orders.get(orders.size() - 1), "已送达站点");
    }

    /**
     * Revoke an order the courier holds (when the order offers it, is_show_repeal_button "1"): status 7.
     * An order already picked up must be brought back to the shop (bring_back "1", bring_back_status "1").
     */
    static Reply repeal(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!IN_HAND.contains(o.getString("status")) || !"1".equals(o.getString("is_show_repeal_button"))) {
            return Reply.refuse("该订单不能撤销");
        }
        if ("5".equals(o.getString("status"))) {
            o.put("bring_back", "1");
            o.put("bring_back_status", "1");
        }
        o.put("status", "7");
        o.put("repeal_times", State.now());
        o.put("update_time", State.time(State.now()));
        o.put("is_show_repeal_button", "0");
        return done(req, o, "撤销成功");
    }

    private static Reply done(Req req, JSONObject o, String message) {
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        data.put("status", o.getString("status"));
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(message, data);
    }
}
