/*
 * Passes each configuration change to at most one listener. Setting a new listener replaces the
 * old one, and null stops the forwarding.
 */
package com.lb.library.configuration;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listener.ConfigurationListener;

/**
 * FrameLayout that forwards configuration changes to a single optional listener.
 */
public class ConfigurationFrameLayout extends FrameLayout {

    private ConfigurationListener configurationChangeListener;

    public ConfigurationFrameLayout(Context context) {
        super(context);
    }

    public ConfigurationFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Super runs first, so the frame's own handling is done before the listener is told.
        super.onConfigurationChanged(newConfig);
        if (configurationChangeListener != null) {
            configurationChangeListener.onConfigurationChanged(newConfig);
        }
    }

    public void setOnConfigurationChangeListener(ConfigurationListener listener) {
        this.configurationChangeListener = listener;
    }
}
