/*
 * Loads a Google native ad through an AdLoader and hands it to a NativeAdsContainer for display.
 * The native-ad listener stores the ad, marks the load successful and shows it if a container is
 * already attached; failures and open or close events arrive through BaseAd's adCallback,
 * registered as the loader's ad listener. A failed load clears both the ad and the container, and
 * a close asks the container to request another ad instead of releasing the agent.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ijoysoft.adv.NativeAdsContainer;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

public class NativeAdAgent extends BaseAd {

    private final int adType;
    private NativeAdsContainer nativeAdsContainer;
    private NativeAd nativeAd;
    private AdLoader adLoader;

    public NativeAdAgent(Context context, String groupName, int adType, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
        this.adType = adType;
    }

    public void setContainer(NativeAdsContainer container) {
        nativeAdsContainer = container;
    }

    @Override
    public int getAdType() {
        // Group types 4, 8 and 10 reach here from BaseAd.create; a zero type falls back to 4.
        return adType != 0 ? adType : 4;
    }

    @Override
    protected void loadAd(String admobId) {
        adLoader = new AdLoader.Builder(getContext(), admobId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdAgent.this.nativeAd = nativeAd;
                        // notifyLoaded runs before show so the state is already LOADED when showOn
                        // checks it.
                        notifyLoaded(true);
                        if (nativeAdsContainer != null) {
                            show();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build())
                .withAdListener(adCallback)
                .build();
        adLoader.loadAd(AnalyticsTracker.createAdRequest());
        if (DebugConfig.DEBUG) {
            Log.v("NativeAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void notifyLoaded(boolean succeed) {
        super.notifyLoaded(succeed);
        if (!succeed) {
            clearAd();
        }
    }

    @Override
    protected void cleanupAfterClose() {
        if (nativeAdsContainer != null) {
            nativeAdsContainer.requestAd();
        }
    }

    @Override
    protected void clearAd() {
        if (nativeAdsContainer != null) {
            // The container is emptied and detached before the ad is destroyed, so it keeps no
            // views of the destroyed ad.
            nativeAdsContainer.removeAllViews();
            nativeAdsContainer = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    @Override
    protected boolean doShow(Activity activity) {
        if (nativeAdsContainer == null || nativeAd == null) {
            if (DebugConfig.DEBUG) {
                Log.v("NativeAdAgent", "showAd failed!");
            }
            return false;
        }
        if (DebugConfig.DEBUG) {
            Log.v("NativeAdAgent", "showAd succeed!");
        }
        nativeAdsContainer.setAd(nativeAd);
        return true;
    }
}
