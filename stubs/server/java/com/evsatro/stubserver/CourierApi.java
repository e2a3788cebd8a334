// Stands in for the delivery server: the courier's profile, work state, settings, notices and the home screen's checks.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Serves the courier's own routes by reading and changing the courier's JSONObject record that
 * each request carries, plus the team, order and notice data held in the shared state, and answers
 * every call with a Reply. register binds each path to its handler, all as authenticated routes.
 * Several handlers read back what others write: gpsState judges freshness from the tag_time that
 * uploadTag stamps, onlineTime counts from the online_since that updateState sets when work
 * starts, and the three notice routes share one per-courier set of read notice ids. Changes live
 * only in those in-memory records, and each later call sees them at once.
 */
final class CourierApi {
    /** Seconds after the last uploaded location before the location counts as lost. */
    private static final long TAG_STALE = 600;
    /** Settings SET_COURIER_CONFIG may change. */
    private static final List<String> SETTINGS = Arrays.asList(
            "courier_order", "group_order", "group_order_sort", "is_show_order_note", "open_chat_func", "show_order_way_percent");

    private CourierApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/courier/getInfo", CourierApi::info);                                    // GET_INFO
        r.auth("/courier/courier/getStateCheck", CourierApi::stateCheck);                        // GET_STATE_CHECK
        r.auth("/courier/courier/updateState", CourierApi::updateState);                         // UPDATE_STATE
        r.auth("/courier/courier/setCourierConfig", CourierApi::setConfig);                      // SET_COURIER_CONFIG
        r.auth("/courier/courier/getAuthInfo", CourierApi::authInfo);                            // COURIER_GET_AUTH_INFO
        r.auth("/courier/gps/uploadTag", CourierApi::uploadTag);                                 // UPLOAD_TAG
        r.auth("/api/tool/uploadTagLog", CourierApi::uploadTagLog);                              // UPLOAD_LOG_FILE
        r.auth("/courier/Gps/checkCourierGpsState", CourierApi::gpsState);                       // CHECK_COURIER_GPS_STATE
        r.auth("/courier/courierTiredNotice/getOnlineTimeStat", CourierApi::onlineTime);         // GET_ONLINE_TIME_STAT
        r.auth("/Courier/CourierInsure/getCourierInsureJob", CourierApi::waitOrderJobs);         // CHECK_USER_WAIT_ORDER_STATUS
        r.auth("/courier/insuer/checkCourierInsureFail", CourierApi::insureFail);                // CHECK_COURIER_INSURE_FAIL
        r.auth("/courier/CourierInsure/getHdInsurePayStatus", CourierApi::insurePayStatus);      // CHECK_INSURE_PAY_STATUS
        r.auth("/courier/CourierInsure/setInsureRemark", CourierApi::insureRemark);              // BUY_INSURE_DISMISS
        r.auth("/courier/visitor/getSpreadConfig", CourierApi::spreadConfig);                    // GET_VISITOR_SPREAD_CONFIG
        r.auth("/courier/push/getCourierPushConfig", req -> Reply.ok(req.courier.getJSONObject("push_config"))); // GET_COURIER_PUSH_CONFIG
        r.auth("/api/Subscribe/getCourierAliasTopic", CourierApi::aliasTopic);                   // GET_COURIER_ALIAS_TOPIC
        r.auth("/courier/orderConfig/getOrderConfig", CourierApi::orderConfig);                  // GET_ORDER_CONFIG
        r.auth("/courier/orderWarning/warningStat", CourierApi::warningStat);                    // GET_WARNING_COUNT
        r.auth("/courier/overNotify/getFailNotifyNum", CourierApi::failNotifyNum);               // GET_FAIL_NOTIFY_NUM
        r.auth("/courier/activity/getActivityRemind", CourierApi::activityRemind);               // GET_ACTIVITY_NOTIFY
        r.auth("/Api/Courier/getHomeCourierNotice", CourierApi::homeNotices);                    // GET_HOME_COURIER_NOTICE
        r.auth("/api/courier/courierSetNoticeStatus", CourierApi::noticeRead);                   // COURIER_SET_NOTICE_STATUS
        r.auth("/api/courier/getNoReadNoticeCount", CourierApi::noReadCount);                    // GET_NO_READ_NOTICE_COUNT
    }

    static Reply info(Req req) {
        return Reply.ok(req.state.courierView(req.courier));
    }

    /** Whether the courier may switch between working ("0") and resting ("-1") now. */
    static Reply stateCheck(Req req) {
        JSONObject c = req.courier;
        if ("0".equals(c.getString("team_id"))) {
            JSONObject d = new JSONObject(true);
            d.put("title", "提示");
            d.put("content", "您还未加入团队，暂不能接单");
            return Reply.fail(202, "未加入团队", d);
        }
        JSONObject data = new JSONObject(true);
        data.put("need_deposit", "1".equals(c.getString("deposit_status")) ? 0 : 1);
        data.put("allow_courier_state", c.containsKey("allow_courier_state") ? c.getIntValue("allow_courier_state") : 1);
        data.put("work_state_check_type", c.getIntValue("work_state_check_type"));
        data.put("need_attendance", c.getIntValue("need_attendance"));
        data.put("work_state_check_type_sub", 0);
        return Reply.ok(data);
    }

    /** state "0" starts work (taking orders), "-1" rests. */
    static Reply updateState(Req req) {
        String state = req.str("state");
        if (!"0".equals(state) && !"-1".equals(state)) return Reply.refuse("状态错误");
        JSONObject c = req.courier;
        if ("0".equals(c.getString("team_id"))) return Reply.refuse("您还未加入团队，暂不能接单");
        if ("0".equals(c.getString("allow_courier_state"))) {
            // This courier may not switch alone: the switch waits as an application for the team to decide.
            JSONObject apply = new JSONObject(true);
            apply.put("state", state);
            apply.put("reason", req.str("reason"));
            apply.put("photo_list", req.str("photo_list"));
            apply.put("time", State.now());
            c.put("state_apply", apply);
            return Reply.ok("已发送申请", null);
        }
        if (!state.equals(c.getString("state"))) c.put("online_since", "0".equals(state) ? State.now() : 0);
        c.put("state", state);
        return Reply.ok("0".equals(state) ? "已进入接单状态" : "已进入休息状态", null);
    }

    static Reply setConfig(Req req) {
        String key = null;
        for (String k : SETTINGS) if (req.params.containsKey(k)) key = k;
        if (key == null) return Reply.refuse("没有可修改的设置");
        String value = req.str(key);
        if (req.courier.get(key) instanceof Integer) {
            try {
                req.courier.put(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                return Reply.refuse("设置值错误");
            }
        } else {
            req.courier.put(key, value);
        }
        return Reply.ok("设置成功", null);
    }

    static Reply authInfo(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("real_name_auth", req.courier.getJSONObject("real_name_auth"));
        return Reply.ok(data);
    }

    static Reply uploadTag(Req req) {
        req.courier.put("longitude", req.str("longitude"));
        req.courier.put("latitude", req.str("latitude"));
        req.courier.put("tag_time", State.now());
        return Reply.ok(null);
    }

    /** A file of the courier's location log (multipart "file"), kept as it came. */
    static Reply uploadTagLog(Req req) {
        byte[] file = req.files.get("file");
        if (file == null || file.length == 0) return Reply.refuse("请选择日志文件");
        JSONObject log = new JSONObject(true);
        log.put("courier_id", req.courierId());
        log.put("file_name", req.str("file"));
        log.put("size", file.length);
        log.put("content", new String(file, StandardCharsets.UTF_8));
        log.put("time", State.now());
        req.state.tagLogs.add(log);
        return Reply.ok(null);
    }

    /** tag_state 0 while the last uploaded location is fresh, 1 when it is missing or stale. */
    static Reply gpsState(Req req) {
        long at = req.courier.getLongValue("tag_time");
        boolean fresh = at > 0 && State.now() - at <= TAG_STALE;
        JSONObject data = new JSONObject(true);
        data.put("tag_state", fresh ? 0 : 1);
        data.put("tag_remind", fresh ? "" : "超过10分钟未收到您的实时位置，请检查定位权限");
        data.put("is_upload_on", "-1".equals(req.courier.getString("courier_position_upload")) ? "-1" : "1");
        return Reply.ok(data);
    }

    /**
     * Online seconds today, from when the courier last started work, if the range sent holds today (no range: today);
     * that one stretch is also the longest.
     */
    static Reply onlineTime(Req req) {
        long seconds = State.within(MineApi.day(0), req.str("start_date"), req.str("end_date")) ? onlineSeconds(req.courier) : 0;
        JSONObject data = new JSONObject(true);
        data.put("total_online_time", seconds);
        data.put("continue_online_time", seconds);
        data.put("max_continue_online_time", seconds);
        return Reply.ok(data);
    }

    static long onlineSeconds(JSONObject c) {
        long since = c.getLongValue("online_since");
        return "0".equals(c.getString("state")) && since > 0 ? State.now() - since : 0;
    }

    /** What the courier must still do before taking orders: deposit (1), real-name (2), insurance (3). */
    static Reply waitOrderJobs(Req req) {
        JSONObject c = req.courier;
        JSONArray jobs = new JSONArray();
        if (!"1".equals(c.getString("deposit_status"))) jobs.add(job("1", "缴纳押金", "缴纳押金后即可接单"));
        JSONObject auth = c.getJSONObject("real_name_auth");
        if (auth == null || auth.getIntValue("auth_status") != 1) jobs.add(job("2", "实名认证", "完成实名认证后即可接单"));
        if (!"1".equals(c.getString("insure_status"))) jobs.add(job("3", "购买保障计划", "购买当日保障后即可接单"));
        return Reply.ok(jobs);
    }

    private static JSONObject job(String type, String title, String desc) {
        JSONObject j = new JSONObject(true);
        j.put("type", type);
        j.put("title", title);
        j.put("desc", desc);
        j.put("status", "0");
        return j;
    }

    static Reply insureFail(Req req) {
        boolean failed = "1".equals(req.courier.getString("insure_fail"));
        JSONObject data = new JSONObject(true);
        data.put("fail_insure", failed ? "1" : "0");
        data.put("desc", failed ? "今日保障计划投保失败，请联系团队处理" : "");
        return Reply.ok(data);
    }

    /** 200 with pay_url while a policy waits for payment, 204 when none does. */
    static Reply insurePayStatus(Req req) {
        String url = req.courier.getString("insure_unpaid_url");
        if (url == null || url.isEmpty()) return Reply.fail(204, "没有待支付的保单");
        JSONObject data = new JSONObject(true);
        data.put("pay_url", url);
        return Reply.ok(data);
    }

    static Reply insureRemark(Req req) {
        req.courier.put("insure_remark", "1");
        return Reply.ok(null);
    }

    /** Read by SpreadBean.Data (openSpread, config.teamConfig.publicCoutierTel, config.agiomoId) and spread.is_spread. */
    static Reply spreadConfig(Req req) {
        JSONObject c = req.courier;
        JSONObject sc = c.getJSONObject("spread_config");
        boolean open = sc != null && sc.getBooleanValue("isOpen");
        JSONObject team = req.state.team(c.getString("team_id"));
        JSONObject data = new JSONObject(true);
        data.put("openSpread", open ? 1 : 0);
        JSONObject spread = new JSONObject(true);
        spread.put("is_spread", sc == null ? "0" : sc.getString("is_spread"));
        data.put("spread", spread);
        JSONObject teamConfig = new JSONObject(true);
        teamConfig.put("publicCoutierTel", team == null ? "" : team.getString("contact_tel"));
        JSONObject config = new JSONObject(true);
        config.put("teamConfig", teamConfig);
        config.put("agiomoId", "");
        data.put("config", config);
        return Reply.ok(data);
    }

    static Reply aliasTopic(Req req) {
        JSONObject jpush = new JSONObject(true);
        JSONArray alias = new JSONArray();
        alias.add("courier_" + req.courier.getString("courier_id"));
        jpush.put("alias", alias);
        JSONArray tags = new JSONArray();
        tags.add("team_" + req.courier.getString("team_id"));
        jpush.put("tags", tags);
        JSONObject data = new JSONObject(true);
        data.put("jpush", jpush);
        return Reply.ok(data);
    }

    static Reply orderConfig(Req req) {
        JSONObject team = req.state.team(req.courier.getString("team_id"));
        if (team == null) return Reply.refuse("您还未加入团队");
        return Reply.ok(SettingsApi.orderConfig(req.state, req.courier));
    }

    /** Orders in hand that are past their expected delivery time. */
    static Reply warningStat(Req req) {
        long now = State.now();
        String id = req.courier.getString("courier_id");
        int late = req.state.ordersWhere(o -> id.equals(o.getString("courier_id"))
                && Arrays.asList("3", "4", "5").contains(o.getString("status")) && o.getLongValue("pre_times") < now).size();
        JSONObject data = new JSONObject(true);
        data.put("warning_count", String.valueOf(late));
        return Reply.ok(data);
    }

    /** Delivered orders whose arrival notice to the customer failed. */
    static Reply failNotifyNum(Req req) {
        String id = req.courier.getString("courier_id");
        int failed = req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && "1".equals(o.getString("notify_fail"))).size();
        JSONObject data = new JSONObject(true);
        data.put("fail_num", String.valueOf(failed));
        return Reply.ok(data);
    }

    /**
     * The reminder of the team's activities (those of the activities list): the picture of the first one the
     * courier can still join (need_sign_up 1), else of the first running one he joined; none when neither.
     */
    static Reply activityRemind(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("remind_img", "");
        data.put("need_sign_up", 0);
        for (JSONObject a : MineApi.activities(req)) {
            String status = MineApi.activityView(req, a).getString("status");
            if ("2".equals(status) || "1".equals(status) && data.getString("remind_img").isEmpty()) {
                data.put("remind_img", StubServer.baseUrl() + "/pic" + a.getString("remind_img"));
                data.put("need_sign_up", "2".equals(status) ? 1 : 0);
                if ("2".equals(status)) break;
            }
        }
        return Reply.ok(data);
    }

    /** The team's notices the courier has not read yet: data {list, count}. */
    static Reply homeNotices(Req req) {
        Set<String> read = req.state.readBy(req.courier);
        JSONArray list = new JSONArray();
        for (JSONObject n : req.state.teamNotices(req.courier)) {
            if (read.contains(n.getString("notice_id"))) continue;
            JSONObject v = (JSONObject) n.clone();
            v.put("status", "0");
            list.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("count", list.size());
        return Reply.ok(data);
    }

    static Reply noticeRead(Req req) {
        String id = req.str("notice_id");
        boolean ofTeam = req.state.teamNotices(req.courier).stream().anyMatch(n -> id.equals(n.getString("notice_id")));
        if (!ofTeam) return Reply.refuse("通知不存在");
        req.state.readBy(req.courier).add(id);
        return Reply.ok(null);
    }

    static Reply noReadCount(Req req) {
        Set<String> read = req.state.readBy(req.courier);
        long unread = req.state.teamNotices(req.courier).stream().filter(n -> !read.contains(n.getString("notice_id"))).count();
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(unread));
        data.put("chat_count", "0");
        return Reply.ok(data);
    }
}
