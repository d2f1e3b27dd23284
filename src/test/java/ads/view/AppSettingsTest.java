/*
 * Robolectric tests of AppSettings as the app-wide entry point for ads: initialisation,
 * interstitial gating, app-open and gift ads, native containers and group clearing. Outcomes are
 * logged as strings into one events list, through the InterstitialRequest below or through the
 * AdEvents recorder. Each test compares the whole list, so the order of calls in a test fixes the
 * expected string. tearDown resets static state (debug mode, ad-free flag, open dialogs) that
 * would otherwise carry into the next test.
 */
package ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.ijoysoft.adv.AltNativeAdsContainer;
import com.ijoysoft.adv.NativeAdsContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.agent.InterstitialAdAgent;
import ads.config.AnalyticsTracker;
import app.ads.AdPrefs;
import app.ads.config.AdRemoteConfig;
import app.ads.model.AdPlacement;
import app.common.AppContext;
import app.dialog3.BaseDialog;
import app.gift.GiftDatabase;
import app.wall.AppWallManager;
import display.GiftCounter;
import display.InterstitialRequest;
import testing.AdEvents;
import testing.TestSupport;
import util.DebugConfig;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private AppSettings settings;

    /**
     * The supplier gives the recorder the tracker's app-open-showing flag as text; the recorder's
     * list is shared with the request below.
     */
    private final AdEvents recorder = new AdEvents(() -> String.valueOf(AnalyticsTracker.isAppOpenAdShowing()));
    private final List<String> events = recorder.events;

    /**
     * Logs each answer as "allowed hasAd", for example "true true" when the call is allowed and an
     * ad came with it.
     */
    private final InterstitialRequest request = new InterstitialRequest() {
        @Override
        public void onResult(InterstitialAdAgent ad, boolean allowed) {
            events.add(allowed + " " + (ad != null));
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        settings = TestSupport.startAds(new AdvConfig().setTypeEnabled(6, true));
    }

    @After
    public void tearDown() {
        DebugConfig.testMode = false;
        AnalyticsTracker.setAdFree(false);
        BaseDialog.dismissAll();
    }

    /**
     * Requests an ad for the group and waits one second of test time so the loaded ad is kept in
     * the repository.
     */
    private void keep(String group) {
        settings.getAdRepository().requestAd(group, false, null);
        TestSupport.advance(1000);
    }

    @Test
    public void initSetsUpTheSdkAndTheTrackerOnce() throws Exception {
        // A fixed ANDROID_ID keeps the hashed id in the expected test-device list stable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        DebugConfig.testMode = true;
        AdvConfig config = new AdvConfig().setPlatform(activity -> false).setAdTimeoutMs(-1);
        settings = TestSupport.startAds(config);

        assertTrue(settings.isInitialized());
        assertSame(app, AppContext.getInstance().getApplication());
        assertTrue(MobileAds.isAppMuted());
        assertEquals(0f, MobileAds.getAppVolume(), 0);
        assertEquals(java.util.Arrays.asList(AnalyticsTracker.getHashedDeviceId(app), "B3EEABB8EE11C2BE770B684D95219ECB"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
        // Enabling the type later on the same config object changes the tracker's answer, so the
        // tracker reads the live config.
        assertTrue(AnalyticsTracker.isAppOpenDisabled());
        config.setTypeEnabled(6, true);
        assertFalse(AnalyticsTracker.isAppOpenDisabled());
        assertFalse(AnalyticsTracker.getAppOpenChecker().canShow(activity));
        assertEquals(-1, AnalyticsTracker.getAppOpenInterval());
        assertEquals(2, AdPrefs.getAppOpenCount());

        // A second init is ignored: the first config stays in place and the app-open count stays
        // at 2.
        settings.init(app, new AdvConfig());
        assertSame(config, settings.getConfig());
        assertEquals(2, AdPrefs.getAppOpenCount());
    }

    @Test
    public void interstitialRequestsFollowThePlacementInterval() {
        // A placement read as main interval 2, extra interval 0, interstitial switch 1 (on) and
        // banner list "1". It is followed by gift style 0, gift interval -1 (default kept), reopen
        // interval 40000 and max clicks 3.
        AdPrefs.saveRemoteConfig(new AdRemoteConfig(java.util.Collections.singletonList(
                new AdPlacement("ADMOB_INTERSTITIAL", 2, 0, 1, "1")), 0, -1, 40000, 3));
        keep("ADMOB_INTERSTITIAL");
        // Starting from 0, the first call reaches 1, below the interval of 2, and is refused with
        // "false false". The second reaches 2 and is allowed with the ad, "true true".
        GiftCounter.setIntervalCount(0);
        settings.showInterstitialAd("ADMOB_INTERSTITIAL", request);
        settings.showInterstitialAd("ADMOB_INTERSTITIAL", request);
        settings.setAdFree(true);
        // Refused while ad free. The later banner-group call is allowed but has no interstitial,
        // which gives "true false".
        settings.showInterstitialAd("ADMOB_INTERSTITIAL", request);
        settings.setAdFree(false);
        keep("ADMOB_BANNER");
        settings.showInterstitialAd("ADMOB_BANNER", request);
        assertEquals("[false false, true true, false false, true false]", events.toString());
        // All four calls counted toward the interval, including the refused and ad-free ones.
        assertEquals(4, GiftCounter.getIntervalCount());
    }

    @Test
    public void appOpenAdShowsTheKeptAdOrAnswersNotLoaded() {
        settings.showAppOpenAd(activity, recorder);
        keep("ADMOB_APP_OPEN");
        settings.showAppOpenAd(activity, recorder);
        TestSupport.advance(0);
        // The first call answers "loaded false" because nothing is kept yet. The second finds the
        // kept ad, marks it used and reports its open and close, each with the showing flag.
        assertEquals("[loaded false, loaded true, used, opened true, closed false]", events.toString());
    }

    @Test
    public void giftAdFollowsItsRules() throws Exception {
        // Resets the app-wall and gift singletons and loads stored gifts, so the gift dialog has
        // content to show.
        TestSupport.reset(AppWallManager.class, GiftDatabase.class);
        TestSupport.putLegacyGifts(app);
        AppWallManager.getInstance().init(app, null);
        TestSupport.drain();
        Runnable finish = () -> events.add("finish");

        // Started once only, then ad free, then with a rate dialog showing: refused.
        settings.showGiftAd(activity, finish);
        // Two app opens lift the started-once refusal for the calls that follow.
        AdPrefs.setAppOpenCount(2);
        settings.setAdFree(true);
        settings.showGiftAd(activity, finish);
        settings.setAdFree(false);
        AnalyticsTracker.trackRateShown();
        settings.showGiftAd(activity, finish);
        AnalyticsTracker.trackRateDismissed();
        // Fewer interstitial opportunities than the interval (3 by default): refused.
        GiftCounter.setIntervalCount(2);
        settings.showGiftAd(activity, finish);
        // Each refused call runs finish at once and creates no dialog.
        assertEquals("[finish, finish, finish, finish]", events.toString());
        assertNull(ShadowDialog.getLatestDialog());

        GiftCounter.setIntervalCount(3);
        // Accepted: the interval count resets to 0 and a gift dialog opens, but finish is not run
        // yet.
        settings.showGiftAd(activity, finish);
        assertEquals(0, GiftCounter.getIntervalCount());
        assertEquals(1, AnalyticsTracker.getGiftDialogOpenCount());
        // A gift dialog is open: refused.
        settings.showGiftAd(activity, finish);
        // Five events: the fifth comes from the refused call made while the dialog is open.
        assertEquals(5, events.size());
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling the dialog runs finish as the sixth event and brings the open-dialog count
        // back to 0.
        assertEquals(6, events.size());
        assertEquals(0, AnalyticsTracker.getGiftDialogOpenCount());

        // Show style 1 skips the interval.
        AdPrefs.saveRemoteConfig(new AdRemoteConfig(new ArrayList<>(), 1, -1, 40000, 3));
        // The interval count is still 0 here, yet the dialog opens under show style 1.
        settings.showGiftAd(activity, finish);
        assertEquals(1, AnalyticsTracker.getGiftDialogOpenCount());
    }

    @Test
    public void nativeAdsGetTheirContainer() {
        // Nothing is kept for the group yet, so no container is made.
        assertNull(settings.createNativeAds("ADMOB_NATIVE", android.R.layout.simple_list_item_1));
        keep("ADMOB_NATIVE");
        NativeAdsContainer container = settings.createNativeAds("ADMOB_NATIVE", android.R.layout.simple_list_item_1);
        // The container is vertical, and its first child is the TextView inflated from the given
        // layout.
        assertEquals(LinearLayout.VERTICAL, container.getOrientation());
        assertTrue(container.getChildAt(0) instanceof TextView);
        keep("ADMOB_NATIVE_ALT");
        assertTrue(settings.createNativeAds("ADMOB_NATIVE_ALT", android.R.layout.simple_list_item_1) instanceof AltNativeAdsContainer);
        keep("ADMOB_BANNER");
        // A banner group yields no native container even with an ad kept.
        assertNull(settings.createNativeAds("ADMOB_BANNER", android.R.layout.simple_list_item_1));
    }

    @Test
    public void clearedGroupsLoseTheirAdsAndStatusGoesToTheListener() {
        keep("ADMOB_BANNER");
        // The listener is called with the repository and the group before the group is cleared, so
        // it logs true.
        settings.dispatchAdStatus("ADMOB_BANNER", (repository, group) -> events.add(group + " " + repository.hasAd(group)));
        settings.clearAds("ADMOB_BANNER");
        assertFalse(settings.hasAd("ADMOB_BANNER"));
        assertEquals("[ADMOB_BANNER true]", events.toString());
    }
}
