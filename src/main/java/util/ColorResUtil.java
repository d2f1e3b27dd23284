package util;

import android.content.Context;

public class ColorResUtil {

    public static boolean isLayoutRtl(Context context) {
        return ConfigUtil.isRtl(context);
    }
}
