package fufei;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the pay/login stand-in (FufeiServer).
 * The calls of the app start:
 * GET api/client/config: the served config (settings, custom data, plan catalogue "data").
 * GET api/client/check-login?jwt=…: 200 with the user the jwt names and a fresh jwt; HTTP 403
 * {"code":403,"data":null} when the jwt is missing, unknown or expired.
 */
class ClientArea implements FufeiServer.Area {

    @Override
    public void register(FufeiServer server) {
        FufeiState state = server.state();
        server.route("GET", "api/client/config", r -> new FufeiServer.Reply(200,
            "application/json; charset=utf-8", state.configJson().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.route("GET", "api/client/check-login", r -> {
            FufeiState.User user = state.userOf(r.param("jwt"));
            if (user == null) return FufeiServer.Reply.result(403, 403, "登录已失效，请重新登录", null);
            return FufeiServer.Reply.result(200, 200, "ok", loginData(state, user));
        });
    }

    /** The user as the login calls and check-login answer it, with a fresh 30-day jwt. */
    static Map<String, Object> loginData(FufeiState state, FufeiState.User user) {
        long now = System.currentTimeMillis();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jwt", state.issueJwt(user.id, 30L * 24 * 3600));
        data.put("user_id", user.id);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        data.put("source", user.source);
        data.put("notice_phone_no", user.noticePhoneNo);
        FufeiState.Vip vip = user.vip;
        boolean running = vip != null && vip.running(now);
        data.put("vip", running ? vip(vip, now) : null);
        data.put("historyVip", vip != null && !running ? vip(vip, now) : null);
        return data;
    }

    private static Map<String, Object> vip(FufeiState.Vip vip, long now) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", vip.running(now) ? 1 : 0);
        m.put("plan_id", vip.planId);
        m.put("now_date", f.format(new Date(now)));
        m.put("expired_at", vip.forever ? "2099-12-31 23:59:59" : f.format(new Date(vip.expiresAt)));
        m.put("viptype", vip.viptype);
        m.put("vipname", vip.vipname);
        m.put("forever", vip.forever ? 1 : 0);
        return m;
    }
}
