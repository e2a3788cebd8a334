// Stands in for the delivery server: the early-warning centre's four lists (failed and successful customer notices, revoked orders, reminders) and their handling.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

final class WarningApi {
    private WarningApi() {}

    /** The states whose orders have had the seeded warnings (notice_status, is_reminder) put on them. */
    private static final Map<State, Boolean> SEEDED = new WeakHashMap<>();

    static void register(StubServer.Routes r) {
        r.auth("/courier/orderWarning/noticeFailList", req -> list(req, o -> "2".equals(o.getString("notice_status"))));    // GET_WARNING_FAIL_LIST
        r.auth("/courier/orderWarning/noticeSuccessList", req -> list(req, o -> "1".equals(o.getString("notice_status"))
                && !"1".equals(o.getString("warning_confirmed"))));                                                      // GET_WARNING_SUCCESS_LIST
        r.auth("/courier/orderWarning/repealList", req -> list(req, o -> "7".equals(o.getString("status"))
                && !"1".equals(o.getString("repeal_confirmed"))));                                                       // GET_WARNING_REPEAL_LIST
        r.auth("/courier/orderWarning/reminderList", req -> list(req, o -> "1".equals(o.getString("is_reminder"))));       // GET_WARNING_REMINDER_LIST
        r.auth("/courier/overNotify/manualDealNotify", req -> handle(req, "id", "notice_status", "2", "3"));              // MANUAL_DEAL_NOTIFY
        r.auth("/courier/orderWarning/artificial", req -> handle(req, "id", "warning_confirmed", null, "1"));              // POST_WARNING_ARTIFICIAL
        r.auth("/courier/orderWarning/batchSuccessConfirm", req -> handle(req, "ids", "warning_confirmed", null, "1"));    // POST_WARNING_BATCH_SUCCESS_CONFIRM
        r.auth("/courier/orderWarning/batchRepealConfirm", req -> handle(req, "order_ids", "repeal_confirmed", null, "1")); // POST_WARNING_BATCH_REPEAL_CONFIRM
        r.auth("/courier/orderWarning/batchReminderConfirm", req -> handle(req, "order_ids", "is_reminder", "1", "2"));     // POST_WARNING_BATCH_REMINDER_CONFIRM
    }

    /** Puts the seeded warnings on the state's orders, once per state. */
    private static void seed(Req req) {
        synchronized (SEEDED) {
            if (SEEDED.put(req.state, true) != null) return;
        }
        for (JSONObject w : State.list(CampusApi.data(req).seed.getJSONArray("order_warnings"))) {
            JSONObject o = req.state.order(w.getString("order_id"));
            if (o != null) for (String k : w.keySet()) if (!"order_id".equals(k)) o.put(k, w.getString(k));
        }
    }

    /** One page ("page", "size") of the courier's own orders that match, as rows {id, order_id, customer_tel}. */
    private static Reply list(Req req, Predicate<JSONObject> match) {
        seed(req);
        String id = req.courierId();
        List<JSONObject> all = req.state.ordersWhere(o -> id.equals(o.getString("courier_id")) && match.test(o));
        JSONObject data = new JSONObject(true);
        data.put("list", State.views(State.page(all, req.page(), req.size(15)), o -> {
            JSONObject row = new JSONObject(true);
            row.put("id", o.getString("order_id"));
            row.put("order_id", o.getString("order_id"));
            row.put("customer_tel", o.getString("customer_tel"));
            return row;
        }));
        return Reply.ok(data);
    }

    /** Sets a field on each of the courier's warned orders named by the parameter; all or none. */
    private static Reply handle(Req req, String param, String field, String from, String to) {
        seed(req);
        String[] ids = req.str(param).split(",");
        for (String id : ids) {
            JSONObject o = req.state.order(id.trim());
            if (o == null || !req.courierId().equals(o.getString("courier_id"))) return Reply.refuse("预警记录不存在");
            if (from != null && !from.equals(o.getString(field)) || to.equals(o.getString(field))) return Reply.refuse("该预警已处理");
        }
        for (String id : ids) req.state.order(id.trim()).put(field, to);
        return Reply.ok(null);
    }
}
