package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class ColorResUtil {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * True when the context's locale is set to mainland China.
     */
    public static boolean isCnEnvironment(Context context) {
        // Configuration.locale, not getLocales(), which needs API 24.
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the country counts, ignoring case: zh-TW gives false, en-CN true.
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isLayoutRtl(Context context) {
        // Same as ConfigUtil.isRtl.
        return ConfigUtil.isRtl(context);
    }
}
