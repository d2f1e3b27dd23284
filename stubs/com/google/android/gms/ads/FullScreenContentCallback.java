package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's full-screen content callback.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
