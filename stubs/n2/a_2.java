package n2;

import android.app.Activity;
import android.content.Context;

import a2.AdRequest;
import a2.FullScreenAd;
import a2.l_2;

/**
 * Stand-in for the mobile ads SDK's interstitial ad: b loads, c sets the content callback, e shows.
 */
public class a_2 extends FullScreenAd {

    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        load(adUnitId, new a_2(), callback::b, callback::a);
    }

    public void c(l_2 callback) {
        setCallback(callback);
    }

    public void e(Activity activity) {
        present(activity, null);
    }
}
