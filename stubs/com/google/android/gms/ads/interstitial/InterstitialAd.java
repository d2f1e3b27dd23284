package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the mobile ads SDK's interstitial ad.
 */
public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ignores the context and the request; any non-empty ad unit id loads.
        load(adUnitId, new InterstitialAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
