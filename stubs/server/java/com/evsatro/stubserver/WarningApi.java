// Stands in for the delivery server: the early-warning centre's four lists (failed and successful customer notices, revoked orders, reminders).
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Predicate;

final class WarningApi {
    private WarningApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/orderWarning/noticeFailList", req -> list(req, o -> "2".equals(o.getString("notice_status"))));    // GET_WARNING_FAIL_LIST
        r.auth("/courier/orderWarning/noticeSuccessList", req -> list(req, o -> "1".equals(o.getString("notice_status")))); // GET_WARNING_SUCCESS_LIST
        r.auth("/courier/orderWarning/repealList", req -> list(req, o -> "7".equals(o.getString("status"))));               // GET_WARNING_REPEAL_LIST
        r.auth("/courier/orderWarning/reminderList", req -> list(req, o -> "1".equals(o.getString("is_reminder"))));       // GET_WARNING_REMINDER_LIST
    }

    /** One page ("page", "size") of the courier's own orders that match, as rows {id, order_id, customer_tel}. */
    private static Reply list(Req req, Predicate<JSONObject> match) {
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
}
