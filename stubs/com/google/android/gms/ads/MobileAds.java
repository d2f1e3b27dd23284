/*
 * Initialization here starts nothing: it posts one report to the main looper with an empty status,
 * unlike the SDK, which starts its adapters and reports each one's status.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the mobile ads SDK's entry point: it keeps the app's volume, mute and request
 * configuration, and reports initialization on the main looper.
 */
public class MobileAds {
    private static float appVolume = 1f;
    private static boolean appMuted;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static float getAppVolume() {
        return appVolume;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
