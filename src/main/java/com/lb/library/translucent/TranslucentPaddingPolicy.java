/*
 * Decides which sides of an inset Rect are kept, from five flags the owning layout sets directly.
 * It also relays WindowInsets to a list of listeners. applyPadding changes the Rect in place and
 * returns nothing.
 */
package com.lb.library.translucent;

import android.graphics.Rect;
import android.view.WindowInsets;

import insets.WindowInsetsListener;

import java.util.ArrayList;
import java.util.List;

public class TranslucentPaddingPolicy {
    boolean statusBarPadding = false;
    boolean navigationBarPadding = true;
    boolean navigationBarPaddingLeft = true;
    boolean navigationBarPaddingRight = true;
    boolean navigationBarPaddingBottom = true;
    final List<WindowInsetsListener> listeners = new ArrayList<>();

    void applyPadding(Rect insets, boolean isRtl) {
        if (!statusBarPadding) {
            insets.top = 0;
        }
        // The left flag follows layout direction. Under RTL it clears right instead, so insets of
        // (0, 24, 48, 0) with this flag off become (0, 24, 0, 0).
        if (!navigationBarPadding || !navigationBarPaddingLeft) {
            if (isRtl) {
                insets.right = 0;
            } else {
                insets.left = 0;
            }
        }
        if (!navigationBarPadding || !navigationBarPaddingRight) {
            if (isRtl) {
                insets.left = 0;
            } else {
                insets.right = 0;
            }
        }
        if (!navigationBarPadding || !navigationBarPaddingBottom) {
            insets.bottom = 0;
        }
    }

    public void dispatchInsets(WindowInsets insets) {
        for (WindowInsetsListener listener : listeners) {
            // Each listener is given its own copy, so no listener sees changes made by another.
            // Listeners run in list order.
            listener.onApplyInsets(new WindowInsets(insets));
        }
    }
}
