/*
 * Loads one Google rewarded ad and shows it full screen, tracking a reward state alongside
 * BaseAd's lifecycle. The load callback stores the ad and forwards to adCallback; at show time a
 * full-screen callback maps showed, dismissed and failed-to-show into open and close, while a
 * reward listener records an earned reward. Callers read getRewardState after the close to tell
 * whether the show never appeared, appeared, or granted the reward. A close releases the agent
 * through BaseAd's default cleanup.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

public class RewardedAdAgent extends RewardableAdAgent {

    private RewardedAd rewardedAd;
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
        // Matches type 5 in BaseAd.create.
        return 5;
    }

    @Override
    protected void loadAd(String admobId) {
        RewardedAd.load(getContext(), admobId, AnalyticsTracker.createAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                adCallback.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // Stored before notifying so a listener can show the ad from onLoaded.
                RewardedAdAgent.this.rewardedAd = rewardedAd;
                adCallback.onAdLoaded();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("RewardAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void clearAd() {
        if (rewardedAd != null) {
            // Detaching the callback stops a released agent from receiving later events.
            rewardedAd.setFullScreenContentCallback(null);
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
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    super.onAdFailedToShowFullScreenContent(error);
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // 1 marks that the ad appeared; a show that ends at 1 had no earned-reward
                    // callback after it appeared.
                    rewardState = 1;
                    adCallback.onAdOpened();
                }
            });
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (DebugConfig.DEBUG) {
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    }
                    // 2 is set only by the SDK's earned-reward callback.
                    rewardState = 2;
                }
            });
            // Returning true makes showOn mark the agent used even before the SDK reports that the
            // ad appeared.
            return true;
        }
        return false;
    }

    @Override
    public int getRewardState() {
        return rewardState;
    }
}
