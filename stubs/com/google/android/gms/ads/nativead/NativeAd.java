package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the mobile ads SDK's native ad: destroying it frees nothing, since the stand-in
 * holds nothing.
 */
public class NativeAd {

    public void destroy() {
    }

    /** Told of each native ad that loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
