/*
 * A vertical LinearLayout that asks AdManager for a banner of its group, shows it inside itself,
 * and later swaps in a new one from the same group. While visible, showAd and updateRefreshTimer
 * post refreshRunnable, which requests a new ad after a delay. asyncListener rejects results that
 * are null, not type 1, or sized for another screen width. With autoLoad on, attaching loads,
 * detaching releases and a width change reloads. With limitHeight on, onMeasure drops a banner
 * taller than 360dp. Loads and the listener callback first check isBannerEnabled.
 */
package ads.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import ads.agent.AdStateListener;
import ads.agent.BannerAdAgent;
import ads.agent.BaseAd;

import app.ads.AdPrefs;

import manager.AdManager;

import listener.OnViewSizeChangeListener;

import state.AdVisibilityTracker;

import util.DebugConfig;
import util.DensityUtils;

/**
 * Container that loads the banner ads of a group and shows them inside itself.
 */
public class BannerAdsContainer extends LinearLayout {

    /**
     * When true, attaching calls refresh, detaching calls releaseAd and a screen-width change
     * reloads; when false, the owner must call these.
     */
    private boolean autoLoad = true;
    private boolean limitHeight = false;
    private String groupName;
    private BannerAdAgent currentAd;

    /**
     * Last seen visibility; updateRefreshTimer acts only when the current value differs from this.
     */
    private boolean visible;
    /**
     * Passed unchanged to every requestAd call.
     */
    private boolean onlyUseLoaded;
    private AdStateListener adListener;
    private boolean adEnabled = true;
    private String mBannerClassify;
    private int mBannerLevel = 1;
    private boolean mBannerLevelEnable = true;

