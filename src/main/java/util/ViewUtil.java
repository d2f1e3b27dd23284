package util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtil {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
