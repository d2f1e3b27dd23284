/*
 * Small view helpers: posting to the view's message queue, setting backgrounds, toggling
 * visibility and reading the layout direction.
 */
package util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtil {

    public static void post(View view, Runnable action) {
        view.post(action);
    }

    public static void setViewBackground(View view, Drawable background) {
        setBackground(view, background);
    }

    /**
     * Shows the view when visible is true, else makes it gone.
     */
    public static void setViewGone(View view, boolean visible) {
        // False gives GONE, not INVISIBLE, so the view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static boolean isLayoutRtl(View view) {
        // Reads the view's own resolved direction, not the context configuration that
        // ColorResUtil.isLayoutRtl reads.
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
