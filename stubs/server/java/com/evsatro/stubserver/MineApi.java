// Stands in for the delivery server: the "mine" centre's screens (notices, rewards and appeals, level, statistics, reviews, shifts, activities, study).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MineApi {
    private MineApi() {}

    /** Shifts one courier may hold on one day. */
    static final int SHIFTS_PER_DAY = 3;

    static void register(StubServer.Routes r) {
        r.auth("/api/courier/getCourierNotice", MineApi::notices);                           // GET_COURIER_NOTICE
        r.auth("/api/courier/getCourierOneNotice", MineApi::oneNotice);                      // GET_COURIER_ONE_NOTICE
        r.auth("/api/courier/readAllMsg", MineApi::readAll);                                 // READ_ALL_MSG
        r.auth("/api/courier/delAllReadNotice", MineApi::deleteRead);                        // DEL_ALL_READ_NOTICE
        r.auth("/api/courier/delOneNotice", MineApi::deleteOne);                             // DEL_ONE_NOTICE
        r.auth("/courier/CourierRewardPunish/rewardPunishCenter", MineApi::rewardPunishCenter); // REWARD_PUNISH_CENTER
        r.auth("/Courier/CourierRewardPunish/listRewardPunishLogs", MineApi::rewardPunishLogs);  // LIST_REWARD_PUNISH_LOGS
        r.auth("/Courier/CourierRewardPunish/getLog", MineApi::rewardPunishLog);             // GET_LOG
        r.auth("/Courier/CourierRewardPunish/appealPunish", MineApi::appeal);                // APPEAL_PUNISH
        r.auth("/Courier/CourierRewardPunish/listAppeals", MineApi::appeals);                // LIST_APPEAL
        r.auth("/Courier/CourierRewardPunish/getAppealInfo", MineApi::appealInfo);           // GET_APPEAL_INFO
        r.auth("/Courier/CourierRewardPunish/getNewRewardPunishRule", MineApi::rule);        // GET_NEW_REWARD_PUNISH_RULE
        r.auth("/api/tool/uploadImg", MineApi::uploadImg);                                   // UPLOAD_IMG
        r.auth("/courier/CourierLevel/getCycleCheckData", MineApi::cycleCheck);              // GET_CYCLE_CHECK_DATA
        r.auth("/courier/CourierLevel/getLevelDesc", MineApi::levelDesc);                    // GET_LEVEL_DESC
        r.auth("/courier/CourierLevel/getCycleStatData", MineApi::cycleStat);                // GET_CYCLE_STAT_DATA
        r.auth("/api/courierOrder/getOrderStat", MineApi::orderStat);                        // GET_ORDER_STAT
        r.auth("/courier/stat/teamMemberStat", MineApi::teamStat);                           // GET_GROUP_MEMBER_STAT
        r.auth("/courier/stat/teamMemberList", MineApi::teamMembers);                        // GET_GROUP_MEMBER_List
        r.auth("/courier/courier/getCommentList", MineApi::comments);                        // GET_COMMENT_LIST
        r.auth("/courier/scheduling/getCourierSchedulingInfo", MineApi::schedulingInfo);     // GET_COURIER_SCHEDULING_INFO
        r.auth("/courier/scheduling/getCourierSchedulingList", MineApi::schedulingList);     // GET_COURIER_SCHEDULING_LIST
        r.auth("/courier/schedulingPlan/teamPlanList", MineApi::teamPlans);                  // GET_TEAM_PLAN_LIST
        r.auth("/courier/schedulingPlan/courierPlanList", MineApi::courierPlans);            // GET_COURIER_PLAN_LIST
        r.auth("/courier/schedulingPlan/findDateScheduling", MineApi::dateScheduling);       // FIND_DATE_SCHEDULING
        r.auth("/courier/schedulingPlan/applyPlan", MineApi::applyPlan);                     // APPLY_PLAN
        r.auth("/courier/activity/getTeamActivityList", MineApi::teamActivities);            // GET_TEAM_ACTIVITY_LIST
        r.auth("/courier/activity/getActivityList", MineApi::myActivities);                  // GET_ACTIVITY_LIST
        r.auth("/courier/activity/joinActivity", MineApi::joinActivity);                     // POST_JOIN_ACTIVITY
        r.auth("/courier/activity/getActivityInfo", MineApi::activityInfo);                  // GET_ACTIVITY_INFO
        r.auth("/courier/activity/activityRewardList", MineApi::activityRewards);            // GET_ACTIVITY_REWARD_LIST
        r.auth("/courier/learn/getAllCategorizeList", MineApi::categories);                  // GET_ALL_CATEGORIZE_LIST
        r.auth("/courier/learn/getCourierStudyLogList", MineApi::studies);                   // GET_COURIER_STUDY_LOG_LIST
        r.auth("/courier/learn/getCourierExamLogList", MineApi::exams);                      // GET_COURIER_EXAM_LOG_LIST
        r.auth("/courier/courier/getTodayMoneyStat", MineApi::todayMoney);                   // GET_TODAY_MONEY_STAT
        r.auth("/courier/adv/getAdvList", MineApi::adverts);                                 // GET_AD_IMG
        r.auth("/api/courier/openOtherMode", MineApi::openMode);                             // OPEN_OTHER_MODE
        r.auth("/courier/CourierLevel/listRank", MineApi::ranks);                            // LIST_RANK
    }

    // ---- what this part keeps beside State ----

    /** Per server state: each courier's deletions, reward/punish logs, appeals, shifts, joins. */
    public static final class Data {
        public final Map<String, Set<String>> deletedNotices = new HashMap<>();
        public final Map<String, List<JSONObject>> logs = new HashMap<>();
        /** log_id -> appeal */
        public final Map<String, JSONObject> appeals = new LinkedHashMap<>();
        /** courier_id -> date -> shift ids signed up for */
        public final Map<String, Map<String, List<String>>> shifts = new HashMap<>();
        /** team_id -> shift plans */
        public final Map<String, List<JSONObject>> plans = new HashMap<>();
        /** team_id -> activities */
        public final Map<String, List<JSONObject>> activities = new HashMap<>();
        /** courier_id -> activity ids joined */
        public final Map<String, Set<String>> joined = new HashMap<>();
        int uploads;
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    /** This part's data for a server state (the stand-in locks the state around every handler). */
    public static Data data(State state) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(state, s -> new Data());
        }
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** data {list, count} with one page (15 unless "size" says otherwise). */
    static Reply page(Req req, List<JSONObject> all) {
        JSONArray list = new JSONArray();
        list.addAll(State.page(all, req.page(), req.size(15)));
        return Reply.ok(obj("list", list, "count", String.valueOf(all.size())));
    }

    // ---- notices ----

    static Set<String> deleted(Req req) {
        return data(req.state).deletedNotices.computeIfAbsent(req.courierId(), k -> new HashSet<>());
    }

    /** The team's notices the courier has not deleted, newest first, each with its read status. */
    static List<JSONObject> visibleNotices(Req req) {
        Set<String> read = req.state.readBy(req.courier);
        Set<String> gone = deleted(req);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : req.state.teamNotices(req.courier)) {
            if (gone.contains(n.getString("notice_id"))) continue;
            JSONObject v = (JSONObject) n.clone();
            v.put("status", read.contains(n.getString("notice_id")) ? "1" : "0");
            out.add(v);
        }
        out.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return out;
    }

    static Reply notices(Req req) {
        JSONArray list = new JSONArray();
        list.addAll(visibleNotices(req));
        return Reply.ok(obj("list", list));
    }

    /** One notice with the ids of its neighbours in the list ("0" at either end). */
    static Reply oneNotice(Req req) {
        List<JSONObject> all = visibleNotices(req);
        String id = req.str("notice_id");
        for (int i = 0; i < all.size(); i++) {
            if (!id.equals(all.get(i).getString("notice_id"))) continue;
            JSONObject v = all.get(i);
            v.put("pre_id", i > 0 ? all.get(i - 1).getString("notice_id") : "0");
            v.put("next_id", i < all.size() - 1 ? all.get(i + 1).getString("notice_id") : "0");
            return Reply.ok(v);
        }
        return Reply.refuse("通知不存在");
    }

    static Reply readAll(Req req) {
        Set<String> read = req.state.readBy(req.courier);
        for (JSONObject n : req.state.teamNotices(req.courier)) read.add(n.getString("notice_id"));
        return Reply.ok(null);
    }

    static Reply deleteRead(Req req) {
        Set<String> read = req.state.readBy(req.courier);
        for (JSONObject n : req.state.teamNotices(req.courier)) {
            if (read.contains(n.getString("notice_id"))) deleted(req).add(n.getString("notice_id"));
        }
        return Reply.ok(null);
    }

    static Reply deleteOne(Req req) {
        String id = req.str("notice_id");
        boolean shown = visibleNotices(req).stream().anyMatch(n -> id.equals(n.getString("notice_id")));
        if (!shown) return Reply.refuse("通知不存在");
        req.state.readBy(req.courier).add(id);
        deleted(req).add(id);
        return Reply.ok(null);
    }

    // ---- rewards, punishments and appeals ----

    /** The courier's reward (type 1) and punishment (type 2) records, newest first; made on first use. */
    static List<JSONObject> logs(Req req) {
        Data d = data(req.state);
        return d.logs.computeIfAbsent(req.courierId(), id -> {
            String p = id + "0";
            List<JSONObject> l = new ArrayList<>();
            long deadline = State.now() + 3 * 24 * 3600;
            l.add(log(p + "1", "1", "1", "完单奖励", "完成10单奖励", 5, day(0), "0", id));
            l.add(log(p + "2", "2", "3", "超时罚款", "订单超时送达", 10, day(0), "1", id));
            l.get(1).putAll(obj("show_order", "1", "trade_no", "T2024060100006", "get_name", "老王面馆", "get_tel", "057188001122",
                    "get_address", "杭州市上城区解放路100号", "customer_name", "李女士", "customer_tel", "13812345678",
                    "customer_address", "杭州市上城区望江路20号", "last_statement_time", String.valueOf(deadline)));
            l.add(log(p + "3", "2", "5", "差评罚款", "顾客差评", 5, day(-1), "1", id));
            l.get(2).putAll(obj("comment", "送餐太慢", "last_statement_time", String.valueOf(deadline)));
            l.add(log(p + "4", "2", "3", "超时罚款", "订单超时送达", 8, day(-5), "1", id));
            l.add(log(p + "5", "2", "6", "投诉罚款", "顾客投诉", 20, day(-10), "1", id));
            l.add(log(p + "6", "1", "2", "好评奖励", "顾客五星好评", 2, day(-3), "0", id));
            // On a two-digit day of a month, before today: the 12th of this month, or of the last one.
            LocalDate t = LocalDate.now();
            l.add(log(p + "7", "1", "1", "完单奖励", "完成20单奖励", 12, (t.getDayOfMonth() > 12 ? t : t.minusMonths(1)).withDayOfMonth(12).toString(), "0", id));
            d.appeals.put(p + "4", appealOf(l.get(3), "已按时送达，顾客地址有误", "", "1", day(-4) + " 10:00:00", ""));
            d.appeals.put(p + "5", appealOf(l.get(4), "顾客投诉不属实", "", "3", day(-9) + " 10:00:00", "证据不足"));
            return l;
        });
    }

    static JSONObject log(String id, String type, String catgory, String categoryDesc, String desc, double money, String date,
                          String canAppeal, String courierId) {
        return obj("log_id", id, "courier_id", courierId, "type", type, "type_desc", "1".equals(type) ? "奖励" : "罚款",
                "catgory", catgory, "category_desc", categoryDesc, "desc", desc, "money", money(money),
                "create_time", date + " 12:00:00", "show_order", "0", "comment", "", "can_appeal", canAppeal,
                "courier_punish_statement_switch", "1", "last_statement_time", "0", "relateId", "");
    }

    static JSONObject appealOf(JSONObject log, String reason, String imgs, String state, String auditTime, String refuseReason) {
        JSONObject a = (JSONObject) log.clone();
        a.putAll(obj("backup", reason, "backup_img", imgs, "state", state, "appeal_time", State.time(State.now()),
                "audit_time", auditTime, "refuse_reason", refuseReason, "refuseImg", "", "is_read", "0"));
        return a;
    }

    static JSONObject logView(Req req, JSONObject log) {
        JSONObject v = (JSONObject) log.clone();
        if (data(req.state).appeals.containsKey(log.getString("log_id"))) v.put("can_appeal", "0");
        return v;
    }

    /** Rewards and punishments since a day; a punishment whose appeal passed is returned, so it no longer counts. */
    static JSONObject sums(Req req, List<JSONObject> logs, String from) {
        double reward = 0, punish = 0;
        for (JSONObject l : logs) {
            if (l.getString("create_time").substring(0, 10).compareTo(from) < 0) continue;
            JSONObject appeal = data(req.state).appeals.get(l.getString("log_id"));
            if ("1".equals(l.getString("type"))) reward += l.getDoubleValue("money");
            else if (appeal == null || !"1".equals(appeal.getString("state"))) punish += l.getDoubleValue("money");
        }
        return obj("reward", money(reward), "punish", money(punish));
    }

    static Reply rewardPunishCenter(Req req) {
        List<JSONObject> l = logs(req);
        int done = 0, refused = 0;
        for (JSONObject a : data(req.state).appeals.values()) {
            if (!req.courierId().equals(a.getString("courier_id")) || !"0".equals(a.getString("is_read"))) continue;
            if ("1".equals(a.getString("state"))) done++;
            if ("3".equals(a.getString("state"))) refused++;
        }
        return Reply.ok(obj("today", sums(req, l, day(0)), "week", sums(req, l, day(-6)), "month", sums(req, l, day(-29)),
                "done_notice", done, "refuse_notice", refused));
    }

    static Reply rewardPunishLogs(Req req) {
        String type = req.str("type");
        String from = req.str("start_time");
        String to = req.str("end_time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : logs(req)) {
            String date = l.getString("create_time").substring(0, 10);
            if (!type.equals(l.getString("type")) || !State.within(date, from, to)) continue;
            out.add(logView(req, l));
        }
        return page(req, out);
    }

    static JSONObject findLog(Req req, String id) {
        for (JSONObject l : logs(req)) if (l.getString("log_id").equals(id)) return l;
        return null;
    }

    static Reply rewardPunishLog(Req req) {
        JSONObject l = findLog(req, req.str("log_id"));
        return l == null ? Reply.refuse("记录不存在") : Reply.ok(logView(req, l));
    }

    /** An appeal needs a reason, a punishment that may be appealed, no earlier appeal and time left. */
    static Reply appeal(Req req) {
        JSONObject l = findLog(req, req.str("log_id"));
        if (l == null) return Reply.refuse("记录不存在");
        if (req.str("reason").isEmpty()) return Reply.refuse("请填写申述理由");
        if (!"1".equals(l.getString("can_appeal"))) return Reply.refuse("该记录不可申述");
        Data d = data(req.state);
        if (d.appeals.containsKey(l.getString("log_id"))) return Reply.refuse("该记录已申述，请勿重复提交");
        long deadline = l.getLongValue("last_statement_time");
        if (deadline > 0 && deadline < State.now()) return Reply.refuse("已过申述时效");
        d.appeals.put(l.getString("log_id"), appealOf(l, req.str("reason"), req.str("appeal_img"), "2", "", ""));
        return Reply.ok(null);
    }

    /** The courier's appeals in one state (2 pending, 1 passed, 3 refused), newest first. */
    static Reply appeals(Req req) {
        String state = req.str("state");
        logs(req);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : data(req.state).appeals.values()) {
            if (req.courierId().equals(a.getString("courier_id")) && state.equals(a.getString("state"))) out.add(0, a);
        }
        return page(req, out);
    }

    /** One appeal, its pictures as full addresses (AppealDetailActivity loads them as they stand); reading it clears its notice dot in the centre. */
    static Reply appealInfo(Req req) {
        logs(req);
        JSONObject a = data(req.state).appeals.get(req.str("log_id"));
        if (a == null || !req.courierId().equals(a.getString("courier_id"))) return Reply.refuse("申述不存在");
        a.put("is_read", "1");
        JSONObject v = (JSONObject) a.clone();
        v.put("backup_img", a.getString("backup_img").replaceAll("(^|,)/", "$1" + StubServer.baseUrl() + "/pic/"));
        return Reply.ok(v);
    }

    /** The team's reward and punishment rules: each *_config is a JSON array kept as a string. */
    static Reply rule(Req req) {
        return Reply.ok(obj(
                "complete_order_count", "1", "complete_order_count_type", "0", "complete_order_count_merchant_type", "0",
                "complete_order_count_config", JSON.toJSONString(Arrays.asList(obj("count", "10", "money", "5"), obj("count", "20", "money", "12"))),
                "good_comment", "1", "good_comment_config", JSON.toJSONString(Arrays.asList(obj("star", "5", "money", "2"))),
                "bad_comment", "1", "bad_comment_config", JSON.toJSONString(Arrays.asList(obj("star", "1", "money", "5"))),
                "late_punishment_switch", "1",
                "late_punishment_config", JSON.toJSONString(Arrays.asList(obj("min", "0", "max", "10", "money", "5"), obj("min", "10", "max", "-1", "money", "10"))),
                "full_attendance_switch", "0", "early_leave_punishment_switch", "0"));
    }

    /** A picture sent as a data URI: answers the address it is kept under. */
    static Reply uploadImg(Req req) {
        String stream = req.str("stream");
        if (!stream.startsWith("data:image/")) return Reply.refuse("图片格式错误");
        Data d = data(req.state);
        d.uploads++;
        String address = "/upload/" + req.str("origin") + "/" + req.courierId() + "_" + d.uploads + ".jpg";
        req.state.pictures.put(address, Base64.getMimeDecoder().decode(stream.substring(stream.indexOf(',') + 1)));
        return Reply.ok(address);
    }

    // ---- level ----

    static int doneOrders(Req req) {
        return doneOrders(req.state, req.courierId(), "", "");
    }

    /** The courier's delivered orders between start and end (yyyy-MM-dd, either may be empty). */
    static int doneOrders(State state, String id, String start, String end) {
        return doneOrderList(state, id, start, end).size();
    }

    /** Those orders themselves. */
    static List<JSONObject> doneOrderList(State state, String id, String start, String end) {
        return state.ordersWhere(o -> id.equals(o.getString("courier_id"))
                && ("6".equals(o.getString("status")) || "10".equals(o.getString("status"))) && OrderSideApi.inRange(o, start, end));
    }

    /** {delivered, on time} of the couriers between start and end; on time is by the promised time (pre_times), if any. */
    static int[] doneOnTime(State state, List<String> ids, String start, String end) {
        int[] n = new int[2];
        for (String id : ids) {
            for (JSONObject o : doneOrderList(state, id, start, end)) {
                n[0]++;
                if (o.getLongValue("pre_times") == 0 || o.getLongValue("over_times") <= o.getLongValue("pre_times")) n[1]++;
            }
        }
        return n;
    }

    /** A share in per cent, 0 with nothing counted. */
    static BigDecimal percent(int part, int all) {
        return all == 0 ? BigDecimal.ZERO : BigDecimal.valueOf(part * 100L).divide(BigDecimal.valueOf(all), 2, RoundingMode.HALF_UP);
    }

    /** A rate as the team screen shows it: "66.67%", and a bare "0" when nothing was delivered. */
    static String scale(int part, int all) {
        return all == 0 ? "0" : percent(part, all).stripTrailingZeros().toPlainString() + "%";
    }

    /** A change as the trend labels read it: "+2", "-1", "0". */
    static String signed(BigDecimal change) {
        String s = change.stripTrailingZeros().toPlainString();
        return change.signum() > 0 ? "+" + s : s;
    }

    /** A yyyy-MM-dd day one day before a date the app sent (empty stays empty). */
    static String dayBefore(String date) {
        return date.isEmpty() ? "" : State.date(date).minusDays(1).toString();
    }

    static JSONObject check(float orders, float ontime, float score, String online, String reach, String top) {
        return obj("order_count", orders, "ontime_scale", ontime, "comment_score", score, "online_duration", Float.parseFloat(online),
                "online_duration_text", online, "online_duration_reach", reach, "hand_order_count", "0", "award_money", "0.00", "is_top", top);
    }

    static Reply cycleCheck(Req req) {
        return Reply.ok(obj("now", check(doneOrders(req), 95f, 4.8f, "20", "0", "0"),
                "grading", check(1, 90f, 4.5f, "10", "1", "0"),
                "level_up", check(50, 95f, 4.8f, "40", "0", "0"),
                "is_protected_level", "0", "extra_time", "距本周期结束还有" + (7 - LocalDate.now().getDayOfWeek().getValue()) + "天"));
    }

    static Reply levelDesc(Req req) {
        JSONArray list = new JSONArray();
        String[] names = {"青铜骑手", "白银骑手", "黄金骑手"};
        for (int i = 0; i < names.length; i++) {
            String levelExtra = names[i] + "每单另加" + money((i + 1) * 0.5) + "元";
            list.add(obj("level_id", String.valueOf(i + 1), "team_id", req.courier.getString("team_id"), "role_type", "1",
                    "level_name", names[i], "target_order_count", String.valueOf(i * 50), "target_ontime_scale", String.valueOf(80 + i * 5),
                    "target_user_grade", String.valueOf(4 + i * 0.3), "target_online_duration", String.valueOf(i * 20),
                    "target_online_duration_text", String.valueOf(i * 20), "hand_order_count", String.valueOf(i * 2),
                    "award_money", money(i * 50), "is_default", i == 0 ? "1" : "0", "is_now_level", i == 0 ? "1" : "0",
                    "merchant_calc_desc", obj("calc_type_desc", "商户发单按距离计价", "calc_detail", new JSONArray(Arrays.asList(
                            obj("calc_type", 1, "calc_name", "起步价", "calc_desc", "3公里内每单5.00元"),
                            obj("calc_type", 2, "calc_name", "距离加价", "calc_desc", "超出3公里，每公里加1.00元"),
                            obj("calc_type", 3, "calc_name", "等级加价", "calc_desc", levelExtra)))),
                    "run_calc_desc", obj("calc_type_desc", "跑腿发单按距离和重量计价", "calc_detail", new JSONArray(Arrays.asList(
                            obj("calc_type", 1, "calc_name", "起步价", "calc_desc", "3公里、5公斤内每单6.00元"),
                            obj("calc_type", 2, "calc_name", "重量加价", "calc_desc", "超出5公斤，每公斤加1.00元"),
                            obj("calc_type", 3, "calc_name", "等级加价", "calc_desc", levelExtra))))));
        }
        return Reply.ok(list);
    }

    static Reply cycleStat(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (int w = 1; w <= 3; w++) {
            out.add(obj("log_id", String.valueOf(w), "cycle_id", String.valueOf(w), "level_name", "青铜骑手",
                    "order_count", String.valueOf(30 + w), "ontime_scale", "96", "comment_score", "4.8", "level_num", 1,
                    "start_time", day(-7 * w), "end_time", day(-7 * w + 6), "online_duration", 20f, "online_duration_text", "20"));
        }
        return page(req, out);
    }

    // ---- statistics, team, reviews ----

    /** The courier's delivered orders in the range the app sends, those on time, and their times. */
    static Reply orderStat(Req req) {
        String start = req.str("start_date"), end = req.str("end_date");
        int[] n = doneOnTime(req.state, Arrays.asList(req.courierId()), start, end);
        int done = n[0];
        long[] took = deliveryTimes(req.state, req.courierId(), start, end);
        return Reply.ok(obj(
                "transfer_mode", obj("merchant_to_station", "0", "merchant_to_customer", "0", "station_to_station", "0", "station_to_customer", "0"),
                "normal_mode", obj("order_count", String.valueOf(done), "pay_fees", MoneyApi.money(fees(doneOrderList(req.state, req.courierId(), start, end))), "agency_money", "0.00",
                        "agency_customer_fee", "0.00", "ontime_order_count", String.valueOf(n[1]), "overtime_order_count", String.valueOf(done - n[1]),
                        "total_times", took[0] / 60 + "分钟", "average_times", (took[1] == 0 ? 0 : took[0] / took[1] / 60) + "分钟",
                        "ontime_scale", percent(n[1], done).stripTrailingZeros().toPlainString()),
                "scan_mode", obj("scan_order_total", "0", "repeal_order_total", "0", "transfer_order_total", "0", "over_order_total", "0"),
                "focus_mode", obj("accept_count", "0", "finish_count", "0")));
    }

    /**
     * The team's figures: its members' deliveries between start_date and end_date, those on time and their rate, each
     * compared with the same range a day earlier.
     */
    static Reply teamStat(Req req) {
        List<String> members = new ArrayList<>();
        for (JSONObject c : State.list(req.state.couriers)) {
            if (c.getString("team_id").equals(req.courier.getString("team_id"))) members.add(c.getString("courier_id"));
        }
        String start = req.str("start_date"), end = req.str("end_date");
        int[] n = doneOnTime(req.state, members, start, end);
        int[] before = doneOnTime(req.state, members, dayBefore(start), dayBefore(end));
        String done = String.valueOf(n[0]), doneChange = signed(BigDecimal.valueOf(n[0] - before[0]));
        BigDecimal scaleChange = percent(n[1], n[0]).subtract(percent(before[1], before[0]));
        return Reply.ok(obj("team_member_count", String.valueOf(members.size()), "order_num", done, "over_order_num", done,
                "ontime_num", String.valueOf(n[1]), "ontime_scale", scale(n[1], n[0]),
                "compared_yesterday_order_num", doneChange, "compared_yesterday_over_num", doneChange,
                "compared_yesterday_ontime_num", signed(BigDecimal.valueOf(n[1] - before[1])),
                "compared_yesterday_ontime_scale", scaleChange.signum() == 0 ? "0" : signed(scaleChange) + "%"));
    }

    static Reply teamMembers(Req req) {
        String search = req.str("search");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : State.list(req.state.couriers)) {
            if (!c.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            if (!search.isEmpty() && !c.getString("user_name").contains(search) && !c.getString("tel").contains(search)) continue;
            JSONObject org = c.getJSONObject("org_info");
            int[] n = doneOnTime(req.state, Arrays.asList(c.getString("courier_id")), req.str("start_date"), req.str("end_date"));
            int done = n[0];
            long online = CourierApi.onlineSeconds(c) / 60;
            long[] took = deliveryTimes(req.state, c.getString("courier_id"), req.str("start_date"), req.str("end_date"));
            out.add(obj("courier_id", c.getString("courier_id"), "courier_name", c.getString("user_name"), "courier_tel", c.getString("tel"),
                    "avatar", c.getString("photo"), "is_captain", org == null ? "0" : org.getString("is_captain"),
                    "order_num", String.valueOf(done), "over_order_num", String.valueOf(done), "ontime_num", String.valueOf(n[1]),
                    "outtime_num", String.valueOf(done - n[1]), "ontime_scale", scale(n[1], done), "outtime_scale", scale(done - n[1], done),
                    "total_times", took[0] / 60 + "分钟", "average_times", (took[1] == 0 ? 0 : took[0] / took[1] / 60) + "分钟",
                    "total_online_time", online + "分钟", "continue_online_time", online + "分钟"));
        }
        return page(req, out);
    }

    /** {seconds, orders} from the pickup (leaving the shop) to the delivery, of the courier's orders that hold both. */
    static long[] deliveryTimes(State state, String id, String start, String end) {
        long[] took = new long[2];
        for (JSONObject o : doneOrderList(state, id, start, end)) {
            if (o.getLongValue("leave_times") > 0) { took[0] += o.getLongValue("over_times") - o.getLongValue("leave_times"); took[1]++; }
        }
        return took;
    }

    static Reply comments(Req req) {
        List<JSONObject> out = new ArrayList<>();
        String id = req.courierId();
        for (JSONObject o : req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && "10".equals(o.getString("status")))) {
            out.add(obj("comment_id", o.getString("order_id"), "order_id", o.getString("order_id"), "avatar", "",
                    "customer_name", o.getString("customer_name"), "create_time", day(0) + " 12:30:00", "score", "5", "content", "送餐很快"));
        }
        double avg = out.isEmpty() ? 0 : 5;
        JSONObject data = (JSONObject) page(req, out).data;
        data.put("avg_score", String.format("%.1f", avg));
        return Reply.ok(data);
    }

    // ---- shifts ----

    static final String[][] SHIFTS = {
            {"1", "早班", "07:00", "11:00", "0"}, {"2", "午班", "10:30", "14:00", "0"},
            {"3", "晚班", "16:30", "20:30", "0"}, {"4", "夜班", "22:00", "02:00", "1"}};

    static JSONObject shift(String[] s, int applied, int limit) {
        String period = JSON.toJSONString(Arrays.asList(obj("min", s[2], "max", s[3], "cross_day", Integer.parseInt(s[4]))));
        return obj("id", s[0], "name", s[1], "time_period", period, "apply_num", applied, "apply_limit_num", limit);
    }

    static String[] shiftById(String id) {
        for (String[] s : SHIFTS) if (s[0].equals(id)) return s;
        return null;
    }

    /** date -> shift ids of one courier; each courier starts with the morning shift today. */
    static Map<String, List<String>> shiftsOf(Req req, String courierId) {
        return data(req.state).shifts.computeIfAbsent(courierId, k -> {
            Map<String, List<String>> m = new LinkedHashMap<>();
            m.put(day(0), new ArrayList<>(Arrays.asList("1")));
            return m;
        });
    }

    /** The team's open plan: the next seven days, each with the four shifts. */
    static List<JSONObject> plans(Req req) {
        String team = req.courier.getString("team_id");
        return data(req.state).plans.computeIfAbsent(team, t -> new ArrayList<>(Arrays.asList(
                obj("id", "501", "team_id", t, "name", "本周排班", "start_date", day(0), "end_date", day(6), "status", "1",
                        "review_type", "0", "scheduling_id", "1,2,3,4", "create_time", day(-1) + " 09:00:00", "update_time", day(-1) + " 09:00:00",
                        "is_required", 0, "required_date", new JSONArray()))));
    }

    /** How many couriers of the team have signed up for a shift on a day. */
    static int applied(Req req, String date, String shiftId) {
        int n = 0;
        for (JSONObject c : State.list(req.state.couriers)) {
            if (!c.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            List<String> ids = shiftsOf(req, c.getString("courier_id")).get(date);
            if (ids != null && ids.contains(shiftId)) n++;
        }
        return n;
    }

    static JSONObject planView(Req req, JSONObject plan, String date) {
        JSONObject v = (JSONObject) plan.clone();
        JSONArray list = new JSONArray();
        for (String[] s : SHIFTS) list.add(shift(s, date == null ? 0 : applied(req, date, s[0]), 5));
        v.put("scheduling_list", list);
        JSONArray mine = new JSONArray();
        for (Map.Entry<String, List<String>> e : shiftsOf(req, req.courierId()).entrySet()) {
            mine.add(obj("date", e.getKey(), "num", e.getValue().size()));
        }
        v.put("courier_scheduling", mine);
        return v;
    }

    static Reply teamPlans(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : plans(req)) out.add(planView(req, p, null));
        return page(req, out);
    }

    /** The courier's signed-up days, one entry per plan with the shifts of each day. */
    static Reply courierPlans(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : plans(req)) {
            JSONArray days = new JSONArray();
            for (Map.Entry<String, List<String>> e : shiftsOf(req, req.courierId()).entrySet()) {
                if (e.getKey().compareTo(p.getString("start_date")) < 0 || e.getKey().compareTo(p.getString("end_date")) > 0) continue;
                JSONArray list = new JSONArray();
                for (String id : e.getValue()) list.add(shift(shiftById(id), applied(req, e.getKey(), id), 5));
                days.add(obj("date", e.getKey(), "list", list));
            }
            if (days.isEmpty()) continue;
            out.add(obj("id", p.getString("id"), "plan_id", p.getString("id"), "plan_name", p.getString("name"), "courier_id", req.courierId(),
                    "team_id", p.getString("team_id"), "start_date", p.getString("start_date"), "status", "1", "review_type", "0",
                    "scheduled_list", days, "create_time", p.getString("create_time"), "update_time", p.getString("update_time")));
        }
        return page(req, out);
    }

    static JSONObject planOf(Req req, String date) {
        for (JSONObject p : plans(req)) {
            if (date.compareTo(p.getString("start_date")) >= 0 && date.compareTo(p.getString("end_date")) <= 0) return p;
        }
        return null;
    }

    static Reply dateScheduling(Req req) {
        String date = req.str("date");
        JSONObject plan = planOf(req, date);
        if (plan == null) return Reply.refuse("该日期没有可报名的排班");
        return Reply.ok(planView(req, plan, date));
    }

    /**
     * scheduling: [{"date": "yyyy-MM-dd", "scheduling_id": "1,3"}]. Refused as a whole when a day is outside the plan,
     * names an unknown or full shift, or would give the courier more than three shifts that day.
     */
    static Reply applyPlan(Req req) {
        JSONObject plan = null;
        for (JSONObject p : plans(req)) if (p.getString("id").equals(req.str("id"))) plan = p;
        if (plan == null) return Reply.refuse("排班方案不存在");
        JSONArray days;
        try {
            days = JSON.parseArray(req.str("scheduling"));
        } catch (Exception e) {
            return Reply.refuse("参数错误");
        }
        if (days == null || days.isEmpty()) return Reply.refuse("请选择班次");
        Map<String, List<String>> mine = shiftsOf(req, req.courierId());
        Map<String, List<String>> wanted = new LinkedHashMap<>();
        for (int i = 0; i < days.size(); i++) {
            JSONObject d = days.getJSONObject(i);
            String date = d.getString("date");
            if (date == null || date.compareTo(plan.getString("start_date")) < 0 || date.compareTo(plan.getString("end_date")) > 0) {
                return Reply.refuse(date + " 不在可报名日期内");
            }
            List<String> ids = new ArrayList<>(mine.getOrDefault(date, new ArrayList<>()));
            for (String id : d.getString("scheduling_id").split(",")) {
                if (shiftById(id) == null) return Reply.refuse("班次不存在");
                if (ids.contains(id)) continue;
                if (applied(req, date, id) >= 5) return Reply.refuse(date + " " + shiftById(id)[1] + "已报满");
                ids.add(id);
            }
            if (ids.size() > SHIFTS_PER_DAY) {
                return Reply.refuse(date + " 已排" + mine.getOrDefault(date, new ArrayList<>()).size() + "个班次，每天最多报名" + SHIFTS_PER_DAY + "个班次");
            }
            wanted.put(date, ids);
        }
        mine.putAll(wanted);
        return Reply.ok(null);
    }

    /** The courier's shift on a day as SchedulingInfo (only the day's figures when none). */
    static Reply schedulingInfo(Req req) {
        String date = req.str("date").isEmpty() ? day(0) : req.str("date");
        List<String> ids = shiftsOf(req, req.courierId()).get(date);
        int today = doneOrders(req.state, req.courierId(), date, date);
        String online = date.equals(day(0)) ? String.valueOf(CourierApi.onlineSeconds(req.courier)) : "0";
        // The day's figures stand with or without a shift.
        JSONObject info = obj("date", date, "complete_num", String.valueOf(today), "duration", online);
        if (ids == null || ids.isEmpty()) return Reply.ok(info);
        List<JSONObject> done = doneOrderList(req.state, req.courierId(), "", "");
        String leastOrders = "5", leastOnline = "10800", examLate = "10";
        // The courier is online from since to now, as CourierApi.onlineSeconds counts (not online: since is now).
        long now = State.now(), since = now - CourierApi.onlineSeconds(req.courier);
        boolean isNow = req.str("is_now").equals("1");
        JSONArray next = new JSONArray();
        long lastTo = Long.MAX_VALUE;
        for (String id : isNow ? ids.stream().sorted((a, b) -> shiftById(a)[2].compareTo(shiftById(b)[2])).toList() : ids) {
            String[] s = shiftById(id);
            long from = at(date, s[2], 0), to = at(date, s[3], Integer.parseInt(s[4]));
            // is_now: by start, the shift now on (else the next to begin, else the day's last) first, the later ones after it.
            if (isNow && lastTo < now) next.clear();
            lastTo = to;
            long inShift = done.stream().filter(o -> o.getLongValue("over_times") >= from && o.getLongValue("over_times") <= to).count();
            long onlineInShift = Math.max(0, Math.min(now, to) - Math.max(since, from));
            // Minutes from the shift's start until the courier came online (not yet: until now), within the shift.
            long late = Math.max(0, Math.min(since, to) - from) / 60;
            boolean onTime = late <= Long.parseLong(examLate), longEnough = onlineInShift > Long.parseLong(leastOnline), enough = inShift >= Long.parseLong(leastOrders);
            next.add(obj("scheduling_id", id, "scheduling_name", s[1], "date", date, "scheduling_date", date,
                    "time_period", Arrays.asList(obj("min", s[2], "max", s[3], "tardiness", "1")), "is_cross_day", s[4],
                    "complete_num", String.valueOf(today), "scheduling_complete_num", String.valueOf(inShift), "duration", online,
                    "scheduling_duration", String.valueOf(to - from), "scheduling_least_order_num", leastOrders,
                    "scheduling_online_time", String.valueOf(onlineInShift), "assessment_least_online_time", leastOnline,
                    "scheduling_late_time", late > 0 ? String.valueOf(late) : "--", "scheduling_exam_late_time", examLate,
                    "scheduling_online_status", met(now, from, onTime), "scheduling_state_status", met(now, from, longEnough),
                    "scheduling_order_status", met(now, from, enough), "work_status", met(now, from, onTime && longEnough && enough)));
        }
        info.putAll(next.getJSONObject(0));
        info.put("id", date + "-" + req.courierId());
        info.put("new_next_scheduling", next);
        return Reply.ok(info);
    }

    /** A shift's attendance status: "0" before it begins, then "1" when met, "2" when not. */
    static String met(long now, long from, boolean met) {
        return now < from ? "0" : met ? "1" : "2";
    }

    /** Epoch seconds of a shift's HH:mm on a yyyy-MM-dd day, or that many days later. */
    static long at(String date, String time, int days) {
        return LocalDate.parse(date).plusDays(days).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static Reply schedulingList(Req req) {
        LocalDate from = State.date(req.str("start_date"));
        LocalDate to = State.date(req.str("end_date"));
        Map<String, List<String>> mine = shiftsOf(req, req.courierId());
        JSONArray out = new JSONArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            List<String> ids = mine.get(d.toString());
            out.add(obj("date", d.toString(), "scheduled", ids != null && !ids.isEmpty() ? "1" : "0", "be_late", "0"));
        }
        return Reply.ok(out);
    }

    // ---- courier activities ----

    static List<JSONObject> activities(Req req) {
        String team = req.courier.getString("team_id");
        return data(req.state).activities.computeIfAbsent(team, t -> {
            String rule = JSON.toJSONString(Arrays.asList(obj("start_time", "", "end_time", "", "fee", "",
                    "list", Arrays.asList(obj("order_num", 20, "reward_money", "30", "reward_other", "", "over_order_num", 0, "img", ""),
                            obj("order_num", 50, "reward_money", "100", "reward_other", "", "over_order_num", 0, "img", "")))));
            List<JSONObject> l = new ArrayList<>();
            l.add(activity("701", t, "周末冲单赛", "周末完成指定单量可获得奖励", day(-1), day(5), rule, "2"));
            l.add(activity("702", t, "新人首周活动", "报名已截止", day(-10), day(-3), rule, "0"));
            return l;
        });
    }

    /** An activity from its first to its last day; its times are epoch seconds, as the activity screens read them. */
    static JSONObject activity(String id, String team, String name, String desc, String start, String end, String rule, String courierLimit) {
        long from = LocalDate.parse(start).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long to = LocalDate.parse(end).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 1;
        return obj("id", id, "team_id", team, "activity_name", name, "activity_desc", desc, "courier_limit", courierLimit,
                "create_time", start + " 09:00:00", "update_time", start + " 09:00:00", "effective_order_type", "0",
                "start_time", String.valueOf(from), "end_time", String.valueOf(to), "join_start_time", String.valueOf(from),
                "join_end_time", String.valueOf(to), "join_model", "1", "reward_money", "0", "reward_rule", rule, "reward_type", "1",
                "reward_way", "1", "activity_type", "0", "reward_step_type", "1", "remind_img", "/activity/" + id + ".png");
    }

    /**
     * The activity's status for one courier: 10 once over (or when its sign-up closed without him), 1 running and
     * 3 not started for a courier who joined, 2 open to join, 4 sign-up not open yet.
     */
    static String activityStatus(JSONObject a, boolean joined) {
        long now = State.now();
        if (now > a.getLongValue("end_time")) return "10";
        if (joined) return now >= a.getLongValue("start_time") ? "1" : "3";
        if (now < a.getLongValue("join_start_time")) return "4";
        return now <= a.getLongValue("join_end_time") ? "2" : "10";
    }

    static long delivered(Req req, JSONObject a, String courierId) {
        return req.state.ordersWhere(o -> courierId.equals(o.getString("courier_id")) && "6".equals(o.getString("status"))
                && o.getLongValue("over_times") >= a.getLongValue("start_time") && o.getLongValue("over_times") <= a.getLongValue("end_time"))
                .size();
    }

    /** The courier's place among those who joined, by orders delivered in the activity's time ("0" when he has not joined). */
    static JSONObject selfRank(Req req, JSONObject a, boolean joined) {
        long mine = delivered(req, a, req.courierId());
        int rank = 1;
        for (Map.Entry<String, Set<String>> e : data(req.state).joined.entrySet()) {
            if (e.getValue().contains(a.getString("id")) && delivered(req, a, e.getKey()) > mine) rank++;
        }
        return obj("courier_id", req.courierId(), "courier_name", req.courier.getString("user_name"), "photo", req.courier.getString("photo"),
                "order_num", String.valueOf(mine), "rank", joined ? String.valueOf(rank) : "0");
    }

    static Set<String> joined(Req req) {
        return data(req.state).joined.computeIfAbsent(req.courierId(), k -> new HashSet<>());
    }

    static int joinCount(Req req, String activityId) {
        int n = 0;
        for (Set<String> s : data(req.state).joined.values()) if (s.contains(activityId)) n++;
        return n;
    }

    static JSONObject activityView(Req req, JSONObject a) {
        JSONObject v = (JSONObject) a.clone();
        boolean joined = joined(req).contains(a.getString("id"));
        v.put("is_join", joined ? "1" : "0");
        v.put("status", activityStatus(a, joined));
        v.put("is_start", State.now() >= a.getLongValue("start_time") ? "1" : "0");
        v.put("self_rank_reward_info", JSON.toJSONString(selfRank(req, a, joined)));
        v.put("join_num", String.valueOf(joinCount(req, a.getString("id"))));
        return v;
    }

    static Reply teamActivities(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : activities(req)) out.add(activityView(req, a));
        return page(req, out);
    }

    static Reply myActivities(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : activities(req)) if (joined(req).contains(a.getString("id"))) out.add(activityView(req, a));
        return page(req, out);
    }

    static JSONObject findActivity(Req req, String id) {
        for (JSONObject a : activities(req)) if (a.getString("id").equals(id)) return a;
        return null;
    }

    /** Joining needs an open sign-up window, a free place (courier_limit 0 is unlimited) and no earlier join. */
    static Reply joinActivity(Req req) {
        JSONObject a = findActivity(req, req.str("id"));
        if (a == null) return Reply.refuse("活动不存在");
        if (joined(req).contains(a.getString("id"))) return Reply.refuse("您已报名该活动");
        if (a.getLongValue("join_end_time") < State.now()) return Reply.refuse("活动报名已结束");
        int limit = a.getIntValue("courier_limit");
        if (limit > 0 && joinCount(req, a.getString("id")) >= limit) return Reply.refuse("活动报名人数已满");
        joined(req).add(a.getString("id"));
        return Reply.ok(null);
    }

    static Reply activityInfo(Req req) {
        JSONObject a = findActivity(req, req.str("id"));
        return a == null ? Reply.refuse("活动不存在") : Reply.ok(activityView(req, a));
    }

    /**
     * The courier's seeded activity rewards of one reward_way ("1" money, "2" other rewards), rewarded "age_days" ago at
     * 10:00 and within start_time..end_time (epoch seconds) when given, newest first, one page at a time.
     */
    static Reply activityRewards(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : State.list(req.state.activityRewards)) {
            if (!req.courierId().equals(r.getString("courier_id")) || !req.str("reward_way").equals(r.getString("reward_way"))) continue;
            int age = r.getIntValue("age_days");
            long at = LocalDate.now().minusDays(age).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            if (at < req.num("start_time", 0) || at > req.num("end_time", Integer.MAX_VALUE)) continue;
            JSONArray others = new JSONArray();
            for (JSONObject o : State.list(r.getJSONArray("reward_other_list"))) {
                others.add(obj("name", o.getString("name"), "img", StubServer.baseUrl() + "/pic" + o.getString("img")));
            }
            out.add(obj("id", r.getString("id"), "reward_money", r.getString("reward_money"), "activity_name", r.getString("activity_name"),
                    "start_time", day(-age - 6), "end_time", day(-age), "reward_time", State.time(at), "reward_other", r.getString("reward_other"),
                    "reward_other_list", others.isEmpty() ? "" : others.toJSONString(), "reward_way", r.getString("reward_way")));
        }
        out.sort((a, b) -> b.getString("reward_time").compareTo(a.getString("reward_time")));
        return page(req, out);
    }

    // ---- study ----

    static Reply categories(Req req) {
        String type = req.str("type");
        JSONArray list = new JSONArray();
        if ("1".equals(type)) {
            list.add(obj("id", "11", "team_id", req.courier.getString("team_id"), "type", "1", "name", "安全培训"));
            list.add(obj("id", "12", "team_id", req.courier.getString("team_id"), "type", "1", "name", "服务规范"));
        } else {
            list.add(obj("id", "31", "team_id", req.courier.getString("team_id"), "type", "3", "name", "上岗考试"));
        }
        return Reply.ok(list);
    }

    /** Filtered by categorize_id ("0" all) and by status / state ("0" all). */
    static Reply filtered(Req req, List<JSONObject> all, String statusKey) {
        String cat = req.str("categorize_id");
        String status = req.str(statusKey);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            if (!cat.isEmpty() && !"0".equals(cat) && !cat.equals(o.getString("categorize_id"))) continue;
            if (!status.isEmpty() && !"0".equals(status) && !status.equals(o.getString("status"))) continue;
            out.add(o);
        }
        return page(req, out);
    }

    static Reply studies(Req req) {
        String id = req.courierId();
        return filtered(req, Arrays.asList(
                obj("id", "1", "study_id", "801", "courier_id", id, "status", "1", "categorize_id", "11", "name", "电动车安全驾驶", "categorize_name", "安全培训", "auth", "1"),
                obj("id", "2", "study_id", "802", "courier_id", id, "status", "2", "categorize_id", "12", "name", "文明送餐用语", "categorize_name", "服务规范", "auth", "1")),
                "status");
    }

    static Reply exams(Req req) {
        String id = req.courierId();
        return filtered(req, Arrays.asList(
                obj("id", "1", "exam_id", "901", "courier_id", id, "status", "2", "score_count", "0", "categorize_id", "31", "name", "骑手上岗考试", "categorize_name", "上岗考试", "auth", "1"),
                obj("id", "2", "exam_id", "902", "courier_id", id, "status", "1", "score_count", "95", "categorize_id", "31", "name", "安全知识测试", "categorize_name", "上岗考试", "auth", "1")),
                "state");
    }

    // ---- the mine page ----

    /** Today's finished orders, what they earned and the balance. */
    static Reply todayMoney(Req req) {
        List<JSONObject> done = doneOrderList(req.state, req.courierId(), day(0), day(0));
        double balance = req.courier.getDoubleValue("balance");
        return Reply.ok(obj("count", done.size(), "money", fees(done), "balance", balance, "total_balance", balance));
    }

    /** What those orders paid the courier: the sum of their pay_fee. */
    static BigDecimal fees(List<JSONObject> orders) {
        return orders.stream().map(o -> o.getBigDecimal("pay_fee")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static Reply adverts(Req req) {
        return Reply.ok(new JSONArray());
    }

    /** Switches the courier's delivery mode (0 grab/assign, 1 transit, 5 campus). */
    static Reply openMode(Req req) {
        String mode = req.str("mode");
        if (!Arrays.asList("0", "1", "5").contains(mode)) return Reply.refuse("不支持的配送模式");
        req.courier.put("mode", mode);
        return Reply.ok(null);
    }

    /** The team's couriers ranked by orders finished today (type 1), in the last 7 days (2) or 30 days (3). */
    static Reply ranks(Req req) {
        int days = req.num("type", 1) == 3 ? 30 : req.num("type", 1) == 2 ? 7 : 1;
        long since = LocalDate.now().minusDays(days - 1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : State.list(req.state.couriers)) {
            if (!c.getString("team_id").equals(req.courier.getString("team_id"))) continue;
            String id = c.getString("courier_id");
            int done = req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && o.getLongValue("over_times") >= since
                    && ("6".equals(o.getString("status")) || "10".equals(o.getString("status")))).size();
            out.add(obj("courier_id", id, "courier_name", c.getString("user_name"), "head_img", c.getString("photo"), "value", String.valueOf(done)));
        }
        out.sort((a, b) -> b.getIntValue("value") - a.getIntValue("value"));
        for (int i = 0; i < out.size(); i++) out.get(i).put("rank", String.valueOf(i + 1));
        return page(req, out);
    }
}
