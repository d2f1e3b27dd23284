/*
 * Banner agent fixed to the medium-rectangle size, ignoring the banner size mode; on close it asks
 * a RectangleAdsContainer to request a new ad.
 */
package ads.agent;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import ads.view.RectangleAdsContainer;

public class RectangleBannerAdAgent extends BannerAdAgent {

    protected RectangleBannerAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    @Override
    public int getAdType() {
        // Matches type 3 in BaseAd.create.
        return 3;
    }

    @Override
    protected void cleanupAfterClose() {
        if (container instanceof RectangleAdsContainer) {
            ((RectangleAdsContainer) container).requestAd();
        }
    }

    @Override
    protected AdSize createAdSize() {
        return AdSize.MEDIUM_RECTANGLE;
    }
}
