package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the mobile ads SDK's rewarded load callback.
 */
public abstract class RewardedAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(RewardedAd ad) {
    }
}
