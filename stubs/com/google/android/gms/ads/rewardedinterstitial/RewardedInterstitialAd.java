package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for the mobile ads SDK's rewarded interstitial ad: a show grants one reward before the
 * ad is dismissed.
 */
public class RewardedInterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        load(adUnitId, new RewardedInterstitialAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // Grants the same fixed reward on every show, whereas the SDK grants the ad unit's
        // configured reward amount and type.
        present(activity, () -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
