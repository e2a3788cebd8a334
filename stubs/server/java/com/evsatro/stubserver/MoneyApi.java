// Stands in for the delivery server's money part (balance, withdrawal, payout accounts, ledger, deposit and its payment, settlement log, partner) and for the pay and Alipay face hosts it links to.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MoneyApi {
    static final String SEED = "/stub-server-money.json";
    /** Rows per page of the ledger and the withdrawal history. */
    static final int PAGE = 10;

    private MoneyApi() {}

    static void register(StubServer.Routes r) {
        r.auth("/courier/AccountConfig/getWithdrawType", MoneyApi::withdrawType);          // GET_WITHDRAW_TYPE
        r.auth("/courier/account/getBalance", MoneyApi::balance);                          // GET_BALANCE
        r.auth("/courier/accountConfig/getCourierConf", MoneyApi::courierConf);            // GET_COURIER_CONF
        r.auth("/courier/accountConfig/checkWithdrawAlipayVerify", MoneyApi::checkFace);   // CHECK_WITHDRAW_ALIPAY_VERIFY
        r.auth("/courier/insuer/getAlipayAccount", MoneyApi::alipayAccount);               // GET_ALI_PAY_ACCOUNT
        r.auth("/courier/account/getConfig", MoneyApi::withdrawConfig);                    // GET_CONFIG
        r.auth("/courier/account/calcFeeMoney", MoneyApi::calcFee);                        // CALC_FEE_MONEY
        r.auth("/courier/account/withdrawCash", MoneyApi::withdrawCash);                   // WITHDRAW_CASH
        r.auth("/courier/accountConfig/getAccountConfig", MoneyApi::accountConfig);        // GET_ACCOUNT_CONFIG
        r.auth("/courier/accountConfig/setConfig", MoneyApi::setConfig);                   // SET_CONFIG
        r.auth("/Courier/AccountConfig/bindOnlineAlipay", MoneyApi::bindAlipay);           // BIND_ONLINE_ALIPAY
        r.auth("/api/area/getAreaTreeHuifu", req -> Reply.ok(req.state.areas));            // NEW_GET_AREA_INFO_HuiFu
        r.auth("/courier/accountConfig/getBindBankInfo", MoneyApi::bankInfo);              // GET_BANK_CARD_INFO
        r.auth("/courier/accountConfig/bindBank", MoneyApi::bindBank);                     // BIND_BANK_CARD
        r.auth("/courier/account/getCapitalType", req -> Reply.ok(data(req.state).seed.getJSONArray("capital_types"))); // GET_CAPITAL_TYPE
        r.auth("/courier/account/getCapitalList", MoneyApi::capitalList);                  // GET_CAPITAL_LIST
        r.auth("/courier/account/getWithdrawList", MoneyApi::withdrawList);                // GET_WITHDRAW_LIST
        r.auth("/courier/deposit/getDeposit", MoneyApi::deposit);                          // GET_DEPOSIT
        r.auth("/courier/deposit/depositRefundApply", MoneyApi::refundApply);              // DEPOSIT_REFUND_APPLY
        r.auth("/courier/deposit/getDepositDesc", req -> Reply.ok(obj("deposit_desc", conf(req).getString("deposit_desc")))); // GET_DEPOSIT_DESC
        r.auth("/courier/deposit/listDepositLogs", MoneyApi::depositLogs);                 // LIST_DEPOSIT_LOGS
        r.auth("/courier/deposit/getAppPayUrl", MoneyApi::payUrl);                         // GET_APP_PAY_URL
        r.auth("/courier/Deposit/checkPayLogStatus", MoneyApi::payStatus);                 // CHECK_PAY_LOG_STATUS
        r.auth("/Api/Team/getCompensationLog", MoneyApi::compensationLog);                 // XinZhiJieSuanActivity
        r.auth("/courier/promote/getPromoteInfo", MoneyApi::partner);                      // GET_PARTNER_BIND_STATUS
        r.auth("/courier/promote/bindPartner", MoneyApi::bindPartner);                     // BIND_PARTNER
        r.auth("/courier/promote/unBindPartner", MoneyApi::unbindPartner);                 // UNBIND_PARTNER
    }

    // ---- what this part keeps beside State ----

    /** Per server state: team money settings, payout accounts, ledger entries, withdrawals, deposits, payments. */
    public static final class Data {
        final JSONObject seed;
        /** team_id -> withdrawal, fee and deposit settings */
        public final JSONObject teamConfigs;
        public final List<JSONObject> accounts;
        public final List<JSONObject> capitalLogs;
        public final List<JSONObject> withdrawals;
        public final List<JSONObject> depositLogs;
        public final List<JSONObject> payLogs = new ArrayList<>();
        /** courier_id -> bank card binding (CertificationInfo fields) */
        public final JSONObject bankCards = new JSONObject();
        /** courier_id -> partner tel */
        public final JSONObject partnerOf = new JSONObject();
        /** courier_ids with a deposit refund under review */
        public final List<String> refundApplied = new ArrayList<>();

        Data(JSONObject seed) {
            this.seed = seed;
            teamConfigs = seed.getJSONObject("team_configs");
            accounts = State.list(seed.getJSONArray("accounts"));
            capitalLogs = dated(seed.getJSONArray("capital_logs"));
            withdrawals = dated(seed.getJSONArray("withdrawals"));
            depositLogs = dated(seed.getJSONArray("deposit_logs"));
            for (JSONObject w : withdrawals) w.put("update_time", w.getString("create_time"));
        }
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    public static Data data(State state) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(state, s -> new Data(load()));
        }
    }

    private static JSONObject load() {
        try (InputStream in = MoneyApi.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file " + SEED + " not on the class path");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seed rows dated "days_ago" before now get create_time (and "at", seconds). */
    private static List<JSONObject> dated(JSONArray rows) {
        List<JSONObject> out = State.list(rows);
        for (JSONObject o : out) {
            long at = State.now() - o.getLongValue("days_ago") * 86400;
            o.remove("days_ago");
            o.put("at", at);
            o.put("create_time", State.time(at));
        }
        return out;
    }

    /**
     * Test code only: the payment of log_id is confirmed (the payment host's part). The deposit is then paid.
     */
    public static void confirmPayment(State state, String logId) {
        synchronized (state) {
            Data d = data(state);
            for (JSONObject p : d.payLogs) {
                if (!p.getString("log_id").equals(logId) || "1".equals(p.getString("status"))) continue;
                p.put("status", "1");
                JSONObject log = obj("courier_id", p.getString("courier_id"), "type", "1", "type_desc", "缴纳",
                        "deposit", p.getString("money"), "desc", "1".equals(p.getString("pay_type")) ? "微信支付" : "支付宝支付");
                log.put("at", State.now());
                log.put("create_time", State.time(State.now()));
                d.depositLogs.add(log);
                state.courier(p.getString("courier_id")).put("deposit_status", "1");
            }
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The courier's team settings (an empty object for a courier without a team). */
    static JSONObject conf(Req req) {
        JSONObject c = data(req.state).teamConfigs.getJSONObject(req.courier.getString("team_id"));
        return c == null ? new JSONObject() : c;
    }

    static List<JSONObject> mine(List<JSONObject> rows, Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) if (req.courierId().equals(o.getString("courier_id"))) out.add(o);
        return out;
    }

    static JSONObject account(Req req, String type) {
        for (JSONObject a : mine(data(req.state).accounts, req)) if (type.equals(a.getString("account_type"))) return a;
        return null;
    }

    // ---- balance and withdrawal ----

    /** Bound for the team's withdraw_type: 1 the set payout account, 2 WeChat, 3 online Alipay, 4 bank card. */
    static boolean bound(Req req) {
        JSONObject c = conf(req);
        switch (c.getString("withdraw_type") == null ? "" : c.getString("withdraw_type")) {
            case "1": return account(req, c.getString("courier_withdraw_type")) != null;
            case "2": return "1".equals(req.courier.getString("bind_wx"));
            case "3": return account(req, "alipay_online") != null;
            case "4": return data(req.state).bankCards.containsKey(req.courierId());
            default: return false;
        }
    }

    static Reply withdrawType(Req req) {
        JSONObject c = conf(req);
        return Reply.ok(obj("withdraw_type", c.getString("withdraw_type"), "apply_withdraw_type", c.getString("apply_withdraw_type"),
                "bind", bound(req) ? 1 : 0));
    }

    /** Withdrawals waiting (1) or being paid (4). */
    static BigDecimal pending(Req req) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject w : mine(data(req.state).withdrawals, req)) {
            if ("1".equals(w.getString("status")) || "4".equals(w.getString("status"))) sum = sum.add(dec(w.getString("money")));
        }
        return sum;
    }

    static BigDecimal balanceOf(Req req) {
        return dec(req.courier.getString("balance"));
    }

    static Reply balance(Req req) {
        JSONObject c = conf(req);
        BigDecimal balance = balanceOf(req);
        return Reply.ok(obj("balance", money(balance), "can_withdraw", money(balance), "withdraw", money(pending(req)), "freeze", "0",
                "enable_withdraw", c.getString("enable_withdraw"), "withdraw_limit_text", c.getString("withdraw_limit_text")));
    }

    /** Payout account kinds the balance screens name (courier_withdraw_type 1 WeChat, 2 Alipay, 3 bank card) by team withdraw_type. */
    private static final Map<String, String> PAYOUT_KIND = Map.of("2", "1", "3", "2", "4", "3");

    /**
     * courier_withdraw_type: the team's set payout kind under withdraw_type 1; under the others, the kind they pay
     * to, when the team lets couriers withdraw; "" when couriers may not withdraw themselves.
     */
    static Reply courierConf(Req req) {
        JSONObject c = conf(req);
        String type = c.getString("withdraw_type");
        String kind = "1".equals(type) ? c.getString("courier_withdraw_type")
                : "1".equals(c.getString("enable_withdraw")) ? PAYOUT_KIND.getOrDefault(type, "") : "";
        return Reply.ok(obj("courier_withdraw_type", kind,
                "is_open_withdraw_desc", c.getString("is_open_withdraw_desc"), "withdraw_desc", c.getString("withdraw_desc")));
    }

    /** The payout account withdrawals go to, as the app shows it, or null when none is set. */
    static String payoutAccount(Req req) {
        JSONObject c = conf(req);
        String type = c.getString("withdraw_type");
        if ("1".equals(type)) {
            JSONObject a = account(req, c.getString("courier_withdraw_type"));
            return a == null ? null : a.getString("account");
        }
        if ("3".equals(type)) {
            JSONObject a = account(req, "alipay_online");
            return a == null ? null : a.getString("account");
        }
        if ("4".equals(type)) {
            JSONObject b = data(req.state).bankCards.getJSONObject(req.courierId());
            return b == null ? null : b.getString("card_no");
        }
        return "2".equals(type) && "1".equals(req.courier.getString("bind_wx")) ? "微信零钱" : null;
    }

    static Reply withdrawConfig(Req req) {
        JSONObject c = conf(req);
        String account = payoutAccount(req);
        if (account == null) return Reply.fail(204, "您还未设置收款账户，请先设置");
        return Reply.ok(obj("account", account, "withdraw", money(balanceOf(req)), "withdraw_money", c.getString("withdraw_money"),
                "enable_switch", c.getIntValue("enable_switch"), "full_withdraw_fee", c.getString("full_withdraw_fee"),
                "part_withdraw_fee", c.getString("part_withdraw_fee")));
    }

    /** The fee for an amount under the team's fee mode (0 none, 1 fixed, 2 percent, 3 percent with a minimum). */
    static BigDecimal fee(Req req, BigDecimal amount) {
        JSONObject c = conf(req);
        BigDecimal setting = dec("1".equals(req.courier.getString("role")) ? c.getString("full_withdraw_fee") : c.getString("part_withdraw_fee"));
        switch (c.getIntValue("enable_switch")) {
            case 1: return setting;
            case 2: return amount.multiply(setting).divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
            case 3: {
                BigDecimal f = amount.multiply(dec(c.getString("calc_fee_rate"))).divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
                return f.max(dec(c.getString("calc_fee_min")));
            }
            default: return BigDecimal.ZERO;
        }
    }

    static Reply calcFee(Req req) {
        BigDecimal amount = dec(req.str("money"));
        if (amount == null) return Reply.refuse("金额错误");
        BigDecimal f = fee(req, amount);
        return Reply.ok(obj("fee_money", money(f), "actual_money", money(amount.subtract(f).max(BigDecimal.ZERO))));
    }

    /** Checks the amount as the team's rules say, then takes it off the balance as a waiting withdrawal. */
    static Reply withdrawCash(Req req) {
        JSONObject c = conf(req);
        if (!"1".equals(c.getString("enable_withdraw")) || "2".equals(c.getString("apply_withdraw_type"))) return Reply.refuse("团队未开启申请提现");
        String account = payoutAccount(req);
        if (account == null) return Reply.refuse("您还未设置收款账户，请先设置");
        BigDecimal amount = dec(req.str("money"));
        if (amount == null || amount.signum() <= 0) return Reply.refuse("请输入正确的提现金额");
        if (amount.compareTo(dec(c.getString("withdraw_money"))) < 0) return Reply.refuse("提现金额不满足起提金额");
        BigDecimal balance = balanceOf(req);
        if (amount.compareTo(balance) > 0) return Reply.refuse("提现金额超过可提现金额");
        BigDecimal f = fee(req, amount);
        if (amount.compareTo(f) <= 0) return Reply.refuse("提现金额需大于服务费");
        Data d = data(req.state);
        long now = State.now();
        BigDecimal after = balance.subtract(amount);
        req.courier.put("balance", money(after));
        d.withdrawals.add(obj("courier_id", req.courierId(), "account", account, "money", money(amount), "fee", money(f), "status", "1",
                "desc", "等待团队审核", "at", now, "create_time", State.time(now), "update_time", "0"));
        d.capitalLogs.add(obj("courier_id", req.courierId(), "type", "2", "title", "提现", "money", amount.negate().doubleValue(),
                "desc", "提现至" + account + (f.signum() > 0 ? "，服务费" + money(f) : ""), "at", now, "create_time", State.time(now)));
        return Reply.ok("申请成功", null);
    }

    // ---- face check (GET_FACE_AUTH_URL is AccountApi's; the Alipay app is a host: FaceLoginApi's check page passes it) ----

    static Reply checkFace(Req req) {
        String tel = req.state.faceLogins.get(req.str("register_id"));
        if (tel == null) return Reply.refuse("人脸认证已失效，请重新认证");
        return Reply.ok(obj("verify_success", req.courier.getString("tel").equals(tel) ? "1" : "0"));
    }

    /** The Alipay account of the courier's phone once a face check of that phone has passed; data "" before. */
    static Reply alipayAccount(Req req) {
        String tel = req.courier.getString("tel");
        if (!req.state.faceLogins.containsValue(tel)) return Reply.ok("");
        JSONObject auth = req.courier.getJSONObject("real_name_auth");
        return Reply.ok(obj("user_name", auth == null ? req.courier.getString("user_name") : auth.getString("real_name"), "alipay_account", tel));
    }

    // ---- payout accounts ----

    /** The SMS code of mess_type sent to the courier's phone matches (and is used up). */
    static boolean smsOk(Req req, String messType) {
        String key = req.courier.getString("tel") + "|" + messType;
        State.Code code = req.state.smsCodes.get(key);
        if (code == null || !code.matches(req.str("sms_code"))) return false;
        req.state.smsCodes.remove(key);
        return true;
    }

    /** account_type 1 WeChat, 2 Alipay, 3 bank: the set account, or empty fields when none is set. */
    static Reply accountConfig(Req req) {
        JSONObject a = account(req, req.str("account_type"));
        if (a == null) {
            return Reply.ok(obj("account_id", "", "account", "", "account_name", "", "bank_deposit", "", "account_photo", "",
                    "account_type", req.str("account_type")));
        }
        JSONObject v = (JSONObject) a.clone();
        v.remove("courier_id");
        return Reply.ok(v);
    }

    static Reply setConfig(Req req) {
        String type = req.str("account_type");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) return Reply.refuse("收款方式错误");
        if (req.str("account").isEmpty() || req.str("account_name").isEmpty()) return Reply.refuse("请将信息填写完整");
        if (!type.equals("3") && req.str("account_photo").isEmpty()) return Reply.refuse("请上传收款二维码");
        if (type.equals("3") && req.str("bank_deposit").isEmpty()) return Reply.refuse("请输入银行卡开户行名称");
        if (!smsOk(req, "12")) return Reply.refuse("短信验证码错误");
        Data d = data(req.state);
        JSONObject a = account(req, type);
        if (a == null) {
            a = obj("courier_id", req.courierId(), "account_id", String.valueOf(500 + d.accounts.size() + 1), "account_type", type);
            d.accounts.add(a);
        }
        a.put("account", req.str("account"));
        a.put("account_name", req.str("account_name"));
        a.put("bank_deposit", req.str("bank_deposit"));
        a.put("account_photo", req.str("account_photo"));
        return Reply.ok("设置成功", null);
    }

    static Reply bindAlipay(Req req) {
        if (req.str("account").isEmpty() || req.str("account_name").isEmpty()) return Reply.refuse("请将信息填写完整");
        if (!smsOk(req, "8")) return Reply.refuse("短信验证码错误");
        Data d = data(req.state);
        JSONObject a = account(req, "alipay_online");
        if (a == null) {
            a = obj("courier_id", req.courierId(), "account_id", String.valueOf(500 + d.accounts.size() + 1), "account_type", "alipay_online");
            d.accounts.add(a);
        }
        a.put("account", req.str("account"));
        a.put("account_name", req.str("account_name"));
        return Reply.ok("绑定成功", null);
    }

    static Reply bankInfo(Req req) {
        return Reply.ok(data(req.state).bankCards.getJSONObject(req.courierId()));
    }

    static final String[] BANK_FIELDS = {"account_name", "cert_type", "cert_no", "validite_start_time", "validite_end_time",
            "card_user_name", "card_no", "card_province", "card_city", "tel"};

    /** Binds the card (code 204 with the reason when refused, as the app reads it). */
    static Reply bindBank(Req req) {
        for (String f : BANK_FIELDS) if (req.str(f).isEmpty()) return Reply.fail(204, "请将信息填写完整");
        if (!req.str("account_name").equals(req.str("card_user_name"))) return Reply.fail(204, "银行卡户名和姓名不一致");
        if (!req.str("card_no").matches("\\d{16,19}")) return Reply.fail(204, "银行卡号错误");
        if (!smsOk(req, "12")) return Reply.fail(204, "短信验证码错误");
        JSONObject card = new JSONObject(true);
        for (String f : BANK_FIELDS) card.put(f, req.str(f));
        card.put("card_province_name", areaName(req.state.areas, req.str("card_province")));
        card.put("card_city_name", areaName(req.state.areas, req.str("card_city")));
        data(req.state).bankCards.put(req.courierId(), card);
        return Reply.ok("绑定成功", null);
    }

    static String areaName(JSONArray areas, String id) {
        for (JSONObject a : State.list(areas)) {
            if (id.equals(a.getString("id"))) return a.getString("name");
            String inner = areaName(a.getJSONArray("children"), id);
            if (!inner.isEmpty()) return inner;
        }
        return "";
    }

    // ---- ledger and history ----

    /** "yyyy-M-d HH:mm:ss" (the filter's format) in seconds, or -1 when empty or unreadable. */
    static long seconds(String s) {
        if (s.isEmpty()) return -1;
        try {
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss").parse(s).getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The ledger, newest first: delivered orders' fees, the seeded entries and withdrawals. Each row's balance is the
     * balance after it, counted back from the courier's balance now.
     */
    static List<JSONObject> ledger(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : req.state.ordersWhere(x -> req.courierId().equals(x.getString("courier_id"))
                && ("6".equals(x.getString("status")) || "10".equals(x.getString("status"))))) {
            long at = o.getLongValue("over_times");
            all.add(obj("type", "1", "title", "订单收入", "money", o.getDoubleValue("pay_fee"), "trade_no", o.getString("trade_no"),
                    "desc", "", "at", at, "create_time", State.time(at)));
        }
        for (JSONObject l : mine(data(req.state).capitalLogs, req)) {
            JSONObject v = (JSONObject) l.clone();
            v.remove("courier_id");
            all.add(v);
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("at"), a.getLongValue("at")));
        BigDecimal running = balanceOf(req);
        for (JSONObject row : all) {
            row.put("balance", money(running));
            running = running.subtract(BigDecimal.valueOf(row.getDoubleValue("money")));
        }
        return all;
    }

    static Reply capitalList(Req req) {
        int type = req.num("type", 0);
        long from = seconds(req.str("start_time"));
        long to = seconds(req.str("end_time"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ledger(req)) {
            long at = row.getLongValue("at");
            if (type != 0 && !String.valueOf(type).equals(row.getString("type"))) continue;
            if (from >= 0 && at < from || to >= 0 && at > to) continue;
            row.remove("at");
            // The ledger screen reads a two-digit year: its month headers are the first five characters.
            row.put("create_time", new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date(at * 1000)));
            rows.add(row);
        }
        JSONArray page = new JSONArray();
        page.addAll(State.page(rows, req.page(), PAGE));
        return Reply.ok(page);
    }

    static Reply withdrawList(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject w : mine(data(req.state).withdrawals, req)) rows.add(w);
        rows.sort((a, b) -> Long.compare(b.getLongValue("at"), a.getLongValue("at")));
        JSONArray page = new JSONArray();
        for (JSONObject w : State.page(rows, req.page(), PAGE)) {
            JSONObject v = obj("account", w.getString("account"), "money", w.getString("money"), "status", w.getString("status"),
                    "desc", w.getString("desc"), "create_time", w.getString("create_time"), "update_time", w.getString("update_time"));
            page.add(v);
        }
        return Reply.ok(page);
    }

    // ---- deposit and its payment ----

    /** Paid in less paid back. */
    static BigDecimal paidDeposit(Req req) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject l : mine(data(req.state).depositLogs, req)) {
            BigDecimal v = dec(l.getString("deposit"));
            sum = "2".equals(l.getString("type")) ? sum.subtract(v) : sum.add(v);
        }
        return sum;
    }

    static Reply deposit(Req req) {
        JSONObject c = conf(req);
        return Reply.ok(obj("paid_deposit", paidDeposit(req).intValue(), "open_deposit", c.getIntValue("open_deposit"),
                "deposit", c.getString("deposit"), "reject_reason", "",
                "deposit_refund_status", data(req.state).refundApplied.contains(req.courierId()) ? "1" : "0",
                "courier_deposit_refund_apply", c.getString("courier_deposit_refund_apply")));
    }

    static Reply refundApply(Req req) {
        Data d = data(req.state);
        if (!"1".equals(conf(req).getString("courier_deposit_refund_apply"))) return Reply.refuse("团队未开启保证金退回");
        if (paidDeposit(req).signum() <= 0) return Reply.refuse("未缴纳保证金");
        if (d.refundApplied.contains(req.courierId())) return Reply.refuse("退回申请审核中");
        d.refundApplied.add(req.courierId());
        return Reply.ok("申请已提交，等待团队审核", null);
    }

    static Reply depositLogs(Req req) {
        List<JSONObject> rows = mine(data(req.state).depositLogs, req);
        rows.sort((a, b) -> Long.compare(b.getLongValue("at"), a.getLongValue("at")));
        JSONArray out = new JSONArray();
        for (JSONObject l : rows) {
            out.add(obj("type", l.getString("type"), "type_desc", l.getString("type_desc"), "deposit", l.getString("deposit"),
                    "desc", l.getString("desc"), "create_time", l.getString("create_time")));
        }
        return Reply.ok(out);
    }

    /**
     * pay_type 1 WeChat, 2 Alipay: a new unpaid pay log for the deposit still due. WeChat pays through a QR code
     * (qr_pay_url), Alipay through the pay page (pay_url); the payment host never completes it by itself.
     */
    static Reply payUrl(Req req) {
        JSONObject c = conf(req);
        if (c.getIntValue("open_deposit") != 1) return Reply.refuse("无需缴纳保证金");
        BigDecimal due = dec(c.getString("deposit")).subtract(paidDeposit(req));
        if (due.signum() <= 0) return Reply.refuse("保证金已缴纳");
        String payType = req.str("pay_type");
        if (!payType.equals("1") && !payType.equals("2")) return Reply.refuse("支付方式错误");
        Data d = data(req.state);
        String logId = String.valueOf(80001 + d.payLogs.size());
        d.payLogs.add(obj("log_id", logId, "courier_id", req.courierId(), "pay_type", payType, "money", due.stripTrailingZeros().toPlainString(),
                "status", "-1"));
        String payPage = StubServer.baseUrl() + "/pay/deposit?log_id=" + logId;
        return Reply.ok(obj("log_id", logId, "pay_url", payType.equals("2") ? payPage : "",
                "qr_pay_url", payType.equals("1") ? payPage + "&pay_type=1" : ""));
    }

    /** status "-1" until the payment is confirmed, then "1". */
    static Reply payStatus(Req req) {
        for (JSONObject p : mine(data(req.state).payLogs, req)) {
            if (p.getString("log_id").equals(req.str("log_id"))) return Reply.ok(obj("status", p.getString("status")));
        }
        return Reply.refuse("支付记录不存在");
    }

    // ---- settlement log ----

    static Reply compensationLog(Req req) {
        List<JSONObject> rows = mine(State.list(data(req.state).seed.getJSONArray("compensation_logs")), req);
        String team = "";
        JSONObject t = req.state.team(req.courier.getString("team_id"));
        if (t != null) team = t.getString("team_name");
        JSONArray list = new JSONArray();
        for (JSONObject r : State.page(rows, req.page(), PAGE)) {
            JSONObject v = (JSONObject) r.clone();
            long end = State.now() - v.getLongValue("days_ago") * 86400;
            v.remove("days_ago");
            v.remove("courier_id");
            v.put("start_time", State.time(end - 7 * 86400));
            v.put("end_time", State.time(end));
            v.put("team_name", team);
            v.put("team_id", req.courier.getString("team_id"));
            v.put("user_name", req.courier.getString("user_name"));
            list.add(v);
        }
        return Reply.ok(obj("list", list));
    }

    // ---- partner ----

    static JSONObject partnerView(Req req) {
        String tel = data(req.state).partnerOf.getString(req.courierId());
        JSONObject p = tel == null ? null : State.find(data(req.state).seed.getJSONArray("partners"), "tel", tel);
        if (p == null) return obj("bind_status", "0");
        return obj("bind_status", "1", "account", p.getString("account"),
                "share_img", StubServer.baseUrl() + "/pic/poster/" + req.courierId() + "_" + tel + ".png");
    }

    static Reply partner(Req req) {
        return Reply.ok(partnerView(req));
    }

    static Reply bindPartner(Req req) {
        JSONObject p = State.find(data(req.state).seed.getJSONArray("partners"), "tel", req.str("tel"));
        if (p == null || !p.getString("password").equals(req.str("password"))) return Reply.refuse("合伙人账号或密码错误");
        data(req.state).partnerOf.put(req.courierId(), p.getString("tel"));
        return Reply.ok("绑定成功", partnerView(req));
    }

    static Reply unbindPartner(Req req) {
        if (data(req.state).partnerOf.remove(req.courierId()) == null) return Reply.refuse("未绑定合伙人");
        return Reply.ok("解除绑定成功", partnerView(req));
    }
}
