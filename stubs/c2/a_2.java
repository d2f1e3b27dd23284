package c2;

import android.app.Activity;
import android.content.Context;

import a2.AdRequest;
import a2.FullScreenAd;
import a2.l_2;
import a2.m_2;

/**
 * Stand-in for the mobile ads SDK's app-open ad: c loads, d sets the content callback, e shows.
 */
public class a_2 extends FullScreenAd {

    public static void c(Context context, String adUnitId, AdRequest request, a_3 callback) {
        load(adUnitId, new a_2(), callback::b, callback::a);
    }

    public void d(l_2 callback) {
        setCallback(callback);
    }

    public void e(Activity activity) {
        present(activity, null);
    }

    /** The load callback: a failed, b loaded. */
    public abstract static class a_3 {

        public void a(m_2 error) {
        }

        public void b(a_2 ad) {
        }
    }
}
