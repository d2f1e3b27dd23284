package util;

import android.content.Context;

import java.util.Locale;

public class ColorResUtil {

    /**
     * True when the context's locale is set to mainland China.
     */
    public static boolean isCnEnvironment(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isLayoutRtl(Context context) {
        return ConfigUtil.isRtl(context);
    }
}
