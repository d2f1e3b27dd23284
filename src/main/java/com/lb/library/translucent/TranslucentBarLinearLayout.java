/*
 * A LinearLayout that lets system-window insets through only on the sides its
 * TranslucentPaddingPolicy allows. The flags are read from XML attributes at construction and can
 * later be changed by the setters. Both inset paths, the older fitSystemWindows and
 * computeSystemWindowInsets, zero the disabled sides of the inset Rect in place, with left and
 * right swapped for right-to-left layouts. onApplyWindowInsets first hands a copy of the insets to
 * the policy's listeners, then continues with normal handling.
 */
package com.lb.library.translucent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import com.lb.library.configuration.ConfigurationLinearLayout;

import util.TranslucentStyleable;
import util.ViewUtil;

public class TranslucentBarLinearLayout extends ConfigurationLinearLayout {

    private final TranslucentPaddingPolicy padding = new TranslucentPaddingPolicy();

    public TranslucentBarLinearLayout(Context context, AttributeSet attrs) {
        // Passing 0 means no default style attribute is looked up.
        this(context, attrs, 0);
    }

    public TranslucentBarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout built in code with null attrs keeps the policy defaults: status bar padding
        // off, all navigation bar sides on.
        if (attrs != null) {
            // Each read falls back to the policy's current value, so an attribute missing from XML
            // leaves that default unchanged.
            final TypedArray t = context.obtainStyledAttributes(attrs, TranslucentStyleable.TranslucentBarLinearLayout, defStyleAttr, 0);
            padding.statusBarPadding = t.getBoolean(TranslucentStyleable.StatusBarPadding, padding.statusBarPadding);
            padding.navigationBarPadding = t.getBoolean(TranslucentStyleable.NavigationBarPadding, padding.navigationBarPadding);
            padding.navigationBarPaddingLeft = t.getBoolean(TranslucentStyleable.NavigationBarPaddingLeft, padding.navigationBarPaddingLeft);
            padding.navigationBarPaddingRight = t.getBoolean(TranslucentStyleable.NavigationBarPaddingRight, padding.navigationBarPaddingRight);
            padding.navigationBarPaddingBottom = t.getBoolean(TranslucentStyleable.NavigationBarPaddingBottom, padding.navigationBarPaddingBottom);
            t.recycle();
        }

    }

    @Override
    public WindowInsets computeSystemWindowInsets(WindowInsets insets, Rect outLocalInsets) {
        // super fills outLocalInsets first. The policy then zeroes the disabled sides of that
        // Rect, while the returned WindowInsets is passed back untouched.
        WindowInsets windowInsets = super.computeSystemWindowInsets(insets, outLocalInsets);
        padding.applyPadding(outLocalInsets, ViewUtil.isLayoutRtl(this));
        return windowInsets;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The Rect is trimmed before super, so the framework pads with the trimmed values. For
        // example, with status bar padding off, a top inset of 24 becomes 0.
        padding.applyPadding(insets, ViewUtil.isLayoutRtl(this));
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        padding.dispatchInsets(insets);
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Master switch. When false, left, right and bottom are all zeroed whatever their own flags
     * say. Setters only change flags, which are read at the next inset pass.
     */
    public void setAllowNavigationBarPadding(boolean allowPadding) {
        padding.navigationBarPadding = allowPadding;
    }

    public void setAllowNavigationBarPaddingBottom(boolean allowPadding) {
        padding.navigationBarPaddingBottom = allowPadding;
    }

    public void setAllowNavigationBarPaddingLeft(boolean allowPadding) {
        padding.navigationBarPaddingLeft = allowPadding;
    }

    public void setAllowNavigationBarPaddingRight(boolean allowPadding) {
        padding.navigationBarPaddingRight = allowPadding;
    }

    public void setAllowStatusBarPadding(boolean allowPadding) {
        padding.statusBarPadding = allowPadding;
    }


    @Override
    public void setOnApplyWindowInsetsListener(View.OnApplyWindowInsetsListener listener) {
    }

}
