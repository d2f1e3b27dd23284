package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * Shared by the stand-ins of the mobile ads SDK's full-screen ads (app open, interstitial,
 * rewarded, rewarded interstitial). No ad server is asked: a load answers on the main looper, a
 * non-empty ad unit id loads and an empty one fails; a show runs on the main looper and calls the
 * content callback's shown, then the reward if any, then dismissed, or its failed to show when
 * the activity is finishing.
 */
public abstract class FullScreenAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback contentCallback;

    protected void setCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    protected void present(Activity activity, Runnable reward) {
        MAIN.post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (activity != null && activity.isFinishing()) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(3, "The app is not in the foreground"));
                }
                return;
            }
            // Shown, reward and dismissed all run in one post here; the SDK dismisses only when
            // the user closes the ad.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null) {
                reward.run();
            }
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static <T> void load(String adUnitId, T ad, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new LoadAdError(3, "No ad unit id"));
            } else {
                onLoaded.accept(ad);
            }
        });
    }
}
