/*
 * Five public switches, false until set, and three logging helpers that all end in one error-level
 * log call.
 */
package util;

import android.util.Log;

/**
 * Debug switches and the log helpers for caught exceptions.
 */
public class DebugConfig {

    public static boolean DEBUG;
    public static boolean debug;
    public static boolean enabled;
    public static boolean logEnabled;
    public static boolean testMode;

    public static void log(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void logError(String tag, Throwable e) {
        logException(tag, e);
    }

    public static void logException(String tag, Throwable e) {
        // Logs at error level whatever the switches say; a null message becomes the text "null",
        // but a null throwable fails at getMessage.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
