package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the mobile ads SDK's app-open ad.
 */
public class AppOpenAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        // Ignores the context and the request: any non-empty ad unit id loads, and no server is
        // asked.
        load(adUnitId, new AppOpenAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }

    /** The load callback. */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdFailedToLoad(LoadAdError error) {
        }

        public void onAdLoaded(AppOpenAd ad) {
        }
    }
}
