/*
 * Drives an activity through background and return cycles on the test clock and checks what
 * happens on return: the app-open ad, enabled as type 6 in setUp, is loaded or shown, the
 * repository is refreshed after a long absence, and dialogs of a destroyed activity are dismissed.
 */
package ads.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.config.AnalyticsTracker;
import ads.view.AdvConfig;
import ads.view.AppSettings;
import app.dialog2.CustomProgressDialog;
import app.dialog2.RateDialog;
import app.stat.AdShowCounter;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleCallbacksTest {

    private AppSettings settings;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() throws Exception {
        settings = TestSupport.startAds(new AdvConfig().setTypeEnabled(6, true));
        controller = Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Sends the activity to the background, moves the clock on by millis, brings it back, then
     * runs the tasks due now so the return's work is done before any assertion.
     */
    private void returnAfter(long millis) {
        controller.pause().stop();
        TestSupport.advance(millis);
        controller.start().resume();
        TestSupport.advance(0);
    }

    @Test
    public void returnAfterTheIntervalShowsTheAppOpenAdOrLoadsIt() {
        returnAfter(10000);
        assertFalse(settings.hasAd("ADMOB_APP_OPEN"));

        // 40 s is both the app-open interval (the ad timeout) and the reopen dialog interval.
        returnAfter(40000);
        assertTrue(settings.hasAd("ADMOB_APP_OPEN"));

        // With the ad loaded, this return shows it: the repository no longer holds it, the show
        // counter set to 5 now reads 1, and by the end of the advance no app-open ad is showing.
        AdShowCounter.setCount(5);
        returnAfter(40000);
        assertFalse(settings.hasAd("ADMOB_APP_OPEN"));
        assertEquals(1, AdShowCounter.getCount());
        assertFalse(AnalyticsTracker.isAppOpenAdShowing());

        // The return from an interstitial shows none.
        settings.getAdRepository().requestAd("ADMOB_APP_OPEN", false, null);
        TestSupport.advance(0);
        AnalyticsTracker.onInterstitialShown();
        returnAfter(40000);
        assertTrue(settings.hasAd("ADMOB_APP_OPEN"));
    }

    @Test
    public void longAbsenceRefreshesTheRepository() {
        settings.getAdRepository().requestAd("ADMOB_BANNER", false, null);
        TestSupport.advance(0);
        long loadedBefore = SystemClock.elapsedRealtime();
        // The two returns bracket the threshold: after 60000 ms the banner's load time is
        // unchanged, after 60001 ms it is at least 60001 ms later, so only an absence longer than
        // 60 s reloads it.
        returnAfter(60000);
        assertTrue(settings.getAdRepository().getAd("ADMOB_BANNER").getLoadedTime() < loadedBefore + 60000);
        settings.getAdRepository().requestAd("ADMOB_BANNER", false, null);
        TestSupport.advance(0);
        long loadedAgain = SystemClock.elapsedRealtime();
        returnAfter(60001);
        assertTrue(settings.getAdRepository().getAd("ADMOB_BANNER").getLoadedTime() >= loadedAgain + 60001);
    }

    @Test
    public void destroyedActivityLosesItsProgressAndRateDialogs() {
        Activity activity = controller.get();
        CustomProgressDialog.showProgress(activity, false);
        Dialog progress = ShadowDialog.getLatestDialog();
        RateDialog.showRateDialog(activity, null, false, false, false, false);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing() && rate.isShowing());
        // Destroying the activity must dismiss both dialogs shown over it.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
        assertFalse(rate.isShowing());
    }
}
