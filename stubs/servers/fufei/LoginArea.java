package fufei;

import java.security.SecureRandom;

/**
 * Part of the pay/login stand-in (FufeiServer).
 * The login calls (POST, form; every answer {"code","msg","data"}, data the user as check-login
 * gives it, see ClientArea.loginData; a refusal is code 400 with the reason in msg):
 * api/client/captcha (phone): makes a 6-digit code for the number and keeps it (the SMS is not
 * sent anywhere; a test reads it with FufeiServer.sentCaptcha).
 * api/client/login/phone (phone, captcha): the number's account, made at its first login, not a
 * member; the code is used up.
 * api/client/login/password (username, password): an account made with createUser(name, password).
 * api/client/login/weixin (code): the WeChat account of the auth code WeChat gave the app.
 * api/client/bind-phone (phone, captcha, jwt): binds the number to the signed-in user.
 * api/client/login/uverify, api/client/bind-phone/uverify (token): one-key login needs a token
 * from the phone carrier, which never comes here, so they are refused.
 */
class LoginArea implements FufeiServer.Area {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(FufeiServer server) {
        FufeiState state = server.state();
        server.route("POST", "api/client/captcha", r -> {
            String phone = r.param("phone");
            if (!phone.matches("1\\d{10}")) return refused("手机号码格式不正确");
            state.putCaptcha(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return FufeiServer.Reply.result(200, 200, "验证码已发送", null);
        });
        server.route("POST", "api/client/login/phone", r -> {
            if (!state.takeCaptcha(r.param("phone"), r.param("captcha"))) return refused("验证码错误");
            return loggedIn(state, state.phoneUser(r.param("phone")));
        });
        server.route("POST", "api/client/login/password", r -> {
            FufeiState.User user = state.passwordUser(r.param("username"), r.param("password"));
            return user == null ? refused("账号或密码错误") : loggedIn(state, user);
        });
        server.route("POST", "api/client/login/weixin", r -> {
            FufeiState.User user = state.weixinUser(r.param("code"));
            return user == null ? refused("微信授权已失效，请重新登录") : loggedIn(state, user);
        });
        server.route("POST", "api/client/bind-phone", r -> {
            FufeiState.User user = state.userOf(r.param("jwt"));
            if (user == null) return FufeiServer.Reply.result(403, 403, "登录已失效，请重新登录", null);
            if (!state.takeCaptcha(r.param("phone"), r.param("captcha"))) return refused("验证码错误");
            user.noticePhoneNo = r.param("phone");
            return loggedIn(state, user);
        });
        FufeiServer.Handler noCarrier = r -> refused("一键登录不可用：没有运营商网关");
        server.route("POST", "api/client/login/uverify", noCarrier);
        server.route("POST", "api/client/bind-phone/uverify", noCarrier);
    }

    private static FufeiServer.Reply loggedIn(FufeiState state, FufeiState.User user) {
        return FufeiServer.Reply.result(200, 200, "ok", ClientArea.loginData(state, user));
    }

    private static FufeiServer.Reply refused(String msg) {
        return FufeiServer.Reply.result(400, 400, msg, null);
    }
}
