/*
 * Loads and shows a single Google app-open ad and reports its progress through BaseAd's listener
 * pipeline. loadAd records the request time and gives the SDK a load callback that stores the ad
 * and forwards to adCallback. getState reports stale loads and stale ads as failed without
 * changing the stored state, which also blocks showOn and replays failure to new listeners. doShow
 * attaches a full-screen callback, marks a full-screen ad as showing in AnalyticsTracker and posts
 * the actual show to the activity's decor view.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.config.AnalyticsTracker;
import util.DebugConfig;
import util.ViewUtil;

public class AppOpenAdAgent extends BaseAd {

    private final AppOpenLoadCallback adLoadCallback = new AppOpenLoadCallback();
    private AppOpenAd appOpenAd;

    private long loadedTime;
    private long requestTime;

    protected AppOpenAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getState() {
        int result = super.getState();
        // 加载有效期最多5分钟
        if (result == STATE_LOADING) {
            // Example: a request made 6 minutes ago and still LOADING reads as FAILED, so a late
            // onAdLoaded reaches notifyLoaded, which sees FAILED and tells listeners the load did
            // not succeed.
            return SystemClock.elapsedRealtime() - requestTime > 5 * DateUtils.MINUTE_IN_MILLIS ? STATE_FAILED : result;
        }
        // A loaded ad older than 4 hours is reported as failed, since loadedTime is set when the
        // load callback arrives.
        if (result == STATE_LOADED) {
            // 加载完成后有效期四小时
            return SystemClock.elapsedRealtime() - loadedTime > 4 * DateUtils.HOUR_IN_MILLIS ? STATE_FAILED : result;
        }
        return result;
    }

    @Override
    public int getAdType() {
        // Matches the group type that BaseAd.create maps to this class.
        return 6;
    }

    @Override
    protected void loadAd(String admobId) {
        requestTime = SystemClock.elapsedRealtime();
        AppOpenAd.load(getContext(), admobId, AnalyticsTracker.createAdRequest(), adLoadCallback);
        if (DebugConfig.DEBUG) {
            Log.v("AppOpenAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void clearAd() {
        if (appOpenAd != null) {
            appOpenAd = null;
        }
    }

    @Override
    public void setState(int state) {
        if (state == STATE_LOADING) {
            // Stamped here as well as in loadAd so a LOADING state set from outside also gets a
            // fresh five-minute window.
            requestTime = SystemClock.elapsedRealtime();
        }
        super.setState(state);
    }

    @Override
    protected boolean doShow(Activity activity) {
        if (appOpenAd != null && activity != null) {
            AnalyticsTracker.setFullScreenAdShowing(true);
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback());
            View decor = activity.getWindow().getDecorView();
            if (decor != null) {
                AnalyticsTracker.setFullScreenAdShowing(true);
                // Posting defers the show to the decor view's message queue instead of showing
                // inside the current call.
                ViewUtil.post(decor, () -> showAppOpenAd(activity));
            }
            // Returning true lets showOn mark the ad used before the posted show runs.
            return true;
        }
        return false;
    }

    private void showAppOpenAd(Activity activity) {
        appOpenAd.show(activity);
    }

    private class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            adCallback.onAdFailedToLoad(loadAdError);
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            // The ad is stored before notifying so a listener that shows it from onLoaded finds it
            // set.
            loadedTime = SystemClock.elapsedRealtime();
            appOpenAd = ad;
            adCallback.onAdLoaded();
        }
    }

    private class AppOpenContentCallback extends FullScreenContentCallback {

        @Override
        public void onAdDismissedFullScreenContent() {
            AnalyticsTracker.setFullScreenAdShowing(false);
            adCallback.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show is handled like a dismissal, so the full-screen flag is cleared and
            // the default cleanup releases the agent.
            AnalyticsTracker.setFullScreenAdShowing(false);
            adCallback.onAdClosed();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            AnalyticsTracker.setFullScreenAdShowing(true);
            adCallback.onAdOpened();
        }
    }
}
