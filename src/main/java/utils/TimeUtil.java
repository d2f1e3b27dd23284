package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats epoch milliseconds with the pattern, or with "yyyy-MM-dd HH:mm:ss" when it is null.
     */
    public static String format(long timeMillis, String pattern) {
        // Locale.US keeps the digits ASCII; the default time zone applies. A new formatter per
        // call means no instance is shared between threads.
        return new SimpleDateFormat(pattern != null ? pattern : "yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }
}
