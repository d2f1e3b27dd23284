/*
 * Converts dp and sp values to whole pixels with the context's display metrics; dp2px is an alias
 * of dpToPx.
 */
package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels with the context's display metrics.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // The float result is truncated, not rounded: 10.5 dp at density 1.5 gives 15.75, so 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
