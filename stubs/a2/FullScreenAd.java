package a2;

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

    private l_2 contentCallback;

    protected void setCallback(l_2 callback) {
        contentCallback = callback;
    }

    protected void present(Activity activity, Runnable reward) {
        MAIN.post(() -> {
            l_2 callback = contentCallback;
            if (activity != null && activity.isFinishing()) {
                if (callback != null) {
                    callback.c(new b_2(3, "The app is not in the foreground"));
                }
                return;
            }
            if (callback != null) {
                callback.e();
            }
            if (reward != null) {
                reward.run();
            }
            if (contentCallback != null) {
                contentCallback.b();
            }
        });
    }

    protected static <T> void load(String adUnitId, T ad, Consumer<T> onLoaded, Consumer<m_2> onFailed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new m_2(3, "No ad unit id"));
            } else {
                onLoaded.accept(ad);
            }
        });
    }
}
