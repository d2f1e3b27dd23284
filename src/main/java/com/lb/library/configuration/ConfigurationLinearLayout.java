/*
 * A LinearLayout that passes each configuration change on to one optional ConfigurationListener,
 * after the framework's own handling has run.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import listener.ConfigurationListener;
import listener.OnAttachChangeListener;
import listener.OnViewSizeChangeListener;

public class ConfigurationLinearLayout extends LinearLayout {

    /**
     * Holds at most one listener. Setting another replaces it, and null stops forwarding.
     */
    private ConfigurationListener configurationChangeListener;

    public ConfigurationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigurationLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check lets the layout run with no listener set. A change arriving before any
        // setter call is simply not forwarded.
        if (configurationChangeListener != null) {
            configurationChangeListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setOnAttachChangeListener(OnAttachChangeListener listener) {
    }

    /**
     * Takes effect on the next configuration change. Earlier changes are not replayed to the new
     * listener.
     */
    public void setOnConfigurationChangeListener(ConfigurationListener listener) {
        this.configurationChangeListener = listener;
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
    }
}