    /**
     * 360dp converted to pixels once; onMeasure uses it only when limitHeight is set.
     */
    private final int maxHeight;
    /**
     * elapsedRealtime of the last change from visible to hidden, used to pick the refresh delay.
     */
    private long lastHiddenTime;
    /**
     * Does nothing while hidden. It also skips the request when one for asyncListener is already
     * pending, so several posted runs do not stack requests.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (visible) {
                AdManager adRepository = AppSettings.getInstance().getAdRepository();
                if (!adRepository.isRequestPending(groupName, asyncListener)) {
                    adRepository.requestAd(groupName, onlyUseLoaded, asyncListener);
                }
            }
        }
    };
    private final AdManager.AdRequestListener asyncListener = new AdManager.AdRequestListener() {
        @Override
        public void onAdReady(BaseAd ad) {
            if (DebugConfig.logEnabled)
                Log.e("BannerAdsContainer", "mAsyncListener onAdmobAdReady :" + ad);
            if (!isBannerEnabled()) {
                return;
            }
            if (ad == null) {
                if (DebugConfig.logEnabled)
                    Log.e("BannerAdsContainer", "mGroupName:" + groupName + " 没有找到Banner类型广告!");
                return;
            }
            if (ad.getAdType() != 1) {
                if (DebugConfig.logEnabled)
                    Log.e("BannerAdsContainer", ad.toString() + " 不是Banner类型广告!");
                return;
            }
            BannerAdAgent bannerAd = (BannerAdAgent) ad;
            int currentScreenWidth = getContext().getResources().getConfiguration().screenWidthDp;
            // The banner must match the current screen width in dp. On a mismatch the repository
            // is asked for the next ad with this same listener, and this one is not shown.
            if (currentScreenWidth != bannerAd.getAdWidth()) {
                // 宽高不符合退出加载下一个
                if (DebugConfig.logEnabled)
                    Log.e("BannerAdsContainer", ad.toString() + " Banner宽高不符合! currentScreenWidth:" + currentScreenWidth + " AdWidth:" + bannerAd.getAdWidth());
                AppSettings appSettings = AppSettings.getInstance();
                appSettings.getAdRepository().requestAd(groupName, onlyUseLoaded, this);
                return;
            }
            showAd(bannerAd);
        }
    };

    public BannerAdsContainer(Context context) {
        this(context, null);
    }

    /**
     * Each missing attribute keeps its field default; the TypedArray is recycled once it has been
     * read.
     */
    public BannerAdsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a =
                    context.obtainStyledAttributes(
                            attrs, Styleable.BannerAdsContainer);
            groupName = a.getString(Styleable.BannerAdsContainer_groupName);
            autoLoad = a.getBoolean(Styleable.BannerAdsContainer_autoControl, autoLoad);
            onlyUseLoaded = a.getBoolean(Styleable.BannerAdsContainer_onlyUseLoaded, false);
            limitHeight = a.getBoolean(Styleable.BannerAdsContainer_limitHeight, limitHeight);
            adEnabled = a.getBoolean(Styleable.BannerAdsContainer_adEnable, adEnabled);
            mBannerClassify = a.getString(Styleable.BannerAdsContainer_bannerClassify);
            mBannerLevel = a.getInt(Styleable.BannerAdsContainer_bannerLevel, mBannerLevel);
            mBannerLevelEnable = a.getBoolean(Styleable.BannerAdsContainer_bannerLevelEnable, mBannerLevelEnable);
            a.recycle();
        }
        // A missing classify attribute becomes "none" before AdPrefs is ever queried with it.
        if (mBannerClassify == null) {
            mBannerClassify = "none";
        }

        setOrientation(VERTICAL);
        maxHeight = DensityUtils.dp2px(context, 360f);
        // Forces software rendering for the whole container and the ad inside it.
        if (getLayerType() != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        visible = isContainerVisible();
    }

    /**
     * Example: hidden at 0s and visible again at 90s posts a refresh in 2s; visible again at 30s
     * posts it in 60s. Nothing is posted when no valid ad is shown. Going hidden leaves any posted
     * run in place, since the runnable checks visible itself.
     */
    private void updateRefreshTimer() {
        boolean currentVisible = isContainerVisible();
        if (visible == currentVisible) {
            return;
        }
        visible = currentVisible;
        if (!visible) {
            lastHiddenTime = SystemClock.elapsedRealtime();
        }
        if (!isBannerEnabled()) {
            return;
        }
        if (visible && hasValidAd()) {
            removeCallbacks(refreshRunnable);
            long duration = SystemClock.elapsedRealtime() - lastHiddenTime;
            if (duration > 60000) {
                postDelayed(refreshRunnable, 2000);
            } else {
                postDelayed(refreshRunnable, 60000);
            }
        }
    }

    /**
     * Releases the previous ad before the new one takes the container, adds the stored listener,
     * and restarts the 60-second refresh only when visible.
     */
    private void showAd(BannerAdAgent ad) {
        if (currentAd != null) {
            currentAd.release();
        }
        currentAd = ad;
        if (adListener != null) {
            currentAd.addListener(adListener);
        }
        currentAd.setContainer(this);
        currentAd.show();

        if (visible) {
            removeCallbacks(refreshRunnable);
            postDelayed(refreshRunnable, 60000);
        }
        if (DebugConfig.logEnabled)
            Log.e("BannerAdsContainer", currentAd.toString() + " Banner类型广告已放入ViewGroup!");
    }

    /**
     * False when the container has no child; otherwise true when the current ad is in the loaded,
     * used, opened or closed state.
     */
    public boolean hasValidAd() {
        if (getChildCount() == 0) {
            return false;
        }
        int state = currentAd.getState();
        return state == BaseAd.STATE_LOADED || state == BaseAd.STATE_USED || state == BaseAd.STATE_OPENED || state == BaseAd.STATE_CLOSED;
    }

    /**
     * Both the local switch and the AdPrefs check for classify and level must allow it.
     */
    public boolean isBannerEnabled() {
        return adEnabled && AdPrefs.isBannerEnabledFor(mBannerClassify, mBannerLevel, mBannerLevelEnable);
    }

    /**
     * Returns {@code true} if both the window and this container are visible.
     */
    public boolean isContainerVisible() {
        return getWindowVisibility() == VISIBLE && getVisibility() == VISIBLE;
    }

    /**
     * Returns without requesting when banners are disabled; otherwise the result arrives later
     * through asyncListener.
     */
    public void loadAd() {
        if (DebugConfig.logEnabled)
            Log.e("devuser", "loadNextAd mAdEnable:" + adEnabled + " mBannerClassify:" + mBannerClassify + " mBannerLevel:" + mBannerLevel + " mBannerLevelEnable:" + mBannerLevelEnable + " levelEnable:" + AdPrefs.isBannerEnabledFor(mBannerClassify, mBannerLevel, mBannerLevelEnable));
        if (!isBannerEnabled()) {
            return;
        }
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.getAdRepository().requestAd(groupName, onlyUseLoaded, asyncListener);
    }

    /**
     * Releases the ad but keeps the reference, stops the posted refresh, and cancels any
     * outstanding request made with asyncListener.
     */
    public void releaseAd() {
        if (DebugConfig.logEnabled)
            Log.e("BannerAdsContainer", "mGroupName:" + groupName + " Banner类型广告已release!");
        if (currentAd != null) {
            currentAd.release();
        }
        removeCallbacks(refreshRunnable);
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.getAdRepository().cancelRequest(groupName, asyncListener);
    }

    public void refresh() {
        loadAd();
    }

    public void setAutoControl(boolean control) {
        autoLoad = control;
    }

    // Lifecycle.

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode is skipped, so layout previews neither register with the tracker nor request
        // ads.
        if (!isInEditMode()) {
            AdVisibilityTracker.register(this);
            if (autoLoad) {
                refresh();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isBannerEnabled() && autoLoad) {
            if (currentAd != null && currentAd.getAdWidth() != newConfig.screenWidthDp) {
                if (DebugConfig.logEnabled)
                    Log.e("BannerAdsContainer", "Banner宽高已改变 重新加载! newWidth:" + newConfig.screenWidthDp);
                releaseAd();
                loadAd();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            AdVisibilityTracker.unregister(this);
            if (autoLoad) {
                releaseAd();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isBannerEnabled() && !isInEditMode()) {
            if (limitHeight && maxHeight > 0) {
                int realHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View item = getChildAt(i);
                    realHeight = Math.max(realHeight, item.getMeasuredHeight());
                }
                if (realHeight > maxHeight) {
                    if (currentAd != null) {
                        currentAd.release();
                    }
                    if (getChildCount() > 0) {
                        removeAllViews();
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    if (DebugConfig.logEnabled)
                        Log.e("BannerAdsContainer", "mGroupName:" + groupName + " Banner广告实际高度" + realHeight + " 超出最大高度" + maxHeight + ", 已被移除!");
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRefreshTimer();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRefreshTimer();
    }

    /**
     * Read on the next load or check; an ad already shown is not removed.
     */
    public void setAdEnable(boolean enable) {
        this.adEnabled = enable;
    }

    public void setBannerClassify(String mBannerClassify) {
        this.mBannerClassify = mBannerClassify;
    }

    public void setBannerLevel(int mBannerLevel) {
        this.mBannerLevel = mBannerLevel;
    }

    public void setBannerLevelEnable(boolean mBannerLevelEnable) {
        this.mBannerLevelEnable = mBannerLevelEnable;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Deprecated
    public void setLoadNextAd(boolean loadNextAd) {
    }

    /**
     * Applied to the current ad at once, and to each later ad in showAd.
     */
    public void setOnAdListener(AdStateListener adListener) {
        this.adListener = adListener;
        if (currentAd != null) {
            currentAd.addListener(adListener);
        }
    }

    public void setOnViewSizeChangeListener(OnViewSizeChangeListener listener) {
    }

    public void setOnlyUseLoaded(boolean onlyUseLoaded) {
        this.onlyUseLoaded = onlyUseLoaded;
    }
}
