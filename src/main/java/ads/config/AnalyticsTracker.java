/*
 * Holds, in static fields, the ad switches, the ad-free flags and what is showing now, for the
 * whole process. Setters store values as they are given, and getters and is-methods read them
 * back, often under a different name, such as isRateEnabled for ratePending. A few methods pass
 * through to other stores: the show counter, AppOpenBlocker and GiftLauncher's open count.
 * getHashedDeviceId turns ANDROID_ID into an MD5 hex string. No member synchronises, so each field
 * holds whatever was written last.
 */
package ads.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.security.MessageDigest;
import java.util.Locale;

import com.google.android.gms.ads.AdRequest;
import ads.agent.AdShowChecker;
import app.launcher.GiftLauncher;
import app.stat.AdShowCounter;
import app.state.AppOpenBlocker;
import factory.LoaderFactory;
import util.DebugConfig;

/**
 * Process-wide ad and rate state: the switches AppSettings.init hands over from AdvConfig, the
 * user's ad-free state, and what is showing now.
 */
public class AnalyticsTracker {

    /** With no checker set, no activity is refused. */
    private static final AdShowChecker ALLOW_ALL = activity -> true;

    /**
     * The defaults before any setter runs: ads and preloading on, rate pending, a 40000 ms
     * timeout, and every other flag off.
     */
    private static boolean adsEnabled = true;
    private static boolean delayedInitial;
    private static boolean testMode;
    private static boolean preloadEnabled = true;
    private static boolean adFree;
    private static boolean adFreeTrial;
    private static boolean fullScreenAdShowing;
    private static boolean rateDialogShowing;
    private static boolean ratePending = true;
    private static boolean ignoreReopenInterval;
    private static long adTimeout = 40000;
    /**
     * Keyed by ad type. get is called with a default of false, so a type that was never put reads
     * as off.
     */
    private static SparseBooleanArray typeSwitches = new SparseBooleanArray();
    private static SparseBooleanArray groupSwitches = new SparseBooleanArray();
    private static SparseIntArray intervalCounts = new SparseIntArray();
    /**
     * Stays null until setShowChecker is called, and getAppOpenChecker falls back to ALLOW_ALL
     * while it is null.
     */
    private static AdShowChecker showChecker;
    private static LoaderFactory loaderFactory;

    public static AdRequest createAdRequest() {
        // Returns a new request on each call, so callers never share one.
        return new AdRequest();
    }

    public static AdShowChecker getAppOpenChecker() {
        return showChecker != null ? showChecker : ALLOW_ALL;
    }

    public static AdShowChecker getAppWallChecker() {
        // The wall uses the same checker as app-open ads, so setShowChecker governs both.
        return getAppOpenChecker();
    }

    /**
     * The least time in background before an app-open ad, the ad timeout AdvConfig gives; -1 lets
     * every return show one.
     */
    public static long getAppOpenInterval() {
        return adTimeout;
    }

    public static int getGiftDialogOpenCount() {
        return GiftLauncher.getOpenCount();
    }

    public static boolean isAdFree() {
        return adFree;
    }

    public static boolean isPremiumEnabled() {
        return adFreeTrial;
    }

    public static boolean isAppOpenAdShowing() {
        return fullScreenAdShowing;
    }

    /** Type 6, the app-open ad, is off unless switched on. */
    public static boolean isAppOpenDisabled() {
        // For example, with an empty map get(6, false) gives false and this returns true, while
        // after setTypeEnabled(6, true) it returns false.
        return !typeSwitches.get(6, false);
    }

    public static boolean isDialogShowing() {
        return rateDialogShowing;
    }

    public static boolean isIgnoreReopenInterval() {
        return ignoreReopenInterval;
    }

    public static boolean isRateEnabled() {
        return ratePending;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void onAdOpened(int adType) {
        // adType is ignored, so every opened ad of any type adds one to the same counter.
        AdShowCounter.setCount(AdShowCounter.getCount() + 1);
    }

    /** The app is in front again: a return no longer follows a full-screen ad. */
    public static void onAppResumed() {
        AppOpenBlocker.setBlocking(false);
    }

    /** The return from the interstitial must not bring an app-open ad. */
    public static void onInterstitialShown() {
        AppOpenBlocker.setBlocking(true);
    }

    public static void setAdFree(boolean premium) {
        adFree = premium;
    }

    public static void setAdFreeTrial(boolean asTrial) {
        adFreeTrial = asTrial;
    }

    public static void setAdTimeout(long timeoutMs) {
        adTimeout = timeoutMs;
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    public static void setDelayedInitial(boolean delayed) {
        delayedInitial = delayed;
    }

    public static void setFullScreenAdShowing(boolean showing) {
        fullScreenAdShowing = showing;
    }

    public static void setGroupSwitches(SparseBooleanArray switches) {
        groupSwitches = switches;
    }

    public static void setIntervalCounts(SparseIntArray counts) {
        intervalCounts = counts;
    }

    public static void setLoaderFactory(LoaderFactory factory) {
        loaderFactory = factory;
    }

    public static void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }

    public static void setRatePending(boolean pending) {
        ratePending = pending;
    }

    public static void setShowChecker(AdShowChecker checker) {
        showChecker = checker;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static void setTypeEnabled(int type, boolean enabled) {
        // Writes into whichever array is current, which after setTypeSwitches is the caller's own
        // array.
        typeSwitches.put(type, enabled);
    }

    public static void setTypeSwitches(SparseBooleanArray switches) {
        // Keeps the array by reference in place of the current one, so the earlier put calls are
        // lost and later ones change the caller's array.
        typeSwitches = switches;
    }

    public static void trackRateShown() {
        rateDialogShowing = true;
    }

    public static void trackRateDismissed() {
        rateDialogShowing = false;
    }

    public static void trackRateSubmitted() {
        if (DebugConfig.logEnabled) {
            Log.i("AnalyticsTracker", "rate submitted");
        }
    }

    public static void trackRateSkipped() {
        if (DebugConfig.logEnabled) {
            Log.i("AnalyticsTracker", "rate skipped");
        }
    }

    /**
     * The id test-device lists take for this device.
     */
    public static String getDeviceId(Context context) {
        return getHashedDeviceId(context);
    }

    /**
     * The device id as test-device lists take it: the MD5 of ANDROID_ID in upper-case hex, or null
     * when the device has no ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getHashedDeviceId(Context context) {
        // ANDROID_ID comes from Settings.Secure and can be null, which the next check turns into a
        // null result.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            // MD5 gives 16 bytes, so the result is always 32 hex characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"))) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "FF" and 10 becomes
                // "0A". Locale.US keeps the digits in ASCII.
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as a missing MD5 provider or encoding, gives null, the same as a
            // device with no ANDROID_ID.
            return null;
        }
    }
}
