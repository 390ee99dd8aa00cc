/*
 * Logging facade in which every method has an empty body. Callers still build their argument
 * strings, but nothing is recorded.
 */
package com.galvovex.hegangCommon.util;

public class Logger {

    public static void info(String tag, String content) {
    }

    public static void error(String tag, String content) {
    }

    public static void error(String tag, String content, Throwable throwable) {
    }

    public static void debug(String tag,String content) {
    }

    public static void warn(String tag, String content) {
    }

    public static void verbose(String tag, String content) {
    }

    public static void warn(String tag, String content, Throwable throwable) {
    }
}
