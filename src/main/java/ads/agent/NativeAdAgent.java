package ads.agent;

import a2.u_2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ijoysoft.adv.NativeAdsContainer;

import r2.b_2;

import ads.config.AnalyticsTracker;
import util.DebugConfig;

/**
 * Native ad displayed through a NativeAdsContainer; its type comes from the id group.
 */
public class NativeAdAgent extends BaseAd {

    private final int adType;
    private NativeAdsContainer nativeAdsContainer;
    private com.google.android.gms.ads.nativead.a_2 nativeAd;
    private a2.f_2 adLoader;

    public NativeAdAgent(Context context, String groupName, int adType, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
        this.adType = adType;
    }

    public void setContainer(NativeAdsContainer container) {
        nativeAdsContainer = container;
    }

    @Override
    public int getAdType() {
        // A type of 0 falls back to 4.
        return adType != 0 ? adType : 4;
    }

    @Override
    protected void loadAd(String admobId) {
        adLoader = new a2.f_2.a_2(getContext(), admobId)
                .b(new com.google.android.gms.ads.nativead.a_2.c_2() {
                    @Override
                    public void a(com.google.android.gms.ads.nativead.a_2 nativeAd) {
                        // Stored before notifyLoaded so a container that was set can show it right
                        // away.
                        NativeAdAgent.this.nativeAd = nativeAd;
                        notifyLoaded(true);
                        // Without a container the ad stays loaded until one is set and show() is
                        // called.
                        if (nativeAdsContainer != null) {
                            show();
                        }
                    }
                })
                .d(new b_2.a_2().h(new u_2.a_2().b(false).a()).a())
                .c(adCallback)
                .a();
        adLoader.a(AnalyticsTracker.createAdRequest());
        if (DebugConfig.DEBUG) {
            Log.v("NativeAdAgent", "loadAdByOrder:" + toString());
        }
    }

    @Override
    protected void notifyLoaded(boolean succeed) {
        super.notifyLoaded(succeed);
        // Only a failure clears the ad; success keeps the container and ad.
        if (!succeed) {
            clearAd();
        }
    }

    @Override
    protected void cleanupAfterClose() {
        // Closing asks the container for a new ad and does not release this one.
        if (nativeAdsContainer != null) {
            nativeAdsContainer.requestAd();
        }
    }

    @Override
    protected void clearAd() {
        // Clears the container too, so it has to be set again after a failure.
        if (nativeAdsContainer != null) {
            nativeAdsContainer.removeAllViews();
            nativeAdsContainer = null;
        }
        if (nativeAd != null) {
            nativeAd.a();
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
