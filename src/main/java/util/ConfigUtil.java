package util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Reads orientation, layout direction and screen width from a configuration.
 */
public class ConfigUtil {

    public static boolean isLandscape(Configuration config) {
        // Square and undefined orientations count as not landscape.
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Context context) {
        return isLandscape(context.getResources().getConfiguration());
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The current screen width in pixels times the given fraction.
     */
    public static int getScaledWidth(Context context, float fraction) {
        // Truncated toward zero: 1080 px times 0.85 gives 918.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * fraction);
    }

    /**
     * The screen width of the given configuration in pixels times the given fraction.
     */
    public static int getScaledWidthForConfig(Context context, Configuration config, float fraction) {
        // Uses the given configuration's width rather than the current metrics: 360 dp at density
        // 3 is 1080 px, times 0.5 gives 540.
        return (int) (DensityUtils.dpToPx(context, config.screenWidthDp) * fraction);
    }
}
