// Stand-in for the station's backend server, not the real service: cash balance, SMS credit,
// recharges and training videos.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Mine routes: agent/agent_balance and agent/agent_sms_balance (history of the cash balance and
 * of the SMS credit by month), agent/recharge_info and agent/sms_recharge_info (recharge options),
 * agent/pay_info (an unpaid pay order as the order string of the payment SDK),
 * agent/sms_recharge_balance (an SMS package paid from the cash balance) and agent/xuetang_url
 * (training videos). Money moves only through {@link StationData#addLedger} and
 * {@link StationData#addSms}; pay orders stay unpaid.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(StationServer s, StationData d) {
        s.route("agent/agent_balance", req -> history(req, d, StationData.LEDGER_CASH));
        s.route("agent/agent_sms_balance", req -> history(req, d, StationData.LEDGER_SMS));
        s.route("agent/recharge_info", req -> options(req.account(), d, d.settings.rechargeOptions, false));
        s.route("agent/sms_recharge_info", req -> options(req.account(), d, d.settings.smsOptions, true));
        s.route("agent/pay_info", req -> payInfo(req, d));
        s.route("agent/sms_recharge_balance", req -> smsFromBalance(req, d));
        s.route("agent/xuetang_url", req -> videos(s, d));
    }

    /**
     * AccountBalanceBean {auid, balance, intro, page, sms_balance, list:[{price, date, title}]}: one
     * page of the cash (or SMS) ledger of month "yyyy-MM" ("" = every month), newest first. A page
     * past the end has an empty list.
     */
    private static Object history(ApiRequest req, StationData d, String kind) throws ApiException {
        StationData.Account a = req.account();
        String month = req.param("month");
        if (!month.isEmpty() && !month.matches("\\d{4}-(0[1-9]|1[0-2])")) {
            throw new ApiException(StationServer.CODE_ERROR, "月份格式错误");
        }
        int page = req.page();
        List<StationData.LedgerEntry> rows = new ArrayList<>();
        for (StationData.LedgerEntry e : d.ledgerOf(a.auid, kind)) {
            if (month.isEmpty() || d.formatTime(e.time).startsWith(month + "-")) {
                rows.add(0, e);
            }
        }
        JSONArray list = new JSONArray();
        for (StationData.LedgerEntry e : StationServer.page(rows, page)) {
            JSONObject o = new JSONObject(true);
            String sign = e.amount > 0 ? "+" : "";
            o.put("price", StationData.LEDGER_CASH.equals(kind)
                    ? sign + StationData.formatCents(e.amount) : sign + e.amount + "条");
            o.put("date", d.formatTime(e.time));
            o.put("title", e.title);
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("auid", a.auid);
        data.put("balance", a.balanceText());
        data.put("intro", StationData.LEDGER_CASH.equals(kind) ? cashIntro(d) : smsIntro(d));
        data.put("page", String.valueOf(page));
        data.put("sms_balance", String.valueOf(a.smsAmount));
        data.put("list", list);
        return StationServer.ok(data, "获取成功");
    }

    /** RechargeBean list {price (yuan), point, intro, balance (cash balance, yuan)}. */
    private static Object options(StationData.Account a, StationData d, List<StationData.RechargeOption> options,
                                  boolean sms) {
        JSONArray list = new JSONArray();
        for (StationData.RechargeOption opt : options) {
            JSONObject o = new JSONObject(true);
            o.put("price", yuan(opt.priceCents));
            if (sms) {
                o.put("point", String.valueOf(opt.points));
                o.put("intro", opt.points + "条短信，约" + perMessage(opt) + "元/条");
            } else {
                o.put("point", StationData.formatCents(opt.points));
                o.put("intro", "到账" + StationData.formatCents(opt.points) + "元");
            }
            o.put("balance", a.balanceCents / 100.0);
            list.add(o);
        }
        return StationServer.ok(list, "获取成功");
    }

    /**
     * price + type ("balance_recharge": an option's price, offering its points, or any other amount
     * up to the limit, offering itself; "sms_recharge": an SMS package's price) → an unpaid
     * {@link StationData.PayOrder}; data is its signed order string for the payment SDK.
     */
    private static Object payInfo(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        String type = req.param("type");
        long cents = cents(req.param("price"));
        StationData.PayOrder order;
        if (StationData.PAY_BALANCE.equals(type)) {
            if (cents > d.settings.maxRechargeCents) {
                throw new ApiException(StationServer.CODE_ERROR,
                        "单笔充值不能超过" + yuan(d.settings.maxRechargeCents) + "元");
            }
            long credit = cents;
            for (StationData.RechargeOption opt : d.settings.rechargeOptions) {
                if (opt.priceCents == cents) {
                    credit = opt.points;
                }
            }
            order = d.addPayOrder(a, type, cents, "余额充值" + StationData.formatCents(credit) + "元");
        } else if (StationData.PAY_SMS.equals(type)) {
            StationData.RechargeOption opt = smsOption(d, cents);
            order = d.addPayOrder(a, type, cents, "短信充值" + opt.points + "条");
        } else {
            throw new ApiException(StationServer.CODE_ERROR, "充值类型错误");
        }
        return StationServer.ok(orderString(d, order), "获取成功");
    }

    /** price of an SMS package, paid from the cash balance; refused when the balance is short. */
    private static Object smsFromBalance(ApiRequest req, StationData d) throws ApiException {
        StationData.Account a = req.account();
        StationData.RechargeOption opt = smsOption(d, cents(req.param("price")));
        if (a.balanceCents < opt.priceCents) {
            throw new ApiException(StationServer.CODE_ERROR, "账户余额不足，当前余额" + a.balanceText() + "元");
        }
        d.addLedger(a, StationData.LEDGER_CASH, -opt.priceCents, "购买短信" + opt.points + "条");
        d.addLedger(a, StationData.LEDGER_SMS, opt.points, "余额购买短信 " + StationData.formatCents(opt.priceCents) + "元");
        JSONObject data = new JSONObject(true);
        data.put("balance", a.balanceText());
        data.put("sms_amount", String.valueOf(a.smsAmount));
        return StationServer.ok(data, "充值成功");
    }

    /** VideoBean list {name, pic, video} with URLs resolved against the server's base URL. */
    private static Object videos(StationServer s, StationData d) {
        JSONArray list = new JSONArray();
        for (StationData.Video v : d.settings.schoolVideos) {
            JSONObject o = new JSONObject(true);
            o.put("name", v.name);
            o.put("pic", s.resolve(v.pic));
            o.put("video", s.resolve(v.video));
            list.add(o);
        }
        return StationServer.ok(list, "获取成功");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The payment SDK's order string: the sorted request parameters, each value URL-encoded,
     * followed by a sign, the MD5 of the unencoded "k=v&amp;..." text.
     */
    static String orderString(StationData d, StationData.PayOrder order) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", order.outTradeNo);
        biz.put("total_amount", StationData.formatCents(order.cents));
        biz.put("subject", order.subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("timeout_express", "30m");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", d.settings.alipayAppId);
        params.put("biz_content", biz.toJSONString());
        params.put("charset", "utf-8");
        params.put("format", "JSON");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "MD5");
        params.put("timestamp", d.formatTime(order.createdAt));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (plain.length() > 0) {
                plain.append('&');
                encoded.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return encoded + "&sign=" + StationData.md5(plain.toString());
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS package of this price, or an error. */
    private static StationData.RechargeOption smsOption(StationData d, long cents) throws ApiException {
        for (StationData.RechargeOption opt : d.settings.smsOptions) {
            if (opt.priceCents == cents) {
                return opt;
            }
        }
        throw new ApiException(StationServer.CODE_ERROR, "请选择短信套餐");
    }

    /** A positive yuan amount with at most 2 decimals, in fen. */
    static long cents(String price) throws ApiException {
        if (price.isEmpty()) {
            throw new ApiException(StationServer.CODE_ERROR, "请选择充值金额");
        }
        return StationData.parseCents(price, false, Long.MAX_VALUE, "充值金额不正确");
    }

    /** Fen as short yuan text: 5000 → "50", 1250 → "12.5". */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    private static String perMessage(StationData.RechargeOption opt) {
        if (opt.points <= 0) {
            return yuan(opt.priceCents);
        }
        return BigDecimal.valueOf(opt.priceCents, 2)
                .divide(BigDecimal.valueOf(opt.points), 3, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** Recharge rules shown over the cash history. */
    private static String cashIntro(StationData d) {
        return "余额可通过支付宝充值，单笔最多" + yuan(d.settings.maxRechargeCents) + "元；余额可用于购买短信套餐。";
    }

    /** Charging rules shown over the SMS history. */
    private static String smsIntro(StationData d) {
        StringBuilder sb = new StringBuilder("每发送一条取件短信扣除1条短信余额。套餐：");
        List<StationData.RechargeOption> options = d.settings.smsOptions;
        for (int i = 0; i < options.size(); i++) {
            StationData.RechargeOption opt = options.get(i);
            sb.append(i == 0 ? "" : "、").append(yuan(opt.priceCents)).append("元").append(opt.points).append("条");
        }
        return sb.append("。").toString();
    }
}
