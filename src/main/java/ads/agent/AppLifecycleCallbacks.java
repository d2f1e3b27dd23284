/*
 * Watches activity lifecycle events and decides whether to show an app-open ad or the app wall
 * when the app returns to the foreground. Pause, stop and start all stamp lastActiveTime, so each
 * start measures how long the app has been away since an activity last went inactive. A start that
 * directly follows an activity creation is skipped through skipNextShow. After the display
 * decision the ad repository may be refreshed, and destroying an activity dismisses that
 * activity's dialogs.
 */
package ads.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import ads.config.AnalyticsTracker;
import ads.view.AppSettings;
import app.ads.AdPrefs;
import app.dialog2.CustomProgressDialog;
import app.dialog2.RateDialog;
import app.stat.AdShowCounter;
import app.state.AppOpenBlocker;
import app.wall.AppWallManager;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private long lastActiveTime;
    /**
     * Set on creation and consumed by the next start, so launching a new activity never triggers
     * an ad.
     */
    private boolean skipNextShow;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActiveTime = SystemClock.elapsedRealtime();
        skipNextShow = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CustomProgressDialog.dismissForActivity(activity);
        RateDialog.dismissRateDialogFor(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsTracker.onAppResumed();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (skipNextShow) {
            // 新建Activity后的首次启动不展示
            skipNextShow = false;
        } else {
            // 后台返回
            final long period = now - lastActiveTime;
            boolean shown = false;
            if (!AnalyticsTracker.isAppOpenDisabled() && !AppOpenBlocker.isBlocking()) {
                // An interval of -1 makes the app-open ad eligible however long the app was away.
                boolean shouldShowPublicAd = AnalyticsTracker.getAppOpenInterval() == -1L;
                // Example: app-open interval 30000, reopen interval 60000 and the ignore flag off
                // give a threshold of 60000, so a 45000 ms absence shows no wall.
                boolean shouldShowWall = period >= (AnalyticsTracker.isIgnoreReopenInterval() ? AnalyticsTracker.getAppOpenInterval() : Math.max(AnalyticsTracker.getAppOpenInterval(), AdPrefs.getReopenDialogInterval()));
                if ((shouldShowPublicAd || shouldShowWall) && AnalyticsTracker.getAppOpenChecker().canShow(activity)) {
                    if (AppSettings.getInstance().hasAd("ADMOB_APP_OPEN")) {
                        AdShowCounter.setCount(0);
                        AppSettings.getInstance().showAppOpenAd(activity, null);
                        shown = true;
                    } else {
                        // 后台返回 ， 预加载
                        AppSettings.getInstance().getAdRepository().requestAd("ADMOB_APP_OPEN", false, null);
                    }
                }
                // The wall is the fallback only when no app-open ad was shown and the wall
                // threshold was met.
                if (!shown && shouldShowWall && AnalyticsTracker.getAppWallChecker().canShow(activity)) {
                    AppWallManager.getInstance().runWithoutAd(activity, null);
                }
            }
            // Absences over one minute refresh the repository even when app-open display is
            // disabled or blocked.
            if (period > 60000L) {
                AppSettings.getInstance().getAdRepository().refresh();
            }
        }
        // Restamped so the next measurement starts from this start.
        lastActiveTime = now;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

}
