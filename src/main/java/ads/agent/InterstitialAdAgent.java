package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import n2.b_2;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

/**
 * Full-screen interstitial ad; showing it needs an activity.
 */
public class InterstitialAdAgent extends BaseAd {

    private n2.a_2 interstitialAd;

    protected InterstitialAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    protected void loadAd(String admobId) {
        // The loaded ad is stored before the success callback, so doShow can use it once the state
        // is loaded.
        n2.a_2.b(getContext(), admobId, AnalyticsTracker.createAdRequest(), new b_2() {
            @Override
            public void a(a2.m_2 error) {
                super.a(error);
                adCallback.e(error);
            }

            @Override
            public void b(n2.a_2 interstitialAd) {
                super.b(interstitialAd);
                InterstitialAdAgent.this.interstitialAd = interstitialAd;
                adCallback.h();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("InterstitalAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void clearAd() {
        // Removes the content callback so a released ad does not report back.
        if (interstitialAd != null) {
            interstitialAd.c(null);
            interstitialAd = null;
        }
    }

    @Override
    protected boolean doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.c(new a2.l_2() {
                @Override
                public void b() {
                    super.b();
                    adCallback.d();
                }

                @Override
                public void c(a2.b_2 adError) {
                    super.c(adError);
                    // A failure to show counts as a close, so the ad is cleaned up and released
                    // like a dismissed one.
                    adCallback.d();
                }

                @Override
                public void e() {
                    super.e();
                    adCallback.o();
                }
            });
            interstitialAd.e(activity);
            // Tracked when the show is requested, not when the ad actually opens.
            AnalyticsTracker.onInterstitialShown();
            return true;
        }
        return false;
    }
}
