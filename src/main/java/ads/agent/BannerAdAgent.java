/*
 * Loads a Google banner AdView and places it in a container ViewGroup, using BaseAd's listener as
 * the view's ad listener. The width for adaptive sizing is read once, from the screen
 * configuration at construction. A successful load shows the banner at once if a container is
 * already set, and a failed load tears down both the view and the container link. On close the
 * agent is not released; instead a BannerAdsContainer is asked to load again.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.config.AnalyticsTracker;
import ads.view.AppSettings;
import ads.view.BannerAdsContainer;

import app.common.AppContext;
import util.DebugConfig;

public class BannerAdAgent extends BaseAd {

    private final int adWidth;
    protected ViewGroup container;
    private AdView adView;

    protected BannerAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
        // The app's current context is preferred for the screen width, with the constructor
        // context as fallback.
        Context appContext = AppContext.getInstance().getCurrentContext();
        if (appContext == null) {
            appContext = context;
        }
        adWidth = appContext.getResources().getConfiguration().screenWidthDp;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    protected AdSize createAdSize() {
        // Size mode 1 selects the fixed standard banner; any other mode uses an anchored adaptive
        // size at the stored width.
        return AppSettings.getInstance().getConfig().getBannerSizeMode() == 1 ? AdSize.BANNER : AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), getAdWidth());
    }

    @Override
    protected void loadAd(String admobId) {
        adView = new AdView(getContext());
        adView.setAdSize(createAdSize());
        adView.setAdUnitId(admobId);
        adView.setAdListener(adCallback);
        adView.loadAd(AnalyticsTracker.createAdRequest());
        if (DebugConfig.DEBUG) {
            Log.v("BannerAdAgent", "loadAdByOrder :" + toString());
        }
    }

    @Override
    protected void notifyLoaded(boolean succeed) {
        super.notifyLoaded(succeed);
        // super.notifyLoaded runs first so the state is already LOADED when show checks it.
        if (succeed) {
            if (container != null) {
                show();
            }
        } else {
            clearAd();
        }
    }

    @Override
    protected void cleanupAfterClose() {
        // Overrides BaseAd's default release, keeping the agent alive while the container requests
        // its next ad.
        if (container instanceof BannerAdsContainer) {
            ((BannerAdsContainer) container).loadAd();
        }
    }

    @Override
    protected void clearAd() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (null != adView) {
            // The listener is detached before destroy so no callback reaches this agent
            // afterwards.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " mAdWidth: " + adWidth;
    }

    @Override
    protected boolean doShow(Activity activity) {
        // Adding a view that already has a parent throws in Android, so an attached AdView is not
        // added again.
        if (container != null && adView != null && adView.getParent() == null) {
            container.removeAllViews();
            container.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return true;
        }
        return false;
    }

}
