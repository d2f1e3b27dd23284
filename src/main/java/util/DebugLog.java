package util;

import android.util.Log;

/**
 * The gift wall's debug switch, set from its config, and its log helpers.
 */
public class DebugLog {

    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        // Reads the same switch as isEnabled.
        return enabled;
    }

    /**
     * Logs a caught exception when debug output is on.
     */
    public static void log(String tag, Throwable e) {
        if (enabled) {
            // Warning level, unlike logError.
            Log.w(tag, e);
        }
    }

    /**
     * Logs a caught exception as an error, whatever the switch.
     */
    public static void logError(String tag, Throwable e) {
        // Always logged, at error level, through DebugConfig.
        DebugConfig.logException(tag, e);
    }
}
