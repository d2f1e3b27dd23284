/*
 * Loads one Google interstitial ad through the SDK's static load call and shows it full screen
 * over an activity. The load callback stores the ad and forwards the result into BaseAd's
 * adCallback, and the full-screen callback set at show time maps showed, dismissed and
 * failed-to-show into open and close. This class keeps BaseAd's default cleanup, so a close
 * releases the agent.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

public class InterstitialAdAgent extends BaseAd {

    private InterstitialAd interstitialAd;

    protected InterstitialAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        // Matches type 2 in BaseAd.create.
        return 2;
    }

    @Override
    protected void loadAd(String admobId) {
        InterstitialAd.load(getContext(), admobId, AnalyticsTracker.createAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                adCallback.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Stored before notifying so listeners reacting to the load can show it at once.
                InterstitialAdAgent.this.interstitialAd = interstitialAd;
                adCallback.onAdLoaded();
            }
        });
        if (DebugConfig.DEBUG) {
            Log.v("InterstitalAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void clearAd() {
        if (interstitialAd != null) {
            // Detaching the callback stops a released agent from receiving later full-screen
            // events.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }

    @Override
    protected boolean doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            // Set before show so the events of this show reach the agent.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    adCallback.onAdClosed();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    adCallback.onAdOpened();
                }
            });
            interstitialAd.show(activity);
            // The tracker is told right after the show call, before the SDK confirms that the ad
            // appeared.
            AnalyticsTracker.onInterstitialShown();
            return true;
        }
        return false;
    }
}
