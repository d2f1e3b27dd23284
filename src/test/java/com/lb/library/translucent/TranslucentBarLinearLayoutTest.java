/*
 * Checks how TranslucentBarLinearLayout decides which system-window inset edges to keep. XML
 * attributes and setters switch status bar and navigation bar padding, and
 * computeSystemWindowInsets writes the kept edges into a Rect. fitSystemWindows zeroes the dropped
 * edges in place, and TranslucentPaddingPolicy hands each registered listener its own copy of the
 * dispatched insets.
 */
package com.lb.library.translucent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.view.R;

@RunWith(RobolectricTestRunner.class)
public class TranslucentBarLinearLayoutTest {

    /**
     * Insets.of takes left, top, right, bottom, so the distinct values 10, 20, 30 and 40 show
     * exactly which edges a result zeroed.
     */
    private final WindowInsets insets = new WindowInsets.Builder()
            .setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();

    @Test
    public void attributesChooseTheEdgesKept() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.statusBarPadding, "true")
                .addAttribute(R.attr.navigationBarPaddingLeft, "false")
                .build();
        TranslucentBarLinearLayout layout = new TranslucentBarLinearLayout(activity, attrs);

        Rect out = new Rect();
        layout.computeSystemWindowInsets(insets, out);
        // navigationBarPaddingLeft=false drops the left edge, so 10 becomes 0, while the status
        // bar edge 20 stays because statusBarPadding is true.
        assertEquals(new Rect(0, 20, 30, 40), out);

        // In right-to-left layout the same setting clears the right edge instead: (10, 20, 30, 40)
        // becomes (10, 20, 0, 40).
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Rect fitted = new Rect(10, 20, 30, 40);
        layout.fitSystemWindows(fitted);
        assertEquals(new Rect(10, 20, 0, 40), fitted);

        layout.setAllowNavigationBarPadding(false);
        layout.setAllowStatusBarPadding(false);
        // With both kinds of padding off every edge is dropped, and the reused Rect is overwritten
        // to all zeros.
        layout.computeSystemWindowInsets(insets, out);
        assertEquals(new Rect(0, 0, 0, 0), out);
    }

    @Test
    public void withoutAttributesOnlyTheStatusBarIsDropped() {
        TranslucentBarLinearLayout layout = new TranslucentBarLinearLayout(Robolectric.setupActivity(Activity.class), null);
        Rect out = new Rect();
        layout.computeSystemWindowInsets(insets, out);
        // Without attributes the status bar padding is off, so top 20 becomes 0, while the
        // navigation bar edges stay.
        assertEquals(new Rect(10, 0, 30, 40), out);
    }

    @Test
    public void eachListenerGetsItsOwnCopy() {
        TranslucentPaddingPolicy policy = new TranslucentPaddingPolicy();
        List<WindowInsets> received = new ArrayList<>();
        policy.listeners.add(received::add);
        policy.listeners.add(received::add);
        policy.dispatchInsets(insets);

        assertEquals(2, received.size());
        assertEquals(insets, received.get(0));
        // The copy is equal but not the same object, so the listener got a copy, and the next
        // check shows that the two listeners got distinct copies.
        assertNotSame(insets, received.get(0));
        assertNotSame(received.get(0), received.get(1));
    }
}
