/*
 * Takes a background drawable and four insets, and reports whether it is enabled.
 */
package app.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowListener {

    void setBackground(Drawable background);

    void setInsets(int left, int top, int right, int bottom);

    boolean isEnabled();
}
