package fufei;

import java.util.LinkedHashMap;

/**
 * Part of the pay/login stand-in (FufeiServer).
 * The account calls of the user info screens:
 * GET api/client/logout?jwt=…: ends that session; 200 also when it had already ended.
 * POST api/client/logoff (jwt): deletes the account the session names and ends the session; 403
 * when the jwt names nobody.
 */
class AccountArea implements FufeiServer.Area {

    @Override
    public void register(FufeiServer server) {
        FufeiState state = server.state();
        server.route("GET", "api/client/logout", r -> {
            state.endSession(r.param("jwt"));
            return FufeiServer.Reply.result(200, 200, "ok", new LinkedHashMap<>());
        });
        server.route("POST", "api/client/logoff", r -> {
            FufeiState.User user = state.userOf(r.param("jwt"));
            if (user == null) return FufeiServer.Reply.result(403, 403, "登录已失效，请重新登录", new LinkedHashMap<>());
            state.deleteUser(user.id);
            state.endSession(r.param("jwt"));
            return FufeiServer.Reply.result(200, 200, "ok", new LinkedHashMap<>());
        });
    }
}
