package fufei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the pay/login stand-in (FufeiServer).
 * The pay calls, a billing service: it creates orders for the user the jwt names, of a plan of the
 * served catalogue, and answers every order unpaid. The pay channels (WeChat Pay, Alipay, bank
 * card) are other apps that never report here; only a test's FufeiServer.markPaid sets an order
 * paid (and makes its user a member).
 * POST api/pay/sdk-order plan_id, type (0 WeChat, 1 Alipay): {order_id, appid, partnerid,
 *   prepayid, package, noncestr, timestamp, sign} for WeChat, {order_id, order_str} for Alipay.
 * POST api/pay/h5 plan_id, agency: {order_id, url}, url the order's pay page (GET api/pay/page).
 * POST api/pay/alipay-sign plan_id, is_trial: a subscription order, {order_id, sign_url}.
 * GET api/pay/check-order order_id: {order_id, status} 1 paid, 0 not; each check is counted.
 * POST api/pay/success order_id, type: the app's report, kept on the order.
 * GET api/pay/subscriptions: the user's paid, running subscription orders; POST
 *   api/pay/subscriptions/cancel ends them.
 * POST api/pay/bank plan_id, realname, id_number (18 characters), bank_code, is_trial: {id};
 *   GET api/pay/bank/check cache_id: code 200 when paid, 201 while not.
 * Without a valid jwt every call answers HTTP 403 {"code":403}; an unknown plan or order 404.
 */
class PayArea implements FufeiServer.Area {

    private static final Pattern PLAN = Pattern.compile("\\{[^{}]*?\"id\"\\s*:\\s*(\\d+)\\s*,[^{}]*\\}");

