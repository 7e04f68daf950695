/*
 * Sets up XLog and provides static logging calls that all use the HTTP tag from ApiConfig.
 * initXLog configures the level, the formatters and an Android logcat printer. The info and error
 * overloads then route through XLog, and info(any) first serializes its argument with JsonUtils.
 */
package com.calrorio.base.tools.utils

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.formatter.border.DefaultBorderFormatter
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter
import com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter
import com.elvishew.xlog.formatter.message.xml.DefaultXmlFormatter
import com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter
import com.elvishew.xlog.formatter.thread.DefaultThreadFormatter
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.calrorio.base.http.main.ApiConfig

/**
 * Alias for the Logs object, so logger.error(e) is the same call as Logs.error(e).
 */
var logger = Logs

object Logs {

    fun initXLog() {
        val config = LogConfiguration.Builder()
            .logLevel(
                if (ApiConfig.isPrintHttpLog()) {
                    // Logging is all or nothing: every level prints when ApiConfig enables HTTP
                    // logging, and none prints otherwise.
                    LogLevel.ALL
                } else {
                    LogLevel.NONE
                }
            ) //LOG级别 // 指定日志级别，低于该级别的日志将不会被打印
            .tag(ApiConfig.getHTTP_TAG())
            .jsonFormatter(DefaultJsonFormatter())// 设置 JSON 格式化器
            .xmlFormatter(DefaultXmlFormatter())// 设置 XML 格式化器
            .throwableFormatter(DefaultThrowableFormatter()) // 设置 Throwable 格式化器
            .threadFormatter(DefaultThreadFormatter()) // 设置线程信息格式化器
            .stackTraceFormatter(DefaultStackTraceFormatter()) // 设置堆栈信息格式化器
            .borderFormatter(DefaultBorderFormatter()) // 设置边框格式化器
            .build()

        val androidPrinter: Printer = AndroidPrinter(true) // 通过 android.util.Log 打印日志的打印器

        XLog.init(config, androidPrinter)
    }

    @JvmStatic
    fun info(message: String? = "null") {
        XLog.tag(ApiConfig.getHTTP_TAG()).i(message)
    }

    @JvmStatic
    fun info(any: Any?) {
        // A failed serialization makes JsonUtils.toJson return an empty string, so an empty
        // message is logged instead of an exception.
        XLog.tag(ApiConfig.getHTTP_TAG()).i(JsonUtils.toJson(any))
    }

    @JvmStatic
    fun error(message: String? = "null") {
        XLog.tag(ApiConfig.getHTTP_TAG()).e(message)
    }

    @JvmStatic
    fun error(tr: Throwable? = Throwable()) {
        // The default is a new Throwable created at the call, so calling with no argument logs the
        // caller's stack trace.
        XLog.tag(ApiConfig.getHTTP_TAG()).e(tr)
    }

    @JvmStatic
    fun error(message: String? = "null", tr: Throwable? = Throwable()) {
        XLog.tag(ApiConfig.getHTTP_TAG()).e(message, tr)
    }
}
