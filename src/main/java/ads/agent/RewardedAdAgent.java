package ads.agent;

import a2.b_2;
import a2.p_2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

/**
 * Rewarded ad. rewardState is 0 before showing, 1 once opened and 2 once the reward is earned.
 */
public class RewardedAdAgent extends RewardableAdAgent {

    private v2.c_2 rewardedAd;
    /**
     * Reset when a show starts, so reading the state after a show tells whether that show granted
     * the reward.
     */
    private int rewardState = 0;

    protected RewardedAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        return 5;
    }

    @Override
    protected void loadAd(String admobId) {
        v2.c_2.b(getContext(), admobId, AnalyticsTracker.createAdRequest(), new v2.d_2() {
            @Override
            public void a(a2.m_2 error) {
                super.a(error);
                adCallback.e(error);
            }

            @Override
            public void b(v2.c_2 rewardedAd) {
                super.b(rewardedAd);
                RewardedAdAgent.this.rewardedAd = rewardedAd;
                adCallback.h();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("RewardAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void clearAd() {
        if (rewardedAd != null) {
            rewardedAd.c(null);
            rewardedAd = null;
        }
    }

    @Override
    protected boolean doShow(Activity activity) {
        if (DebugConfig.DEBUG) {
            Log.e("RewardAdAgent", "showAd:11111");
        }
        if (rewardedAd != null && activity != null) {
            if (DebugConfig.DEBUG) {
                Log.e("RewardAdAgent", "showAd:2222");
            }
            rewardState = 0;
            rewardedAd.c(new a2.l_2() {
                @Override
                public void b() {
                    super.b();
                    adCallback.d();
                }

                @Override
                public void c(b_2 error) {
                    super.c(error);
                    // A failure to show is treated as a close, so cleanup runs and the reward
                    // stays unearned.
                    adCallback.d();
                }

                @Override
                public void e() {
                    super.e();
                    // Set to 1 before the open callback so listeners see it as opened.
                    rewardState = 1;
                    adCallback.o();
                }
            });
            rewardedAd.d(activity, new p_2() {
                @Override
                public void c(v2.b_2 adError) {
                    if (DebugConfig.DEBUG) {
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    }
                    // Set to 2 by the reward callback, which can fire before the close callback.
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
