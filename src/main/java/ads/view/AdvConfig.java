/*
 * Holds the ad settings that AppSettings.init reads once and passes on to MobileAds, AdManager and
 * AnalyticsTracker. Defaults come from the field initializers and the constructor. Setters return
 * this so calls can be chained. Only setTypeEnabled reaches beyond this object, and only after
 * markInitialized has run; before that, init copies the whole switch map in one step. The
 * collection getters return the objects held here, not copies, so a caller's put changes this
 * config directly.
 */
package ads.view;

import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import ads.agent.AdShowChecker;

import factory.LoaderFactory;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.loader.AdLoader;

import ads.config.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class AdvConfig {

    private String placementId;
    private boolean adsEnabled = true;
    private boolean initialized;
    private boolean testMode = false;

    private String contentUrl = null;
    private OnInitializationCompleteListener callback;
    /**
     * Default 500; init passes it to AdManager.setRetryInterval.
     */
    private int retryIntervalMs = 500;
    private AdShowChecker platform;
    private LoaderFactory loaderFactory;
    private boolean preloadEnabled = true;

    /**
     * Default 40000; init forwards it to AnalyticsTracker.setAdTimeout.
     */
    private long adTimeoutMs = 40000;
    private List<String> keywords = new ArrayList<>();
    private final SparseBooleanArray typeSwitches =
            new SparseBooleanArray(5);
    private final SparseBooleanArray groupSwitches =
            new SparseBooleanArray(5);
    private final SparseIntArray intervalCounts =
            new SparseIntArray(5);
    private int showCount = 0;
    /**
     * init compares this with 1 and passes the result to AnalyticsTracker.setDelayedInitial, so
     * any other value means false.
     */
    private int flags = 0;
    /** 0 adaptive banners, 1 the fixed banner size. */
    private int bannerSizeMode = 0;

    /**
     * Seeds type key 6 and group key 2 as switched off; every other key stays absent until it is
     * set.
     */
    public AdvConfig() {
        typeSwitches.put(6, false);

        groupSwitches.put(2, false);
    }

    /**
     * Package-private. In test mode, init appends device ids here and then uses the list as the
     * test device ids.
     */
    AdvConfig addKeyword(String keyword) {
        keywords.add(keyword);
        return this;
    }

    void markInitialized() {
        this.initialized = true;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getRetryIntervalMs() {
        return retryIntervalMs;
    }

    public AdShowChecker getPlatform() {
        return platform;
    }

    public long getAdTimeoutMs() {
        return adTimeoutMs;
    }

    public int getShowCount() {
        return showCount;
    }

    public AdLoader getDefaultLoader() {
        return null;
    }

    public String getPlacementId() {
        return placementId;
    }

    public SparseBooleanArray getTypeSwitches() {
        return typeSwitches;
    }

    public SparseBooleanArray getGroupSwitches() {
        return groupSwitches;
    }

    public SparseIntArray getIntervalCounts() {
        return intervalCounts;
    }

    public int getBannerSizeMode() {
        return bannerSizeMode;
    }

    public int getFlags() {
        return flags;
    }

    public LoaderFactory getLoaderFactory() {
        return loaderFactory;
    }

    /**
     * Falls back to an empty listener, so MobileAds.initialize in init never receives null.
     */
    public OnInitializationCompleteListener getCallback() {
        return callback != null ? callback : new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public AdvConfig setPlatform(AdShowChecker platform) {
        this.platform = platform;
        return this;
    }

    public AdvConfig setAdTimeoutMs(long adTimeoutMs) {
        this.adTimeoutMs = adTimeoutMs;
        return this;
    }

    /**
     * Always updates the local map. Once init has called markInitialized, the change is also
     * pushed to AnalyticsTracker, because init copies the map only once.
     */
    public AdvConfig setTypeEnabled(int type, boolean enabled) {
        this.typeSwitches.put(type, enabled);
        if (initialized) {
            AnalyticsTracker.setTypeEnabled(type, enabled);
        }
        return this;
    }

    public AdvConfig setFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
