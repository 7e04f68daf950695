package fufei;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the pay/login stand-in (FufeiServer).
 * App update: GET api/soft/apk-update-v2?soft=… answers {"code":200,"data":null} until a test
 * publishes a version (FufeiServer.setApkUpdate), then data = {version_code, version_name, url,
 * content}; GET apk/<soft>-<version_name>.apk serves that file.
 */
class SoftArea implements FufeiServer.Area {

    @Override
    public void register(FufeiServer server) {
        FufeiState state = server.state();
        server.route("GET", "api/soft/apk-update-v2", r -> {
            FufeiState.ApkUpdate update = state.apkUpdate();
            if (update == null) return FufeiServer.Reply.result(200, 200, "已是最新版本", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version_code", update.versionCode);
            data.put("version_name", update.versionName);
            data.put("url", "https://api.example/apk/" + r.param("soft") + "-" + update.versionName + ".apk");
            data.put("content", update.content);
            return FufeiServer.Reply.result(200, 200, "ok", data);
        });
        server.route("GET", "apk/*", r -> {
            FufeiState.ApkUpdate update = state.apkUpdate();
            if (update == null || !r.path.endsWith("-" + update.versionName + ".apk")) {
                return FufeiServer.Reply.result(404, 404, "no such file", null);
            }
            return new FufeiServer.Reply(200, "application/vnd.android.package-archive", update.apk);
        });
    }
}
