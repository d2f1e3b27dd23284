package util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds plain shape drawables for backgrounds.
 */
public class MeasureUtils {

    /**
     * A rectangle filled with color whose corners have the given radius in pixels.
     */
    public static Drawable createRoundedBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A rectangle of normalColor that turns pressedColor while pressed.
     */
    public static Drawable createFilledRectDrawable(int normalColor, int pressedColor) {
        // Radius 0 gives square corners.
        return createPressable(normalColor, pressedColor, 0);
    }

    /**
     * Like createFilledRectDrawable, with slightly rounded corners.
     */
    public static Drawable createRoundRectDrawable(int normalColor, int pressedColor) {
        // 4 pixels, not dp, so the rounding shrinks on dense screens.
        return createPressable(normalColor, pressedColor, 4);
    }

    private static Drawable createPressable(int normalColor, int pressedColor, int radius) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed must be added first: the empty set matches every state and the first match wins.
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRoundedBackground(radius, pressedColor));
        drawable.addState(new int[0], createRoundedBackground(radius, normalColor));
        return drawable;
    }

    /**
     * A fillColor rectangle with a one pixel strokeColor outline and corners of the given radius.
     */
    public static Drawable createStrokedRoundRectDrawable(int fillColor, int strokeColor, int radius) {
        // The cast holds as createRoundedBackground always returns a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) createRoundedBackground(radius, fillColor);
        // One pixel wide whatever the density.
        drawable.setStroke(1, strokeColor);
        return drawable;
    }
}
