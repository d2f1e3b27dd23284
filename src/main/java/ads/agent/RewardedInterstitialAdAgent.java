package ads.agent;

import a2.p_2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import util.DebugConfig;

import w2.b_2;

import ads.config.AnalyticsTracker;

/**
 * Rewarded interstitial ad; rewardState works as in the rewarded ad: 0 none, 1 opened, 2 earned.
 */
public class RewardedInterstitialAdAgent extends RewardableAdAgent {

    private w2.a_2 rewardedInterstitialAd;
    private int rewardState = 0;

    protected RewardedInterstitialAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    protected void loadAd(String admobId) {

        w2.a_2.b(getContext(), admobId, AnalyticsTracker.createAdRequest(), new b_2() {
            @Override
            public void a(a2.m_2 error) {
                super.a(error);
                adCallback.e(error);
            }

            @Override
            public void b(w2.a_2 rewardedAd) {
                super.b(rewardedAd);
                // Stored before the success callback so doShow can find it once the state is
                // loaded.
                rewardedInterstitialAd = rewardedAd;
                adCallback.h();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("RewardAdAgent", "loadAdByOrder:" + toString());
        }
    }


    @Override
    protected void clearAd() {
        if (rewardedInterstitialAd != null) {
            // Removes the content callback so a released ad sends no more events.
            rewardedInterstitialAd.c(null);
            rewardedInterstitialAd = null;
        }
    }

    @Override
    protected boolean doShow(Activity activity) {
        if (DebugConfig.DEBUG) {
            Log.e("RewardAdAgent", "showAd:11111");
        }
        if (rewardedInterstitialAd != null && activity != null) {
            if (DebugConfig.DEBUG) {
                Log.e("RewardAdAgent", "showAd:2222");
            }
            rewardState = 0;
            rewardedInterstitialAd.c(new a2.l_2() {
                @Override
                public void b() {
                    super.b();
                    adCallback.d();
                }

                @Override
                public void c(a2.b_2 adError) {
                    super.c(adError);
                    // A failure to show ends like a close, so the ad is released and no reward is
                    // given.
                    adCallback.d();
                }

                @Override
                public void e() {
                    super.e();
                    // Opened but not yet rewarded; a reward callback later raises this to 2.
                    rewardState = 1;
                    adCallback.o();
                }
            });
            rewardedInterstitialAd.d(activity, new p_2() {
                @Override
                public void c(v2.b_2 adError) {
                    if (DebugConfig.DEBUG) {
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    }
                    // The reward is granted here, separately from the content callbacks.
                    rewardState = 2;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public int getRewardState() {
        return rewardState;
    }
}
