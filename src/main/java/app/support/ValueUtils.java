package app.support;

import android.text.TextUtils;

public class ValueUtils {

    /**
     * True for a non-empty text.
     */
    public static boolean isUsable(String value) {
        // Null and "" are unusable; a text of only spaces is usable.
        return !TextUtils.isEmpty(value);
    }
}
