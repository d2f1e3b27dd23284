/*
 * Process-wide singleton that wires an AdvConfig into MobileAds, AnalyticsTracker, AdEventManager
 * and its own AdManager, then serves show and lookup requests by group tag. init must run first:
 * it stores the application context that createNativeAds hands to the containers, and the config
 * returned by getConfig. The show methods fetch an ad from the AdManager and check its type code
 * before casting. showGiftAd gates the gift dialog on a chain of checks and an interval counter.
 * Rating state lives in a shared-preferences store.
 */
package ads.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ads.agent.AdStateListener;
import ads.agent.AppLifecycleCallbacks;
import ads.agent.BaseAd;
import ads.agent.InterstitialAdAgent;
import ads.agent.NativeAdAgent;

import app.ads.AdPrefs;
import app.wall.AppWallManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ijoysoft.adv.AltNativeAdsContainer;
import com.ijoysoft.adv.NativeAdsContainer;

import display.GiftCounter;
import display.InterstitialRequest;

import event.AdEventManager;

import manager.AdManager;


import ads.config.AnalyticsTracker;

import status.StatusListener;

import app.common.AppContext;
import app.prefs.SharedPrefsStore;
import util.DebugConfig;
import util.NetworkUtils;

public class AppSettings {
    private static AppSettings instance;
    private AdvConfig config;
    private Context context;
    private final AdManager adRepository = new AdManager();
    /** AdPrefs' store, where the rating state is kept. */
    private final SharedPrefsStore ratePrefs = new SharedPrefsStore("preference_advertisement");

