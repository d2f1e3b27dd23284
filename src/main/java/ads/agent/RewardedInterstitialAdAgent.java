/*
 * Same flow as the rewarded agent, for a Google rewarded interstitial: the SDK load callback
 * stores the ad and forwards to adCallback, and show installs a full-screen callback for open and
 * close plus a reward listener, while getRewardState exposes the outcome of the latest show.
 * Cleanup is inherited from BaseAd, so a close releases the agent and a new one must be created to
 * load again.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

public class RewardedInterstitialAdAgent extends RewardableAdAgent {

    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * 0 after a show starts, 1 once the ad appears and 2 once the SDK reports the reward earned;
     * it stays 0 until the first show.
     */
    private int rewardState = 0;

    protected RewardedInterstitialAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        // Matches type 7 in BaseAd.create.
        return 7;
    }

    @Override
    protected void loadAd(String admobId) {

        RewardedInterstitialAd.load(getContext(), admobId, AnalyticsTracker.createAdRequest(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                adCallback.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // Stored before notifying so a listener can show the ad from onLoaded.
                rewardedInterstitialAd = rewardedAd;
                adCallback.onAdLoaded();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("RewardAdAgent", "loadAdByOrder:" + toString());
        }
    }


    @Override
    protected void clearAd() {
        if (rewardedInterstitialAd != null) {
            // Detaching the callback keeps a released agent from handling further events.
            rewardedInterstitialAd.setFullScreenContentCallback(null);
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
            // Reset before the callbacks are installed so a value from an earlier show cannot
            // carry into this one.
            rewardState = 0;
            rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show is reported as a close, so listeners and release follow the
                    // same path as a dismissal.
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    rewardState = 1;
                    adCallback.onAdOpened();
                }
            });
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    if (DebugConfig.DEBUG) {
                        Log.e("RewardAdAgent", "onUserEarnedReward:");
                    }
                    rewardState = 2;
                }
            });
            // Returning true lets showOn mark the agent used right away.
            return true;
        }
        return false;
    }

    @Override
    public int getRewardState() {
        return rewardState;
    }
}
