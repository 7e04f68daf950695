package com.calrorio.base.http.main;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * HTTP settings of the app, set once at start (MyApplication.initConfig): statics, so Kotlin can
 * both assign the fields and call the getters.
 */
public class ApiConfig {
    /** Field names of the result code and message in every answer (see BaseResponse). */
    public static final String CODE_NAME = "code";
    public static final String MESSAGE_NAME = "msg";

    public static String log_path = "";
    public static String HTTP_TAG = "HTTP";
    public static boolean printHttpLog = false;
    /** Added to the OkHttp client before the base interceptors. */
    public static List<Interceptor> interceptorList = new ArrayList<>();

    /**
     * Plain getters so Java callers read the same statics the start-up code assigns.
     */
    public static String getHTTP_TAG() {
        return HTTP_TAG;
    }

    public static boolean isPrintHttpLog() {
        return printHttpLog;
    }
}