    private AppSettings() {

    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the user is not ad-free and the app wall reports ready; showGiftAd uses it as
     * one of its gates.
     */
    public boolean canShowAds() {
        return !AnalyticsTracker.isAdFree() && AppWallManager.getInstance().isReady();
    }

    public boolean hasNetwork(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public AdManager getAdRepository() {
        return adRepository;
    }

    public AdvConfig getConfig() {
        return config;
    }

    /**
     * Returns null when no ad exists for the tag or its type is not 4, 8 or 10. Types 4 and 8 get
     * a NativeAdsContainer and type 10 gets the alternate container. The container is then handed
     * to the agent and shown at once.
     */
    public NativeAdsContainer createNativeAds(String tag, int layoutId) {
        BaseAd ad = adRepository.getAd(tag);
        NativeAdsContainer container = null;
        if (ad != null) {
            if (ad.getAdType() == 4 || ad.getAdType() == 8) {
                container = new NativeAdsContainer(context);
            } else if (ad.getAdType() == 10) {
                container = new AltNativeAdsContainer(context);
            }
            if (container != null) {
                container.setGroupName(tag);
                container.setInflateLayoutId(layoutId);
                // The cast expects every ad of type 4, 8 or 10 to be a NativeAdAgent.
                NativeAdAgent nativedAdAgent = ((NativeAdAgent) ad);
                nativedAdAgent.setContainer(container);
                nativedAdAgent.show();
            } else if (DebugConfig.logEnabled) {
                Log.e("AdvManager", tag + "不是Native类型广告");
            }
        }
        return container;
    }

    public boolean isInitialized() {
        return context != null && config != null;
    }

    public void init(Context context, AdvConfig config) {
        Context realContext = context.getApplicationContext();
        // A second call with the same application returns here, so a later call with a different
        // config is ignored. A null application context also aborts before anything is stored.
        if (realContext == null || realContext == this.context) return;
        this.context = realContext;
        if (config == null) {
            config = new AdvConfig();
        }
        this.config = config;

        // The cast throws unless the application context is an Application instance.
        AppContext.getInstance().setApplication((Application) realContext);
        AppContext.getInstance().getApplication().registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        adRepository.setRetryInterval(config.getRetryIntervalMs());
        MobileAds.initialize(realContext, config.getCallback());
        // With preload enabled, ad audio starts muted at volume 0; otherwise it is unmuted at half
        // volume.
        if (config.isPreloadEnabled()) {
            MobileAds.setAppVolume(0);
            MobileAds.setAppMuted(true);
        } else {
            MobileAds.setAppMuted(false);
            MobileAds.setAppVolume(.5f);
        }
        // In test mode, the device id (when non-empty) and a fixed hash are appended to the
        // keywords, which then become the test device ids. In both branches, contentUrl, if set,
        // is applied as the maximum ad content rating.
        if (DebugConfig.testMode || config.isTestMode()) {
            String androidId = AnalyticsTracker.getDeviceId(realContext);
            if (!TextUtils.isEmpty(androidId)) {
                config.addKeyword(androidId);
            }
            // 测试设备
            config.addKeyword("B3EEABB8EE11C2BE770B684D95219ECB");
            RequestConfiguration.Builder configBuilder = new RequestConfiguration.Builder();
            configBuilder.setTestDeviceIds(config.getKeywords());
            if (config.getContentUrl() != null) {
                configBuilder.setMaxAdContentRating(config.getContentUrl());
            }
            MobileAds.setRequestConfiguration(configBuilder.build());
        } else if (config.getContentUrl() != null) {
            RequestConfiguration.Builder configBuilder = new RequestConfiguration.Builder();
            configBuilder.setMaxAdContentRating(config.getContentUrl());
            MobileAds.setRequestConfiguration(configBuilder.build());
        }
        // Every tracker setting is pushed before markInitialized, so later setTypeEnabled calls go
        // straight to the tracker instead of relying on this one-time copy.
        AnalyticsTracker.setAdsEnabled(config.isAdsEnabled());
        AnalyticsTracker.setDelayedInitial(config.getFlags() == 1);
        AnalyticsTracker.setTestMode(config.isTestMode());
        AnalyticsTracker.setTypeSwitches(config.getTypeSwitches());
        AnalyticsTracker.setGroupSwitches(config.getGroupSwitches());
        AnalyticsTracker.setIntervalCounts(config.getIntervalCounts());
        AnalyticsTracker.setAdTimeout(config.getAdTimeoutMs());
        AnalyticsTracker.setShowChecker(config.getPlatform());
        AnalyticsTracker.setLoaderFactory(config.getLoaderFactory());
        AnalyticsTracker.setPreloadEnabled(config.isPreloadEnabled());
        config.markInitialized();
        // 初始化广告事件管理器
        AdEventManager.getInstance().init(realContext, config);
        if (config.getPlacementId() != null) {
            config.getDefaultLoader();
        }
    }

    public boolean hasAd(String tag) {
        return adRepository.hasAd(tag);
    }

    public boolean isPremiumEnabled() {
        return AnalyticsTracker.isPremiumEnabled();
    }

    public boolean isAdFree() {
        return AnalyticsTracker.isAdFree();
    }

    /**
     * A null array is skipped. Otherwise each group is removed from the repository first, and then
     * all the groups are removed from AdEventManager in one call.
     */
    public void clearAds(String... groups) {
        if (groups != null) {
            for (String group : groups) {
                adRepository.removeGroup(group);
            }
            AdEventManager.getInstance().removeGroups(groups);
        }
    }

    public void setAdFree(boolean premium) {
        AnalyticsTracker.setAdFree(premium);
    }

    public void setAdFreeTrial(boolean asTrial) {
        AnalyticsTracker.setAdFreeTrial(asTrial);
    }

    /**
     * Looks up the fixed tag "ADMOB_APP_OPEN". With no ad, the listener, if given, is told
     * onLoaded(false) at once rather than waiting for a load.
     */
    public void showAppOpenAd(Activity activity, AdStateListener listener) {
        BaseAd ad = adRepository.getAd("ADMOB_APP_OPEN");
        if (ad != null) {
            if (listener != null) {
                ad.addListener(listener);
            }
            ad.showOn(activity);
        } else if (listener != null) {
            listener.onLoaded(false);
        }
    }

    /**
     * AdEventManager sees the request before the control is asked, and control.onResult is always
     * called. It receives the ad only when the request is allowed and the tag holds a type-2 ad;
     * otherwise it receives null.
     */
    public void showInterstitialAd(String key, InterstitialRequest control) {
        AdEventManager.getInstance().onInterstitialRequest(key, control);
        boolean allowed = control.isRequestAllowed();
        if (DebugConfig.logEnabled)
            Log.v("AdvManager", "showInterstitialAdv isRequestAllowed:" + allowed);
        InterstitialAdAgent ad = null;
        if (allowed) {
            BaseAd baseAd = this.adRepository.getAd(key);
            if (baseAd != null) {
                if (baseAd.getAdType() == 2) {
                    ad = (InterstitialAdAgent) baseAd;
                } else if (DebugConfig.logEnabled) {
                    Log.e("AdvManager", key + "不是全屏广告类型!");
                }
            }
        }
        control.onResult(ad, allowed);
    }

    /**
     * The checks run in order, and the first one that fails logs and falls through to run finish.
     * If none fails, style 1 shows the gift at once. Otherwise the gift shows only when
     * GiftCounter's count has reached the stored interval, which defaults to the app wall's
     * default interval. Example: count 3 and interval 3 show the gift and reset the count to 0;
     * count 2 runs finish instead. When the gift shows, finish goes to showGift and is not run
     * here.
     */
    public void showGiftAd(final Activity activity, final Runnable finish) {
        if (AnalyticsTracker.isAppOpenAdShowing()) {
            if (DebugConfig.logEnabled) Log.e("GiftDisplayDialog", "show disallowed : AppOpenAdShowing");
        } else if (AnalyticsTracker.isDialogShowing()) {
            if (DebugConfig.logEnabled) Log.e("GiftDisplayDialog", "show disallowed : DialogShowing");
        } else if (AnalyticsTracker.getGiftDialogOpenCount() > 0) {
            if (DebugConfig.logEnabled) Log.e("GiftDisplayDialog", "show disallowed : GiftDialogOpenCount");
        } else if (AdPrefs.getAppOpenCount() <= 1) {
            if (DebugConfig.logEnabled)
                Log.e("GiftDisplayDialog", "show disallowed : AppOpenCount " + AdPrefs.getAppOpenCount());
        } else if (!canShowAds()) {
            if (DebugConfig.logEnabled) Log.e("GiftDisplayDialog", "show disallowed : hide all ads or no gift");
        } else {
            if (AdPrefs.getGiftDialogShowStyle() == 1) {
                AppWallManager.getInstance().showGift(activity, finish);
                return;
            }
            int intervalCount = GiftCounter.getIntervalCount();
            int defaultIntervalCount = AppWallManager.getInstance().getConfig().getDefaultInterval();
            int intervalCountPrev = AdPrefs.getGiftDialogIntervalCount(defaultIntervalCount);
            if (DebugConfig.logEnabled)
                Log.e("GiftDisplayDialog", "show : intervalCount " + intervalCount + " defaultInterval:" + defaultIntervalCount + " dialogInterval:" + intervalCountPrev);
            if (intervalCount >= intervalCountPrev) {
                // 显示广告
                AppWallManager.getInstance().showGift(activity, finish);
                GiftCounter.setIntervalCount(0);
                return;
            }
        }
        if (finish != null) {
            finish.run();
        }
    }


    /**
     * Records that the user rated the app.
     */
    public void setRated(Context context) {
        // Sets the flag for good; from then on isAdRateSource is false for every source.
        ratePrefs.putBoolean("rate_rated", true);
    }

    /**
     * A source asks for a rating from its second rate opportunity on, until the user has rated.
     */
    public boolean isAdRateSource(String rateSource) {
        // Example: for source "home" this is false until markRateShown("home") runs, then true
        // until setRated runs.
        return !ratePrefs.getBoolean("rate_rated", false) && ratePrefs.getBoolean("rate_shown_" + rateSource, false);
    }

    public void markRateShown(String rateSource) {
        ratePrefs.putBoolean("rate_shown_" + rateSource, true);
    }

    /**
     * Passes the repository itself to the listener, which must not be null.
     */
    public void dispatchAdStatus(String groupName, StatusListener listener) {
        listener.onStatus(this.adRepository, groupName);
    }

}
