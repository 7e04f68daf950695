package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for U-Verify's result (com.umeng.umsdk:uverify), not served here: the JSON the
 * listeners receive, {"code", "msg", "token"}.
 */
public class UMTokenRet {
    private String code = "";
    private String msg = "";
    private String token = "";

    public static UMTokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            UMTokenRet ret = new UMTokenRet();
            ret.code = o.optString("code");
            ret.msg = o.optString("msg");
            ret.token = o.optString("token");
            return ret;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String toJson(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