    @Override
    public void register(FufeiServer server) {
        FufeiState state = server.state();
        server.route("POST", "api/pay/sdk-order", r -> order(state, r, "1".equals(r.param("type")) ? "alipay" : "wechat"));
        server.route("POST", "api/pay/h5", r -> order(state, r, "1".equals(r.param("agency")) ? "alipay_h5" : "wechat_h5"));
        server.route("POST", "api/pay/alipay-sign", r -> order(state, r, "alipay_sign"));
        server.route("POST", "api/pay/bank", r -> {
            if (r.param("id_number").length() != 18 || r.param("realname").isEmpty()) {
                return FufeiServer.Reply.result(200, 400, "姓名或身份证号有误", null);
            }
            return order(state, r, "bank");
        });
        server.route("GET", "api/pay/page", r -> new FufeiServer.Reply(200, "text/html; charset=utf-8",
            ("<html><body>订单 " + r.param("order_id") + " 等待支付</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.route("GET", "api/pay/check-order", r -> withOrder(state, r, r.param("order_id"), o -> {
            o.put("checks", (Integer) o.get("checks") + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_id", o.get("id"));
            data.put("status", o.get("status"));
            return FufeiServer.Reply.result(200, 200, "ok", data);
        }));
        server.route("GET", "api/pay/bank/check", r -> withOrder(state, r, r.param("cache_id"), o -> {
            o.put("checks", (Integer) o.get("checks") + 1);
            return (Integer) o.get("status") == 1 ? FufeiServer.Reply.result(200, 200, "ok", null)
                : FufeiServer.Reply.result(200, 201, "未支付", null);
        }));
        server.route("POST", "api/pay/success", r -> withOrder(state, r, r.param("order_id"), o -> {
            o.put("reported", true);
            return FufeiServer.Reply.result(200, 200, "ok", null);
        }));
        server.route("GET", "api/pay/subscriptions", r -> withUser(state, r, user -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : state.orders.values()) {
                if (user.id.equals(o.get("user")) && running(o)) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("order_id", o.get("id"));
                    s.put("plan_id", o.get("plan_id"));
                    list.add(s);
                }
            }
            return FufeiServer.Reply.result(200, 200, "ok", list);
        }));
        server.route("POST", "api/pay/subscriptions/cancel", r -> withUser(state, r, user -> {
            for (Map<String, Object> o : state.orders.values()) {
                if (user.id.equals(o.get("user")) && running(o)) o.put("cancelled", true);
            }
            return FufeiServer.Reply.result(200, 200, "ok", null);
        }));
    }

    private interface UserAction {
        FufeiServer.Reply run(FufeiState.User user);
    }

    private interface OrderAction {
        FufeiServer.Reply run(Map<String, Object> order);
    }

    private static FufeiServer.Reply withUser(FufeiState state, FufeiServer.Request r, UserAction action) {
        FufeiState.User user = state.userOf(r.param("jwt"));
        if (user == null) return FufeiServer.Reply.result(403, 403, "登录已失效，请重新登录", null);
        synchronized (state) {
            return action.run(user);
        }
    }

    private static FufeiServer.Reply withOrder(FufeiState state, FufeiServer.Request r, String id, OrderAction action) {
        return withUser(state, r, user -> {
            Map<String, Object> o = state.orders.get(id);
            if (o == null || !user.id.equals(o.get("user"))) return FufeiServer.Reply.result(404, 404, "订单不存在", null);
            return action.run(o);
        });
    }

    private static boolean running(Map<String, Object> o) {
        return Boolean.TRUE.equals(o.get("subscription")) && (Integer) o.get("status") == 1 && !Boolean.TRUE.equals(o.get("cancelled"));
    }

    /** Creates an unpaid order of the plan for the jwt's user and answers what the channel needs. */
    private static FufeiServer.Reply order(FufeiState state, FufeiServer.Request r, String channel) {
        String plan = plan(state.configJson(), r.param("plan_id"));
        if (plan == null) return FufeiServer.Reply.result(404, 404, "商品不存在", null);
        return withUser(state, r, user -> {
            String id = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("seq", state.orders.size());
            o.put("user", user.id);
            o.put("plan_id", r.param("plan_id"));
            o.put("channel", channel);
            o.put("subscription", channel.equals("alipay_sign") || num(plan, "first_month_price") > 0
                || num(plan, "trial_days") > 0 || num(plan, "trial_hours") > 0);
            o.put("status", 0);
            o.put("checks", 0);
            o.put("reported", false);
            state.orders.put(id, o);
            Map<String, Object> data = new LinkedHashMap<>();
            if (channel.equals("bank")) {
                data.put("id", id);
                return FufeiServer.Reply.result(200, 200, "ok", data);
            }
            data.put("order_id", id);
            String page = "https://api.example/api/pay/page?order_id=" + id;
            switch (channel) {
                case "wechat":
                    data.put("appid", "wx_countai_appid");
                    data.put("partnerid", "1900000000");
                    data.put("prepayid", "wx" + id);
                    data.put("package", "Sign=WXPay");
                    data.put("noncestr", id.substring(1, 9));
                    data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // The sign is only the hex of the id's hash code, not a WeChat Pay signature
                    // over the other fields, so WeChat Pay would not accept these values.
                    data.put("sign", Integer.toHexString(id.hashCode()));
                    break;
                case "alipay":
                    // A real Alipay order string carries the whole signed request (app_id,
                    // biz_content, sign and more); this one holds only out_trade_no, so the Alipay
                    // SDK cannot start a payment with it.
                    data.put("order_str", "out_trade_no=" + id);
                    break;
                case "alipay_sign":
                    data.put("sign_url", page);
                    break;
                default:
                    data.put("url", page);
            }
            return FufeiServer.Reply.result(200, 200, "ok", data);
        });
    }

    /** The catalogue entry (a flat JSON object of the config's "data") with that id, or null. */
    private static String plan(String config, String id) {
        Matcher m = PLAN.matcher(config);
        while (m.find()) {
            if (m.group(1).equals(id)) return m.group();
        }
        return null;
    }

    private static int num(String plan, String field) {
        Matcher m = Pattern.compile("\"" + field + "\"\\s*:\\s*(\\d+)").matcher(plan);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
