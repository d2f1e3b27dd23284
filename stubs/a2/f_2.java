package a2;

import android.content.Context;

import com.google.android.gms.ads.nativead.a_2.c_2;

/**
 * Stand-in for the mobile ads SDK's native ad loader: a loads on the main looper; a non-empty ad
 * unit id hands a new native ad to the listener, an empty one reports the failure to the ad
 * listener.
 */
public class f_2 {
    private final String adUnitId;
    private final c_2 nativeListener;
    private final d_2 adListener;

    private f_2(a_2 builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void a(AdRequest request) {
        FullScreenAd.load(adUnitId, new com.google.android.gms.ads.nativead.a_2(),
                nativeListener::a, error -> {
                    if (adListener != null) {
                        adListener.e(error);
                    }
                });
    }

    public static class a_2 {
        private final String adUnitId;
        private c_2 nativeListener;
        private d_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 b(c_2 listener) {
            nativeListener = listener;
            return this;
        }

        public a_2 c(d_2 listener) {
            adListener = listener;
            return this;
        }

        public a_2 d(r2.b_2 options) {
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
