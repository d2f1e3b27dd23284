package util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds plain shape drawables for backgrounds.
 */
public class MeasureUtils {

    /**
     * A rectangle filled with color whose corners have the given radius in pixels.
     */
    public static Drawable createRoundedBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
