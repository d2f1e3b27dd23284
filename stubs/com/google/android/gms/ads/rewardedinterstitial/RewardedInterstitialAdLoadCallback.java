package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the mobile ads SDK's rewarded interstitial load callback.
 */
public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(RewardedInterstitialAd ad) {
    }
}
