package util;

import android.content.res.ColorStateList;

public class ColorMixUtil {

    /**
     * Text colours for a control: color while enabled, disabledColor while disabled.
     */
    public static ColorStateList blend(int color, int disabledColor) {
        // States match in order, so the disabled entry must precede the empty set, which matches
        // every state.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{disabledColor, color});
    }
}
