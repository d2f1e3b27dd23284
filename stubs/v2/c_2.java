package v2;

import android.app.Activity;
import android.content.Context;

import a2.AdRequest;
import a2.FullScreenAd;
import a2.l_2;
import a2.p_2;

/**
 * Stand-in for the mobile ads SDK's rewarded ad: b loads, c sets the content callback, d shows and
 * grants one reward before the ad is dismissed.
 */
public class c_2 extends FullScreenAd {

    public static void b(Context context, String adUnitId, AdRequest request, d_2 callback) {
        load(adUnitId, new c_2(), callback::b, callback::a);
    }

    public void c(l_2 callback) {
        setCallback(callback);
    }

    public void d(Activity activity, p_2 rewardListener) {
        present(activity, () -> rewardListener.c(new b_2(1, "reward")));
    }
}
