// Stands in for the delivery server: order lists and the order steps (grab, accept, deny, arrive, leave, deliver).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    /** Statuses of orders a courier holds. */
    private static final List<String> IN_HAND = Arrays.asList("3", "4", "5");

    private OrderApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/order/getGroupOrders", OrderApi::groupOrders);                  // GET_GROUP_ORDERS
        r.auth("/courier/order/getGroupOrderCount", OrderApi::groupOrderCount);          // GET_GROUP_ORDER_COUNT
        r.auth("/courier/order/getMerchantOrderCount", OrderApi::merchantOrderCount);    // GET_MERCHANT_ORDER_COUNT
        r.auth("/courier/order/getCourierOrderMarkCount", OrderApi::markCount);          // GET_COURIER_ORDER_MARK_COUNT
        r.auth("/courier/order/getAppointGroupOrders", OrderApi::groupOfOrders);         // GET_APPOINT_GROUP_ORDERS
        r.auth("/courier/order/getAppointMerchantOrders", OrderApi::merchantOfOrders);   // GET_MERCHANT_GROUP_ORDERS
        r.auth("/courier/order/getAssignOrders", req -> own(req, "3"));                  // GET_ASSIGN_ORDERS
        r.auth("/courier/order/getWaitOrders", req -> own(req, "4"));                    // GET_WAIT_ORDERS_TRANS
        r.auth("/courier/order/getSendOrders", req -> own(req, "5"));                    // GET_SEND_ORDERS
        r.auth("/Courier/Order/getBringBackOrders", OrderApi::bringBackOrders);          // GET_BRING_BACK_ORDERS
        r.auth("/api/courierOrder/getOrder", OrderApi::order);                           // GET_ORDER
        r.auth("/api/courierOrder/grabOrder", OrderApi::grab);                           // GRAB_ORDER
        r.auth("/api/courierOrder/acceptOrder", OrderApi::accept);                       // ACCEPT_ORDER
        r.auth("/api/courierOrder/denyOrder", OrderApi::deny);                           // DENY_ORDER
        r.auth("/api/courierOrder/arriveOrder2", OrderApi::arrive);                      // ARRIVE_ORDER
        r.auth("/api/courierOrder/leaveSendOrder2", OrderApi::leave);                    // LEAVE_SEND_ORDER
        r.auth("/courier/order/overOrder2", OrderApi::over);                             // OVER_ORDER
        r.auth("/courier/order/checkDistanceOut", OrderApi::checkDistance);              // CHECK_DISTANCE_OUT
        r.auth("/courier/order/listSearchSendingOrders", OrderApi::search);              // LIST_SEARCH_SENDING_ORDERS
        r.auth("/Courier/Order/overBringBackOrder", OrderApi::overBringBack);            // OVER_BRING_BACK_ORDER
        r.auth("/api/orderExtend/uploadAbnormalOrderImg", OrderApi::uploadAbnormalImg); // ARR_LEAVE_GET_UPLOAD_IMG
        r.auth("/courier/sms/sendReceiveCodeVoice", OrderApi::receiveCodeVoice);         // SEND_RECEIVE_CODE_VOICE
        r.auth("/api/notify/sendVoiceNotice", OrderApi::voiceNotice);                    // SEND_VOICE_NOTICE
    }

    // ---- lists ----

    /** The team's orders waiting to be grabbed, sorted by the courier's group_order, paged. */
    static Reply groupOrders(Req req) {
        State st = req.state;
        JSONObject c = req.courier;
        List<JSONObject> all = st.grabbable(c);
        sort(all, c.getString("group_order"), req.str("courier_tag"), st);
        JSONObject data = new JSONObject(true);
        data.put("orders", State.views(State.page(all, req.page(), req.size(15)), st::orderView));
        JSONArray stat = new JSONArray();
        stat.add(String.valueOf(all.size()));
        stat.add(String.valueOf(st.ownOrders(c, "3").size()));
        data.put("order_stat", stat);
        data.put("order_count", st.orderCount(c));
        return Reply.ok(data);
    }

    /**
     * group_order as the sort menu names it: "1" earliest expected delivery (pre_times) first, "4" orders to deliver
     * at once (no pre_times) before booked ones, "3" shop nearest to the courier, "2" shortest delivery distance,
     * "0" (and unset, which the order settings show as "0") newest first.
     */
    static void sort(List<JSONObject> orders, String groupOrder, String courierTag, State st) {
        Comparator<JSONObject> bySent = Comparator.comparingLong(o -> o.getLongValue("send_times"));
        switch (groupOrder == null ? "" : groupOrder) {
            case "1": orders.sort(Comparator.comparingLong(o -> o.getLongValue("pre_times"))); break;
            case "4": orders.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("pre_times") > 0).thenComparing(bySent)); break;
            case "3": orders.sort(Comparator.comparingDouble(o -> {
                JSONObject m = st.merchant(o.getString("merchant_id"));
                return meters(courierTag, m == null ? null : m.getString("tag"));
            })); break;
            case "2": orders.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance"))); break;
            default: orders.sort(bySent.reversed());
        }
    }

    /**
     * The groups of the team with how many orders wait in each (model Groups), ordered by the courier's
     * group_order_sort: "1" the most orders first, else by when their first waiting order came in (empty groups last).
     */
    static Reply groupOrderCount(Req req) {
        List<JSONObject> waiting = req.state.grabbable(req.courier);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : State.list(req.state.groups)) {
            if (!g.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            List<JSONObject> in = new ArrayList<>(waiting);
            in.removeIf(o -> !g.getString("group_id").equals(o.getString("group_id")));
            JSONObject v = new JSONObject(true);
            v.put("group_id", g.getString("group_id"));
            v.put("group_name", g.getString("group_name"));
            v.put("order_count", String.valueOf(in.size()));
            v.put("first", in.stream().mapToLong(o -> o.getLongValue("send_times")).min().orElse(Long.MAX_VALUE));
            out.add(v);
        }
        out.sort("1".equals(req.courier.getString("group_order_sort"))
                ? Comparator.comparingInt((JSONObject v) -> -v.getIntValue("order_count"))
                : Comparator.comparingLong((JSONObject v) -> v.getLongValue("first")));
        out.forEach(v -> v.remove("first"));
        return Reply.ok(out);
    }

    /** The shops with orders waiting (model Merchant), with the oldest order's age, in the order of their first order under group_order. */
    static Reply merchantOrderCount(Req req) {
        Map<String, List<JSONObject>> byShop = new LinkedHashMap<>();
        List<JSONObject> waiting = req.state.grabbable(req.courier);
        sort(waiting, req.courier.getString("group_order"), req.str("courier_tag"), req.state);
        for (JSONObject o : waiting) {
            byShop.computeIfAbsent(o.getString("merchant_id"), k -> new ArrayList<>()).add(o);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : byShop.entrySet()) {
            JSONObject m = req.state.merchant(e.getKey());
            long oldest = e.getValue().stream().mapToLong(o -> o.getLongValue("send_times")).min().orElse(State.now());
            JSONObject v = new JSONObject(true);
            v.put("merchantId", e.getKey());
            v.put("merchantName", m == null ? "" : m.getString("merchant_name"));
            v.put("orderCount", String.valueOf(e.getValue().size()));
            v.put("sendTimeDesc", Math.max(0, (State.now() - oldest) / 60) + "分钟前");
            out.add(v);
        }
        return Reply.ok(out);
    }

    static Reply markCount(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(data);
    }

    static Reply groupOfOrders(Req req) {
        String group = req.str("group_id");
        List<JSONObject> list = req.state.grabbable(req.courier);
        list.removeIf(o -> !group.equals(o.getString("group_id")));
        sort(list, req.courier.getString("group_order"), req.str("courier_tag"), req.state);
        return Reply.ok(State.views(State.page(list, req.page(), req.size(15)), req.state::orderView));
    }

    static Reply merchantOfOrders(Req req) {
        String shop = req.str("merchant_id");
        List<JSONObject> list = req.state.grabbable(req.courier);
        list.removeIf(o -> !shop.equals(o.getString("merchant_id")));
        sort(list, req.courier.getString("group_order"), req.str("courier_tag"), req.state);
        return Reply.ok(State.views(State.page(list, req.page(), req.size(15)), req.state::orderView));
    }

    /** The courier's orders in one status: data {orders, order_count}, sorted by his courier_order, paged. */
    static Reply own(Req req, String status) {
        List<JSONObject> list = req.state.ownOrders(req.courier, status);
        sortOwn(list, req.courier.getString("courier_order"), req.str("courier_tag"), req.state);
        return list(req, list);
    }

    /**
     * courier_order as the my-orders sort menu names it (its codes differ from group_order's): "1" earliest expected
     * delivery and "4" least time left before it (both pre_times first), "2" newest first, "5" shop nearest to the
     * courier, "3" shortest delivery distance, "0" (and unset) by state, 待取单 before 配送中, then oldest first.
     */
    static void sortOwn(List<JSONObject> orders, String courierOrder, String courierTag, State st) {
        Comparator<JSONObject> bySent = Comparator.comparingLong(o -> o.getLongValue("send_times"));
        switch (courierOrder == null ? "" : courierOrder) {
            case "1": case "4": orders.sort(Comparator.comparingLong(o -> o.getLongValue("pre_times"))); break;
            case "2": orders.sort(bySent.reversed()); break;
            case "5": sort(orders, "3", courierTag, st); break;
            case "3": sort(orders, "2", courierTag, st); break;
            default: orders.sort(Comparator.comparing((JSONObject o) -> o.getString("status")).thenComparing(bySent));
        }
    }

    static Reply bringBackOrders(Req req) {
        return list(req, req.state.bringBack(req.courier));
    }

    private static Reply list(Req req, List<JSONObject> all) {
        JSONObject data = new JSONObject(true);
        data.put("orders", State.views(State.page(all, req.page(), req.size(15)), req.state::orderView));
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(data);
    }

    /** One order by order_id or trade_no, with the time left until (or past) its due time. */
    static Reply order(Req req) {
        JSONObject o = req.str("order_id").isEmpty()
                ? State.find(req.state.orders, "trade_no", req.str("trade_no")) : req.state.order(req.str("order_id"));
        if (o == null || !o.getString("team_id").equals(req.courier.getString("team_id"))) return Reply.refuse("订单不存在");
        JSONObject v = req.state.orderView(o);
        long left = o.getLongValue("pre_times") - State.now();
        v.put("out_time_type", left >= 0 ? -1 : 1);
        v.put("out_times", Math.abs(left));
        v.put("count_down", 0);
        return Reply.ok(v);
    }

    /**
     * The courier's orders on the way (assigned, to pick up, delivering) whose trade number, order id, order
     * number, customer name, phone or address, or shop name contains "search"; prepared_status "1" keeps the
     * orders whose meal is out (meal_out "1"), "-1" the others, anything else keeps all. Data is the list itself.
     */
    static Reply search(Req req) {
        String id = req.courierId();
        String key = req.str("search");
        String prepared = req.str("prepared_status");
        List<JSONObject> list = req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && IN_HAND.contains(o.getString("status")));
        list.removeIf(o -> !key.isEmpty() && !matches(req.state, o, key));
        if ("1".equals(prepared)) list.removeIf(o -> !"1".equals(o.getString("meal_out")));
        if ("-1".equals(prepared)) list.removeIf(o -> "1".equals(o.getString("meal_out")));
        list.sort(Comparator.comparingLong(o -> o.getLongValue("send_times")));
        return Reply.ok(State.views(list, req.state::orderView));
    }

    private static boolean matches(State st, JSONObject o, String key) {
        JSONObject m = st.merchant(o.getString("merchant_id"));
        for (String v : new String[]{o.getString("trade_no"), o.getString("order_id"), o.getString("order_number"),
                o.getString("customer_name"), o.getString("customer_tel"), o.getString("customer_address"),
                m == null ? null : m.getString("merchant_name")}) {
            if (v != null && v.contains(key)) return true;
        }
        return false;
    }

    /** A revoked order brought back to its shop: bring_back_status "1" (返还中) becomes "2" (已返还), it leaves the list. */
    static Reply overBringBack(Req req) {
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("订单不存在");
        if (!"7".equals(o.getString("status")) || !"1".equals(o.getString("bring_back"))) return Reply.refuse("该订单无需返还");
        if (!"1".equals(o.getString("bring_back_status"))) return Reply.refuse("订单已返还");
        o.put("bring_back_status", "2");
        o.put("bring_back_time", State.now());
        o.put("bring_back_tag", req.str("courier_tag"));
        return done(req, o, "返还成功");
    }

    /** Photos proving where the courier stood (sent with a forced step): kept on the order and handed back. */
    static Reply uploadAbnormalImg(Req req) {
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("订单不存在");
        String urls = req.str("picture_urls");
        if (urls.isEmpty()) return Reply.refuse("请上传图片");
        o.put("abnormal_img", urls);
        o.put("abnormal_img_tag", req.str("tag"));
        JSONObject data = new JSONObject(true);
        data.put("picture_urls", urls);
        return Reply.ok(data);
    }

    /** The customer hears the receive code: only for the courier's order on the way that needs one. */
    static Reply receiveCodeVoice(Req req) {
        Object found = ownIn(req, "5");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        if (!"1".equals(o.getString("need_receive_code"))) return Reply.refuse("该订单无需收货码");
        o.put("receive_code_voice_times", o.getIntValue("receive_code_voice_times") + 1);
        return Reply.ok("发送成功", null);
    }

    /** A voice notice to the customer of one of the courier's orders, by template. */
    static Reply voiceNotice(Req req) {
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("订单不存在");
        if (req.str("template_id").isEmpty()) return Reply.refuse("请选择通知模板");
        String tel = req.str("tel");
        if (!tel.isEmpty() && !tel.equals(o.getString("customer_tel"))) return Reply.refuse("号码与订单不符");
        o.put("voice_notice_template", req.str("template_id"));
        return Reply.ok("发送成功", null);
    }

    // ---- steps ----

    /** An order of the courier in the given status, or the refusal to answer. */
    private static Object ownIn(Req req, String status) {
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null) return Reply.refuse("订单不存在");
        if (!req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("该订单不属于您");
        if (!status.equals(o.getString("status"))) return Reply.refuse(statusText(o.getString("status")));
        return o;
    }

    static String statusText(String status) {
        switch (status) {
            case "2": return "订单待抢单";
            case "3": return "订单待接单";
            case "4": return "订单待取货";
            case "5": return "订单配送中";
            case "6": case "10": return "订单已完成";
            case "7": return "订单已撤销";
            default: return "订单状态已变化";
        }
    }

    private static Reply done(Req req, JSONObject o, String message) {
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        data.put("status", o.getString("status"));
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(message, data);
    }

    /** Grab: a waiting order of the team goes to the courier (status 4) and leaves the waiting list. */
    static Reply grab(Req req) {
        JSONObject c = req.courier;
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null || !o.getString("team_id").equals(c.getString("team_id"))) return Reply.refuse("订单不存在");
        if (!"2".equals(o.getString("status"))) return Reply.refuse("手慢了，订单已被抢走");
        if (!"0".equals(c.getString("state"))) return Reply.refuse("休息中不能抢单，请先开工");
        JSONObject config = SettingsApi.orderConfig(req.state, c);
        int limit = config.getIntValue("courier_order_limit_num");
        String id = c.getString("courier_id");
        int inHand = req.state.ordersWhere(x -> id.equals(x.getString("courier_id")) && IN_HAND.contains(x.getString("status"))).size();
        if (limit > 0 && inHand >= limit) return Reply.refuse("您手上已有" + inHand + "单，已达接单上限");
        o.put("courier_id", id);
        o.put("status", "4");
        o.put("receive_times", State.now());
        o.put("grab_tag", req.str("courier_tag"));
        return done(req, o, "抢单成功");
    }

    /** Accept an order assigned to the courier: status 3 -> 4. */
    static Reply accept(Req req) {
        Object found = ownIn(req, "3");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        o.put("status", "4");
        o.put("receive_times", State.now());
        return done(req, o, "接单成功");
    }

    /** Refuse an assigned order: it goes back to the team's waiting list. */
    static Reply deny(Req req) {
        Object found = ownIn(req, "3");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        o.put("status", "2");
        o.put("courier_id", "0");
        return done(req, o, "已拒绝");
    }

    /** At the shop (status 4). Out of range without is_force_arrive or a photo: 214. */
    static Reply arrive(Req req) {
        Object found = ownIn(req, "4");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        if (o.getLongValue("arrive_times") > 0) return Reply.refuse("已确认到店");
        Reply far = range(req, o, shopTag(req, o), "arrive_range", req.str("is_force_arrive"), "您当前未在到店取货范围内");
        if (far != null) return far;
        o.put("arrive_times", State.now());
        keepProof(req, o, "arrive_picture_proof");
        return done(req, o, "到店成功");
    }

    /** Leave the shop: status 4 -> 5 (after arriving, when the courier's rules have the arrive step). */
    static Reply leave(Req req) {
        Object found = ownIn(req, "4");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        if (req.courier.getIntValue("arrive_order_button") == 1 && o.getLongValue("arrive_times") == 0) {
            return Reply.refuse("请先确认到店");
        }
        Reply far = range(req, o, shopTag(req, o), "arrive_range", req.str("is_force_leave"), "您当前未在离店配送范围内");
        if (far != null) return far;
        o.put("status", "5");
        o.put("leave_times", State.now());
        keepProof(req, o, "leave_picture_proof");
        return done(req, o, "取货成功");
    }

    /**
     * Delivered: status 5 -> 6, the fee goes to the courier's balance. An order that needs the customer's receive
     * code answers 202 until receive_code is right; out of range without is_force_over or a photo: 214.
     */
    static Reply over(Req req) {
        Object found = ownIn(req, "5");
        if (found instanceof Reply) return (Reply) found;
        JSONObject o = (JSONObject) found;
        if ("1".equals(o.getString("need_receive_code"))) {
            String code = req.str("receive_code");
            if (code.isEmpty()) return Reply.fail(202, "请输入收货码");
            if (!code.equals(o.getString("receive_code"))) return Reply.refuse("收货码错误");
        }
        Reply far = range(req, o, o.getString("customer_tag"), "over_range", req.str("is_force_over"), "您当前未在允许送达范围内");
        if (far != null) return far;
        o.put("status", "6");
        o.put("over_times", State.now());
        keepProof(req, o, "over_picture_proof");
        JSONObject c = req.courier;
        double balance = c.getDoubleValue("balance") + o.getDoubleValue("pay_fee");
        c.put("balance", String.format("%.2f", balance));
        return done(req, o, "送达成功");
    }

    /**
     * option 5 leave the shop, 6 deliver (to the relay site site_id when given), 7 bring a revoked order back:
     * 200 in range, 214 out of range.
     */
    static Reply checkDistance(Req req) {
        JSONObject o = req.state.order(req.str("order_id"));
        if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("订单不存在");
        String option = req.str("option");
        boolean toCustomer = "6".equals(option);
        JSONObject site = toCustomer ? OrderDetailApi.relaySite(req.str("site_id")) : null;
        String target = site != null ? site.getString("tag") : toCustomer ? o.getString("customer_tag") : shopTag(req, o);
        double m = meters(req.str("courier_tag"), target);
        double limit = teamRange(req, o, toCustomer ? "over_range" : "arrive_range");
        if (m > limit) return Reply.fail(214, "当前不在范围内");
        return Reply.ok(null);
    }

    /** null when the courier is in range, was forced on, or sent a photo proof; else 214. A forced step marks the order abnormal. */
    private static Reply range(Req req, JSONObject o, String target, String rangeKey, String force, String message) {
        double m = meters(req.str("courier_tag"), target);
        if (m <= teamRange(req, o, rangeKey)) return null;
        if ("1".equals(force) || !req.str("picture_proof").isEmpty()) {
            o.put("abnormal_status", 1);
            return null;
        }
        return Reply.fail(214, message);
    }

    private static double teamRange(Req req, JSONObject o, String key) {
        JSONObject team = req.state.team(o.getString("team_id"));
        return team != null && team.containsKey(key) ? team.getDoubleValue(key) : 1000;
    }

    private static String shopTag(Req req, JSONObject o) {
        JSONObject m = req.state.merchant(o.getString("merchant_id"));
        return m == null ? null : m.getString("tag");
    }

    private static void keepProof(Req req, JSONObject o, String key) {
        if (!req.str("picture_proof").isEmpty()) o.put(key, req.str("picture_proof"));
    }

    /** Metres between two "longitude,latitude" tags; unknown tags are infinitely far. */
    static double meters(String a, String b) {
        double[] p = parseTag(a), q = parseTag(b);
        if (p == null || q == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(p[1]), lat2 = Math.toRadians(q[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(q[0] - p[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double[] parseTag(String tag) {
        if (tag == null) return null;
        String[] parts = tag.split(",");
        if (parts.length != 2) return null;
        try {
            double lng = Double.parseDouble(parts[0].trim()), lat = Double.parseDouble(parts[1].trim());
            if (lng == 0 && lat == 0) return null;
            return new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
