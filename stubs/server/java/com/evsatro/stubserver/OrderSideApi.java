// Stands in for the delivery server: the order-side screens' endpoints (collect, cupboard, transfer, relay site, delay, exceptions, address correction, history, photo orders, pay code, address tips).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class OrderSideApi {
    /** Fixed server settings of these endpoints (cupboards, exception config, union options, photo-order fee). */
    static final String SEED = "/stub-server-order-side.json";
    private static final JSONObject CONFIG = load(SEED);
    /** The order screen's settings: the relay sites and the daily delay limit. */
    private static final JSONObject DETAIL = load(OrderDetailApi.SEED);
    /** Statuses in which the courier still holds an order. */
    private static final List<String> IN_HAND = Arrays.asList("3", "4", "5");
    private static final List<String> DONE = Arrays.asList("6", "10");

    private OrderSideApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/order/scanCollectOrder", OrderSideApi::scanCollect);                      // SCAN_COLLECT_ORDER
        r.auth("/courier/order/getOrdersByTelCode", OrderSideApi::ordersByTelCode);                // GET_ORDER_BY_TEL_CODE
        r.auth("/courier/order/acceptOrder", OrderSideApi::collectOne);                            // ACCEPT_ORDER_BY_TEL_CODE
        r.auth("/courier/order/batchCollectOrdersByTelCode", OrderSideApi::batchCollect);          // BATCH_COLLECT_ORDERS_BY_TEL_CODE
        r.auth("/courier/order/listCollectOrders", OrderSideApi::collectedOrders);                 // LIST_COLLECT_ORDERS
        r.auth("/courier/order/batchOverOrders", OrderSideApi::batchOver);                         // BATCH_OVER_ORDERS
        r.auth("/courier/cupboard/collectCupboardBoxList", OrderSideApi::nearCupboards);           // GET_NEAR_CUPBOARD_BOX_LIST
        r.auth("/courier/cupboard/getCupboardInfo", OrderSideApi::cupboardInfo);                   // GET_CUPBOARD_INFO
        r.auth("/courier/cupboard/getCupboardSizeNum", OrderSideApi::cupboardSizes);               // GET_CUPBOARD_SIZE_NUM
        r.auth("/courier/Cupboard/putCupboardMeal", OrderSideApi::putMeal);                        // PUT_CUPBOARD_MEAL
        r.auth("/courier/FocusOrder/collectCupboardBox", req -> favourite(req, true));             // collectCupboar
        r.auth("/courier/FocusOrder/cancelCupboardBox", req -> favourite(req, false));             // cancelCollect
        r.auth("/api/Order/transferOrder", OrderSideApi::transfer);                                // TRANSFER
        r.auth("/courier/focus/checkRelaySite", OrderSideApi::checkRelaySite);                     // CHECK_RELAY_SITE
        r.auth("/courier/order/orderDelayApply", OrderSideApi::delayApply);                        // ORDER_DELAY_APPLY
        r.auth("/courier/AbnormalOrder/getAbnormalConfig", OrderSideApi::abnormalConfig);          // GET_ABNORMAL_CONFIG
        r.auth("/courier/abnormalOrder/checkMealOut", OrderSideApi::checkMealOut);                 // CHECK_MEAL_OUT
        r.auth("/courier/abnormalOrder/updateAbnormalReson", req -> exception(req, "4", "其他异常", "desc"));      // UPDATE_ABNORMAL_REASON
        r.auth("/courier/abnormalOrder/updatePrepare", req -> exception(req, "8", "出餐慢", "desc"));              // SLOW_FOOD_MERCHANT
        r.auth("/courier/abnormalOrder/updateBackOrder", req -> exception(req, "6", "回餐报备", "desc"));          // UPDATE_BACK_ORDER
        r.auth("/courier/AbnormalOrder/complainStore", req -> exception(req, "9", "门店投诉", "abnormal_reason")); // STORE_COMPLAINT
        r.auth("/courier/abnormalOrder/unionOptions", OrderSideApi::unionOptions);                 // GET_UNION_OPTIONS
        r.auth("/courier/abnormalOrder/unionReport", req -> exception(req, "10", "联盟订单异常", "reason"));      // UNION_REPORT
        r.auth("/courier/abnormalOrder/updateDestination", req -> correctAddress(req, "customer", "2", "修改顾客地址")); // UPDATE_CUSTOMER_ADDRESS
        r.auth("/courier/abnormalOrder/updateWithdrawal", req -> correctAddress(req, "get", "3", "修改取件地址"));       // UPDATE_GET_ADDRESS
        r.auth("/courier/order/getOverOrders2", req -> history(req, "over"));                      // CAMPUS_GET_OVER_ORDERS
        r.auth("/courier/order/getRepealOrders2", req -> history(req, "repeal"));                  // CAMPUS_GET_REPEAL_ORDERS
        r.auth("/courier/order/ralayModeList", req -> history(req, "relay"));                      // CAMPUS_GET_REPEAL_ORDERS_RELAY
        r.auth("/courier/order/getHistoryOrders", OrderSideApi::searchHistory);                    // GET_HISTORY_ORDERS
        r.auth("/courier/agency/getOrders", OrderSideApi::cashOrders);                             // GET_ORDERS
        r.auth("/courier/calc/calcImgOrder", OrderSideApi::calcImgOrder);                          // CALC_IMG_ORDER
        r.auth("/courier/order/overImgOrder", OrderSideApi::overImgOrder);                         // OVER_IMG_ORDER
        r.auth("/api/orderExtend/uploadPictureProof", OrderSideApi::pictureProof);                 // UPLOAD_PICTURE_PROOF
        r.auth("/api/orderExtend/getPayCodeImg", OrderSideApi::payCode);                           // GET_PAY_CODE_IMG
        r.auth("/api/orderExtend/checkPayCodeImgPayStatus", OrderSideApi::payStatus);              // CHECK_PAY_CODE_IMG_PAY_STATUS
        r.auth("/api/map/getAddressTips", OrderSideApi::addressTips);                              // SEARCH_ADDRESS
    }

    private static JSONObject load(String seed) {
        try (InputStream in = OrderSideApi.class.getResourceAsStream(seed)) {
            if (in == null) throw new IOException("seed file " + seed + " not on the class path");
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

    private static Reply done(Req req, JSONObject o, String message) {
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        data.put("status", o.getString("status"));
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(message, data);
    }

    private static JSONArray array(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    // ---- collecting (扫码收单 / 录码收单) ----

    /**
     * Why the courier cannot collect the order now, or null. A waiting order of the team, or one the courier
     * holds before pickup, can be collected.
     */
    private static String notCollectable(Req req, JSONObject o) {
        if (o == null || !o.getString("team_id").equals(req.courier.getString("team_id"))) return "订单不存在";
        String status = o.getString("status");
        boolean mine = req.courierId().equals(o.getString("courier_id"));
        if ("2".equals(status)) return null;
        if (IN_HAND.contains(status) && !mine) return "该订单已被其他配送员接单";
        if ("5".equals(status)) return "1".equals(o.getString("collected")) ? "该订单已收单" : "该订单已在配送中";
        if (IN_HAND.contains(status)) return null;
        return OrderApi.statusText(status);
    }

    /** Collected: the order is the courier's and on the way (status 5), marked collected. */
    private static void collect(Req req, JSONObject o) {
        long now = State.now();
        o.put("courier_id", req.courierId());
        if (o.getLongValue("receive_times") == 0) o.put("receive_times", now);
        o.put("status", "5");
        o.put("leave_times", now);
        o.put("collected", "1");
        o.put("collect_times", now);
        o.put("collect_tag", req.str("courier_tag"));
    }

    private static Reply collectRefused(Req req) {
        return req.courier.getIntValue("scan_collect_mode") == 0 ? Reply.refuse("您的团队未对您开放收单权限") : null;
    }

    /** The scanned code names the order by trade number or order id (a link may carry it as trade_no=). */
    static Reply scanCollect(Req req) {
        Reply refused = collectRefused(req);
        if (refused != null) return refused;
        String code = req.str("qrcode");
        int at = code.indexOf("trade_no=");
        if (at >= 0) code = code.substring(at + "trade_no=".length()).split("&")[0];
        JSONObject o = State.find(req.state.orders, "trade_no", code);
        if (o == null) o = req.state.order(code);
        String why = notCollectable(req, o);
        if (why != null) return Reply.refuse(why);
        collect(req, o);
        Reply reply = done(req, o, "收单成功");
        ((JSONObject) reply.data).put("is_special_delivery", o.getString("is_special_delivery") == null ? "0" : o.getString("is_special_delivery"));
        return reply;
    }

    /** The collectable orders whose customer phone ends in tel_code (4 characters, "," for any digit). */
    static Reply ordersByTelCode(Req req) {
        String code = req.str("tel_code");
        if (code.length() != 4) return Reply.refuse("请输入手机尾号后四位");
        List<JSONObject> list = req.state.ordersWhere(o -> notCollectable(req, o) == null && telEndsWith(o.getString("customer_tel"), code));
        list.sort(Comparator.comparingLong(o -> o.getLongValue("send_times")));
        return Reply.ok(State.views(list, req.state::orderView));
    }

    private static boolean telEndsWith(String tel, String code) {
        if (tel == null || tel.length() < 4) return false;
        String end = tel.substring(tel.length() - 4);
        for (int i = 0; i < 4; i++) if (code.charAt(i) != ',' && code.charAt(i) != end.charAt(i)) return false;
        return true;
    }

    static Reply collectOne(Req req) {
        Reply refused = collectRefused(req);
        if (refused != null) return refused;
        JSONObject o = req.state.order(req.str("order_id"));
        String why = notCollectable(req, o);
        if (why != null) return Reply.refuse(why);
        collect(req, o);
        return done(req, o, "收单成功");
    }

    static Reply batchCollect(Req req) {
        Reply refused = collectRefused(req);
        if (refused != null) return refused;
        int ok = 0, fail = 0;
        for (String id : req.str("order_id").split(",")) {
            JSONObject o = req.state.order(id.trim());
            if (notCollectable(req, o) == null) {
                collect(req, o);
                ok++;
            } else {
                fail++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("success_count", String.valueOf(ok));
        data.put("fail_count", String.valueOf(fail));
        data.put("order_count", req.state.orderCount(req.courier));
        return Reply.ok(data);
    }

    /** The courier's collected orders still on the way, earliest collected first. */
    static Reply collectedOrders(Req req) {
        String id = req.courierId();
        List<JSONObject> list = req.state.ordersWhere(o -> id.equals(o.getString("courier_id"))
                && "5".equals(o.getString("status")) && "1".equals(o.getString("collected")));
        list.sort(Comparator.comparingLong(o -> o.getLongValue("collect_times")));
        return Reply.ok(State.views(list, req.state::orderView));
    }

    /** Delivers the listed orders on the way (status 5 -> 6) that need no receive code; their fees go to the balance. */
    static Reply batchOver(Req req) {
        int ok = 0, fail = 0;
        JSONObject c = req.courier;
        for (String id : req.str("order_ids").split(",")) {
            JSONObject o = req.state.order(id.trim());
            if (o == null || !req.courierId().equals(o.getString("courier_id")) || !"5".equals(o.getString("status"))
                    || "1".equals(o.getString("need_receive_code"))) {
                fail++;
                continue;
            }
            o.put("status", "6");
            o.put("over_times", State.now());
            c.put("balance", String.format("%.2f", c.getDoubleValue("balance") + o.getDoubleValue("pay_fee")));
            ok++;
        }
        if (ok == 0) return Reply.refuse("所选订单无法送达");
        JSONObject data = new JSONObject(true);
        data.put("success_count", String.valueOf(ok));
        data.put("fail_count", String.valueOf(fail));
        data.put("order_count", req.state.orderCount(c));
        return Reply.ok("送达成功", data);
    }

    // ---- smart cupboards (存餐) ----

    private static JSONObject cupboard(String key, String value) {
        return State.find(CONFIG.getJSONArray("cupboards"), key, value);
    }

    /** The cells free now in a cupboard, per size; the state keeps what stored meals took. */
    private static int free(Req req, JSONObject box, JSONObject cell) {
        int used = 0;
        for (JSONObject o : State.list(req.state.orders)) {
            JSONObject info = o.getJSONObject("cupboard_info");
            if (info != null && info.getIntValue("box_status") == 0 && box.getString("box_id").equals(info.getString("box_id"))
                    && cell.getString("box_size").equals(info.getString("box_size"))) used++;
        }
        return Math.max(0, cell.getIntValue("free") - used);
    }

    /** The team's cupboards, nearest to "tag" first, each with whether the courier marked it (collected "1"). */
    static Reply nearCupboards(Req req) {
        String team = req.courier.getString("team_id");
        JSONArray favourites = array(req.courier, "cupboard_favourites");
        List<JSONObject> boxes = new ArrayList<>();
        for (JSONObject b : State.list(CONFIG.getJSONArray("cupboards"))) {
            if (!team.equals(b.getString("team_id"))) continue;
            JSONObject v = new JSONObject(true);
            for (String k : new String[]{"box_id", "team_id", "box_name", "address", "tag", "status"}) v.put(k, b.getString(k));
            v.put("type", "1");
            v.put("device_name", b.getString("device_sn"));
            v.put("collected", favourites.contains(b.getString("box_id")) ? "1" : "0");
            boxes.add(v);
        }
        String tag = OrderDetailApi.lngLat(req.str("tag"));
        boxes.sort(Comparator.comparingDouble(v -> OrderApi.meters(tag, v.getString("tag"))));
        JSONObject data = new JSONObject(true);
        data.put("support_code", CONFIG.getJSONObject("cupboard_scan").getString(team) == null ? "0" : CONFIG.getJSONObject("cupboard_scan").getString(team));
        data.put("list", boxes);
        return Reply.ok(data);
    }

    /**
     * The cupboard whose code was scanned. Refusals carry error_type: 1 no free cell, 2 unknown device,
     * 3 device out of order, 4 a device of another team.
     */
    static Reply cupboardInfo(Req req) {
        JSONObject b = cupboard("device_sn", req.str("device_sn"));
        if (b == null) return cupboardError("2", "未找到该设备，请扫描取餐柜上的二维码");
        if (!b.getString("team_id").equals(req.courier.getString("team_id"))) return cupboardError("4", "团队未添加该设备");
        if (!"1".equals(b.getString("status"))) return cupboardError("3", "设备状态异常");
        int free = 0;
        for (JSONObject cell : State.list(b.getJSONArray("cells"))) free += free(req, b, cell);
        if (free == 0) return cupboardError("1", "取餐柜已满");
        JSONObject data = new JSONObject(true);
        data.put("box_id", b.getString("box_id"));
        data.put("box_name", b.getString("box_name"));
        return Reply.ok(data);
    }

    private static Reply cupboardError(String type, String message) {
        JSONObject data = new JSONObject(true);
        data.put("error_type", type);
        return Reply.fail(StubServer.CODE_REFUSED, message, data);
    }

    /** The sizes of a cupboard that still have a free cell (model CupboardBox). */
    static Reply cupboardSizes(Req req) {
        JSONObject b = cupboard("box_id", req.str("box_id"));
        if (b == null) return Reply.refuse("取餐柜不存在");
        JSONArray out = new JSONArray();
        for (JSONObject cell : State.list(b.getJSONArray("cells"))) {
            int n = free(req, b, cell);
            if (n == 0) continue;
            JSONObject v = new JSONObject(true);
            v.put("box_size", cell.getString("box_size"));
            v.put("box_size_name", cell.getString("box_size_name"));
            v.put("box_num", String.valueOf(n));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /**
     * Stores the courier's order in a free cell of the chosen size: the box opens as cupboard order
     * cupboard_order_id (getOperateResult reports it with the pickup code). Refusals carry data.code:
     * 100 device offline, 101 no free cell, 102 the cupboard's account is missing or wrong.
     */
    static Reply putMeal(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!Arrays.asList("4", "5").contains(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")));
        JSONObject stored = o.getJSONObject("cupboard_info");
        if (stored != null && stored.getIntValue("box_status") == 0) return Reply.refuse("该订单已存餐");
        JSONObject b = cupboard("box_id", req.str("box_id"));
        if (b == null || !b.getString("team_id").equals(req.courier.getString("team_id"))) return Reply.refuse("取餐柜不存在");
        if (!"1".equals(b.getString("online"))) return putError("100", "设备断网");
        if ("1".equals(b.getString("need_account")) && !(b.getString("account").equals(req.str("account"))
                && b.getString("password").equals(req.str("password")))) return putError("102", "请输入取餐柜账号");
        JSONObject cell = State.find(b.getJSONArray("cells"), "box_size", req.str("box_size"));
        if (cell == null || free(req, b, cell) == 0) return putError("101", "暂无可用货格");
        String id = "CB" + o.getString("order_id") + State.now();
        JSONObject info = new JSONObject(true);
        info.put("box_id", b.getString("box_id"));
        info.put("box_name", b.getString("box_name"));
        info.put("box_size", cell.getString("box_size"));
        info.put("cell_no", cell.getString("box_size") + String.format("%02d", cell.getIntValue("free") - free(req, b, cell) + 1));
        info.put("get_code", String.format("%06d", Math.abs((o.getString("order_id") + id).hashCode()) % 1000000));
        info.put("box_status", 0);
        info.put("put_time", State.time(State.now()));
        o.put("cupboard_info", info);
        o.put("is_cupboard_order", 1);
        o.put("cupboard_order_id", id);
        o.put("cupboard_operate", "put");
        JSONObject data = new JSONObject(true);
        data.put("cupboard_order_id", id);
        return Reply.ok(data);
    }

    private static Reply putError(String code, String message) {
        JSONObject data = new JSONObject(true);
        data.put("code", code);
        return Reply.fail(StubServer.CODE_REFUSED, message, data);
    }

    /** Marks a cupboard of the team as the courier's favourite, or takes the mark away. */
    static Reply favourite(Req req, boolean on) {
        JSONObject b = cupboard("box_id", req.str("box_id"));
        if (b == null || !b.getString("team_id").equals(req.courier.getString("team_id"))) return Reply.refuse("取餐柜不存在");
        JSONArray favourites = array(req.courier, "cupboard_favourites");
        favourites.remove(b.getString("box_id"));
        if (on) favourites.add(b.getString("box_id"));
        return Reply.ok(on ? "收藏成功" : "已取消收藏", null);
    }

    // ---- transfer and relay sites ----

    /**
     * Hands an order the courier holds on: to a courier of the team at work (transfer_id, the status stays),
     * or back to a group (group_id), the team (transfer_system "1") or the order's source (transfer_source
     * "1"), where it waits to be grabbed again (status 2). Each transfer is logged on the order.
     */
    static Reply transfer(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!IN_HAND.contains(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")) + "，不能转单");
        String to = req.str("transfer_id"), group = req.str("group_id");
        Reply unpaid = transferFee(req);
        if (unpaid != null) return unpaid;
        JSONObject log = new JSONObject(true);
        log.put("from_courier_id", req.courierId());
        log.put("time", State.time(State.now()));
        log.put("fee", req.str("fee"));
        if (!to.isEmpty()) {
            JSONObject c = req.state.courier(to);
            if (c == null || !c.getString("team_id").equals(o.getString("team_id")) || to.equals(req.courierId())) return Reply.refuse("请选择本团队的配送员");
            if (!"0".equals(c.getString("state"))) return Reply.refuse("该配送员休息中，不能转单");
            o.put("courier_id", to);
            log.put("type", "courier");
            log.put("to", to);
        } else if (!group.isEmpty()) {
            JSONObject g = req.state.group(group);
            if (g == null || !g.getString("team_id").equals(o.getString("team_id"))) return Reply.refuse("请选择转单的群");
            back(o);
            o.put("group_id", group);
            log.put("type", "group");
            log.put("to", group);
        } else if ("1".equals(req.str("transfer_system"))) {
            back(o);
            log.put("type", "team");
        } else if ("1".equals(req.str("transfer_source"))) {
            back(o);
            log.put("type", "source");
            log.put("remark", req.str("transfer_source_remark"));
        } else {
            return Reply.refuse("请选择转单对象");
        }
        array(o, "transfer_log").add(log);
        BigDecimal fee = paidFee(req);
        if (fee.signum() > 0) req.courier.put("balance", State.number(req.courier.getString("balance")).subtract(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return done(req, o, "转单成功");
    }

    /** The fee the courier offers with a transfer (fee), when the team has the transfer fee on; it comes off the balance. */
    private static BigDecimal paidFee(Req req) {
        return OrderDetailApi.transferConfig(req).getIntValue("open_transfer_fee") == 1 ? State.number(req.str("fee")) : BigDecimal.ZERO;
    }

    /** With no free transfer left today, the fee must be at least the team's courier_transfer_fee; and the balance must cover it. */
    private static Reply transferFee(Req req) {
        JSONObject conf = OrderDetailApi.transferConfig(req);
        if (conf.getIntValue("open_transfer_fee") != 1) return null;
        BigDecimal fee = paidFee(req);
        if (OrderDetailApi.transfersLeft(req) == 0 && fee.compareTo(State.number(conf.getString("courier_transfer_fee"))) < 0) {
            return Reply.refuse("今日转单次数已用尽，需支付" + conf.getString("courier_transfer_fee") + "元转单费");
        }
        if (fee.compareTo(State.number(req.courier.getString("balance"))) > 0) return Reply.refuse("余额不足，无法支付转单费");
        return null;
    }

    private static void back(JSONObject o) {
        o.put("courier_id", "0");
        o.put("status", "2");
        o.remove("collected");
    }

    /** A scanned relay site (model Site): 200 for one of the team's sites, 204 otherwise. */
    static Reply checkRelaySite(Req req) {
        JSONObject s = State.find(DETAIL.getJSONArray("relay_sites"), "site_id", req.str("site_id"));
        if (s == null) return Reply.fail(204, "未找到该接力站点");
        if (!s.getString("team_id").equals(req.courier.getString("team_id"))) return Reply.fail(204, "该站点不是您团队的接力站点");
        JSONObject data = new JSONObject(true);
        data.put("site_id", s.getString("site_id"));
        data.put("site_name", s.getString("site_name"));
        data.put("recommend", "0");
        return Reply.ok(data);
    }

    // ---- delay ----

    /**
     * A delay request on an order the courier holds: scene "1" at the shop (up to the courier's
     * arrive_delay_time minutes), "2" on delivery (up to over_delay_time), with a reason. It is stored on the
     * order (delay_applies, status "0" pending) and counts against the day's limit that getDelaySet reports.
     */
    static Reply delayApply(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!IN_HAND.contains(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")) + "，不能申请延时");
        String scene = req.str("scene");
        if (!"1".equals(scene) && !"2".equals(scene)) return Reply.refuse("请选择延时场景");
        int minutes = req.num("delay_time", 0);
        if (minutes <= 0) return Reply.refuse("请选择延时时间");
        Integer limit = req.courier.getInteger("1".equals(scene) ? "arrive_delay_time" : "over_delay_time");
        if (limit != null && minutes > limit) return Reply.refuse("延时不能超过" + limit + "分钟");
        if (req.str("reason").isEmpty()) return Reply.refuse("请输入延时原因");
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        JSONObject limits = DETAIL.getJSONObject("delay_limit");
        int open = team != null && team.containsKey("open_courier_delay_limit") ? team.getIntValue("open_courier_delay_limit") : limits.getIntValue("open_courier_delay_limit");
        int max = team != null && team.containsKey("courier_delay_limit") ? team.getIntValue("courier_delay_limit") : limits.getIntValue("courier_delay_limit");
        JSONArray applies = array(req.courier, "delay_applies");
        String today = State.time(State.now()).substring(0, 10);
        long used = applies.stream().filter(d -> String.valueOf(d).startsWith(today)).count();
        if (open == 1 && used >= max) return Reply.refuse("当日延时申请次数已用完");
        JSONObject apply = new JSONObject(true);
        apply.put("scene", scene);
        apply.put("delay_time", minutes);
        apply.put("reason", req.str("reason"));
        apply.put("apply_photo", req.str("apply_photo"));
        apply.put("status", "0");
        apply.put("create_time", State.time(State.now()));
        array(o, "delay_applies").add(apply);
        applies.add(State.time(State.now()));
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        return Reply.ok("申请已提交", data);
    }

    // ---- exceptions ----

    /**
     * What the exception hub needs: whether a slow meal may be marked (while waiting at the shop for a meal
     * not out yet) and the seconds until it may (prepare_abnormal_minutes after accepting).
     */
    static Reply abnormalConfig(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONObject cfg = CONFIG.getJSONObject("abnormal_config");
        long wait = o.getLongValue("receive_times") + cfg.getLongValue("prepare_abnormal_minutes") * 60 - State.now();
        boolean waiting = "4".equals(o.getString("status")) && !"1".equals(o.getString("meal_out"));
        JSONObject data = new JSONObject(true);
        data.put("abnormal_delay_time_apply_type", cfg.getIntValue("abnormal_delay_time_apply_type"));
        data.put("prepare_abnormal_time", waiting ? Math.max(0, wait) : 0);
        data.put("over_delay_time", cfg.getIntValue("over_delay_time"));
        data.put("can_apply_prepare_abnormal", waiting ? 1 : 0);
        return Reply.ok(data);
    }

    static Reply checkMealOut(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        boolean out = "1".equals(o.getString("meal_out"));
        JSONObject data = new JSONObject(true);
        data.put("checkStatus", out);
        data.put("desc", out ? "" : "商家尚未出餐，请确认后再标记");
        return Reply.ok(data);
    }

    /**
     * An exception the courier reports on an order it holds or has just finished: the text in textKey is
     * required. It is stored on the order (abnormal_order_log, model Abnormal_order_log) and marks it
     * abnormal; a slow meal's delay_time moves the due time on.
     */
    static Reply exception(Req req, String type, String title, String textKey) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        String status = o.getString("status");
        if ("7".equals(status)) return Reply.refuse("订单已撤销，不能标记异常");
        if (!IN_HAND.contains(status) && !DONE.contains(status)) return Reply.refuse(OrderApi.statusText(status));
        String text = req.str(textKey);
        if (text.isEmpty()) return Reply.refuse("请填写异常原因");
        JSONObject log = new JSONObject(true);
        log.put("create_time", State.time(State.now()));
        log.put("abnormal_type", type);
        log.put("abnormal_txt", title);
        log.put("desc", "reason".equals(textKey) && !req.str("desc").isEmpty() ? text + "：" + req.str("desc") : text);
        log.put("picture_proof", req.str("picture_proof"));
        log.put("role", "courier");
        log.put("contact_name", req.courier.getString("user_name"));
        log.put("contact_tel", req.courier.getString("tel"));
        log.put("courier_tag", req.str("courier_tag"));
        log.put("is_deduct", 0);
        int delay = req.num("delay_time", 0);
        if (delay > 0) {
            log.put("delay_time", delay);
            o.put("pre_times", o.getLongValue("pre_times") + delay * 60L);
        }
        array(o, "abnormal_order_log").add(0, log);
        o.put("abnormal_status", 1);
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        return Reply.ok("提交成功", data);
    }

    /**
     * Corrects where an order the courier holds is delivered ("customer") or picked up ("get"):
     * new_SIDE_address and/or new_SIDE_tag. The change is logged on the order with the places and
     * distances before and after (model Abnormal_order_log); the fee stays.
     */
    static Reply correctAddress(Req req, String side, String type, String title) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!IN_HAND.contains(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")) + "，不能修改地址");
        String address = req.str("new_" + side + "_address"), tag = OrderDetailApi.lngLat(req.str("new_" + side + "_tag"));
        if (address.isEmpty() && tag == null) return Reply.refuse("请填写变更后的地址");
        JSONObject log = new JSONObject(true);
        log.put("create_time", State.time(State.now()));
        log.put("abnormal_type", type);
        log.put("abnormal_txt", title);
        addressLog(log, "old_", req.state.orderView(o));
        if (!address.isEmpty()) o.put(side + "_address", address);
        if (tag != null) o.put(side + "_tag", tag);
        addressLog(log, "new_", req.state.orderView(o));
        o.put("distance", log.getString("new_distance"));
        log.put("old_pay_fee", o.getString("pay_fee"));
        log.put("new_pay_fee", o.getString("pay_fee"));
        log.put("role", "courier");
        log.put("contact_name", req.courier.getString("user_name"));
        log.put("contact_tel", req.courier.getString("tel"));
        log.put("courier_tag", req.str("current_tag"));
        log.put("is_deduct", 0);
        array(o, "abnormal_order_log").add(0, log);
        JSONObject data = new JSONObject(true);
        data.put("order_id", o.getString("order_id"));
        return Reply.ok("修改成功", data);
    }

    private static void addressLog(JSONObject log, String prefix, JSONObject view) {
        for (String k : new String[]{"get_address", "get_tag", "customer_address", "customer_tag"}) log.put(prefix + k, view.getString(k));
        double m = OrderApi.meters(view.getString("get_tag"), view.getString("customer_tag"));
        log.put(prefix + "distance", m == Double.MAX_VALUE ? "" : String.format("%.2f", m / 1000));
    }

    /** The reasons an alliance order's exception can give (model ItemExceptionBean). */
    static Reply unionOptions(Req req) {
        JSONArray out = new JSONArray();
        for (Object text : CONFIG.getJSONArray("union_options")) {
            JSONObject v = new JSONObject(true);
            v.put("text", text);
            out.add(v);
        }
        return Reply.ok(out);
    }

    // ---- history and cash orders ----

    /** The date (yyyy-MM-dd) an order left the courier's hands: delivered, revoked, or last changed. */
    private static String day(JSONObject o) {
        long t = o.getLongValue("over_times");
        if (t == 0) t = o.getLongValue("repeal_times");
        if (t == 0) t = o.getLongValue("send_times");
        return State.time(t).isEmpty() ? "" : State.time(t).substring(0, 10);
    }

    /** start and end are dates as the app sends them (either may be empty). */
    static boolean inRange(JSONObject o, String start, String end) {
        return State.within(day(o), start, end);
    }

    /** The order with the fields the history rows read. */
    private static JSONObject historyView(State st, JSONObject o) {
        JSONObject v = st.orderView(o);
        long t = o.getLongValue("over_times") > 0 ? o.getLongValue("over_times") : o.getLongValue("repeal_times");
        v.put("update_time", State.time(t));
        // The delivery's duration in seconds, from the grab to the delivery.
        long over = o.getLongValue("over_times"), grab = o.getLongValue("receive_times");
        v.put("out_times", over > 0 && grab > 0 ? over - grab : 0);
        return v;
    }

    /**
     * One page of the courier's finished orders ("over", without those handed to a relay site), revoked ones
     * ("repeal") or those handed to a relay site ("relay"), of the date range start_time..end_time, newest
     * first; order_type "1" keeps shop orders, "2" errand orders.
     */
    static Reply history(Req req, String kind) {
        String id = req.courierId(), type = req.str("order_type");
        String start = req.str("start_time"), end = req.str("end_time");
        List<JSONObject> list = req.state.ordersWhere(o -> {
            if (!id.equals(o.getString("courier_id")) || !inRange(o, start, end)) return false;
            boolean relay = o.getString("relay_site_id") != null;
            String status = o.getString("status");
            switch (kind) {
                case "over": if (!DONE.contains(status) || relay) return false; break;
                case "relay": if (!DONE.contains(status) || !relay) return false; break;
                default: if (!"7".equals(status)) return false;
            }
            boolean errand = "2".equals(o.getString("order_type"));
            return !("1".equals(type) && errand) && !("2".equals(type) && !errand);
        });
        list.sort(Comparator.comparing(OrderSideApi::day).thenComparingLong(o -> o.getLongValue("send_times")).reversed());
        return Reply.ok(State.views(State.page(list, req.page(), req.size(15)), o -> historyView(req.state, o)));
    }

    /** The courier's finished or revoked orders of the date range whose number, customer or shop contains "search". */
    static Reply searchHistory(Req req) {
        String id = req.courierId(), key = req.str("search");
        if (key.isEmpty()) return Reply.refuse("请输入搜索内容");
        List<JSONObject> list = req.state.ordersWhere(o -> id.equals(o.getString("courier_id"))
                && (DONE.contains(o.getString("status")) || "7".equals(o.getString("status")))
                && inRange(o, req.str("start_time"), req.str("end_time")) && matches(req.state, o, key));
        list.sort(Comparator.comparing(OrderSideApi::day).reversed());
        return Reply.ok(State.views(list, o -> historyView(req.state, o)));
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

    /** The delivered orders whose price the courier collected in cash (pay_type 2) from "date" to "end_date" (model OfflineOrder). */
    static Reply cashOrders(Req req) {
        String id = req.courierId();
        List<JSONObject> list = req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && DONE.contains(o.getString("status"))
                && o.getIntValue("pay_type") == 2 && inRange(o, req.str("date"), req.str("end_date")));
        list.sort(Comparator.comparingLong(o -> -o.getLongValue("over_times")));
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            JSONObject v = req.state.orderView(o);
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"order_id", "order_price", "get_name", "get_address", "customer_name", "customer_address"}) row.put(k, v.getString(k));
            row.put("over_time", State.time(o.getLongValue("over_times")));
            out.add(row);
        }
        return Reply.ok(out);
    }

    // ---- photo orders (拍照发单), proof, pay code ----

    /** The fee of a photo order delivered at customer_tag: base_fee up to base_km from the shop, per_km for each km more. */
    private static JSONObject imgFee(Req req, JSONObject o, String customerTag) {
        JSONObject m = req.state.merchant(o.getString("merchant_id"));
        double km = OrderApi.meters(m == null ? null : m.getString("tag"), customerTag) / 1000;
        JSONObject rule = CONFIG.getJSONObject("img_fee");
        double fee = rule.getDoubleValue("base_fee") + Math.max(0, Math.ceil(km - rule.getDoubleValue("base_km"))) * rule.getDoubleValue("per_km");
        JSONObject data = new JSONObject(true);
        data.put("pay_fee", String.format("%.2f", fee));
        data.put("distance", String.format("%.2f", km));
        return data;
    }

    /** The fee and distance for the pinned point; 202 (with the order's current fee) when the point is unusable. */
    static Reply calcImgOrder(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        String tag = OrderDetailApi.lngLat(req.str("customer_tag"));
        if (OrderApi.meters(tag, tag) == Double.MAX_VALUE) {
            JSONObject data = new JSONObject(true);
            data.put("pay_fee", o.getString("pay_fee"));
            data.put("distance", o.getString("distance"));
            return Reply.fail(202, "定位异常", data);
        }
        return Reply.ok(imgFee(req, o, tag));
    }

    /**
     * Delivers a photo order at the pinned address with the real price: 202 while a needed receive code is
     * missing; with check_relay_mode "1" and relay mode on, answers relay_mode "1" and waits for the choice.
     * Otherwise status 6 with the recomputed fee, which goes to the balance.
     */
    static Reply overImgOrder(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (!"5".equals(o.getString("status"))) return Reply.refuse(OrderApi.statusText(o.getString("status")));
        String tag = OrderDetailApi.lngLat(req.str("customer_tag"));
        if (OrderApi.meters(tag, tag) == Double.MAX_VALUE) return Reply.refuse("请先确认送达位置");
        if ("1".equals(o.getString("need_receive_code"))) {
            String code = req.str("receive_code");
            if (code.isEmpty()) return Reply.fail(202, "请输入收货码");
            if (!code.equals(o.getString("receive_code"))) return Reply.refuse("收货码错误");
        }
        if ("1".equals(req.str("check_relay_mode")) && req.courier.getIntValue("relay_mode_status") == 1) {
            JSONObject data = new JSONObject(true);
            data.put("relay_mode", "1");
            return Reply.ok(data);
        }
        JSONObject fee = imgFee(req, o, tag);
        o.put("customer_tag", tag);
        if (!req.str("customer_address").isEmpty()) o.put("customer_address", req.str("customer_address"));
        if (!req.str("order_price").isEmpty()) o.put("order_price", req.str("order_price"));
        o.put("pay_fee", fee.getString("pay_fee"));
        o.put("distance", fee.getString("distance"));
        o.put("need_calc_status", "0");
        o.put("status", "6");
        o.put("over_times", State.now());
        JSONObject c = req.courier;
        c.put("balance", String.format("%.2f", c.getDoubleValue("balance") + o.getDoubleValue("pay_fee")));
        Reply reply = done(req, o, "送达成功");
        ((JSONObject) reply.data).put("relay_mode", "0");
        return reply;
    }

    /** Photo proof of a step, kept on the order (picture_proof_urls with the place it was taken). */
    static Reply pictureProof(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        if (req.str("picture_urls").isEmpty()) return Reply.refuse("请上传图片");
        JSONObject proof = new JSONObject(true);
        proof.put("picture_urls", req.str("picture_urls"));
        proof.put("tag", req.str("tag"));
        proof.put("time", State.time(State.now()));
        array(o, "picture_proofs").add(proof);
        return Reply.ok(proof);
    }

    /** The pay code images for the merchant's fee of an order (the same link serves both apps). */
    static Reply payCode(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        String url = StubServer.baseUrl() + "/pic/paycode/" + o.getString("order_id") + ".png";
        JSONObject data = new JSONObject(true);
        data.put("wx_url", url);
        data.put("ali_url", url);
        return Reply.ok(data);
    }

    /** No payment completes here: the order's pay code always reads unpaid (pay_status "1"). */
    static Reply payStatus(Req req) {
        JSONObject o = own(req);
        if (o == null) return Reply.refuse("订单不存在");
        JSONObject data = new JSONObject(true);
        data.put("pay_status", "1");
        return Reply.ok(data);
    }

    // ---- address tips ----

    /**
     * Places whose name or address contains key_words (the shops, and the customers' addresses of the
     * orders), nearest to "point" first (model SearchAddress, location "lng,lat").
     */
    static Reply addressTips(Req req) {
        String key = req.str("key_words");
        if (key.isEmpty()) return Reply.refuse("请输入地址");
        List<JSONObject> places = new ArrayList<>();
        for (JSONObject m : State.list(req.state.merchants)) place(places, m.getString("merchant_name"), m.getString("address"), m.getString("tag"), key);
        for (JSONObject o : State.list(req.state.orders)) place(places, o.getString("customer_address"), o.getString("customer_address"), o.getString("customer_tag"), key);
        String point = OrderDetailApi.lngLat(req.str("point"));
        places.sort(Comparator.comparingDouble(p -> OrderApi.meters(point, p.getString("location"))));
        return Reply.ok(places);
    }

    private static void place(List<JSONObject> out, String name, String address, String tag, String key) {
        if (name == null || tag == null || !(name.contains(key) || (address != null && address.contains(key)))) return;
        for (JSONObject p : out) if (p.getString("name").equals(name)) return;
        JSONObject p = new JSONObject(true);
        p.put("name", name);
        p.put("district", address);
        p.put("location", tag);
        out.add(p);
    }
}
