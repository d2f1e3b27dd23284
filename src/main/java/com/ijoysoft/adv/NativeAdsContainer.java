package com.ijoysoft.adv;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.agent.NativeAdAgent;
import ads.view.AppSettings;

/**
 * Shows a native ad of its group in the layout given for it, one above the other.
 */
public class NativeAdsContainer extends LinearLayout {

    private String groupName;
    /**
     * Must be set before setAd: the default 0 names no layout.
     */
    private int inflateLayoutId;

    public NativeAdsContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInflateLayoutId(int inflateLayoutId) {
        this.inflateLayoutId = inflateLayoutId;
    }

    /**
     * Shows the ad: the layout replaces what the container held.
     */
    public void setAd(NativeAd nativeAd) {
        removeAllViews();
        // Attached to this container, so the layout's root takes LinearLayout params.
        LayoutInflater.from(getContext()).inflate(inflateLayoutId, this, true);
    }

    /**
     * Asks the ad repository for the group's next native ad, shown here once it loads.
     */
    public void requestAd() {
        // With false, a kept ad comes at once, else the next load. Any other kind of ad, or null
        // after every id failed, leaves the container as it is.
        AppSettings.getInstance().getAdRepository().requestAd(groupName, false, ad -> {
            if (ad instanceof NativeAdAgent) {
                ((NativeAdAgent) ad).setContainer(this);
                ad.show();
            }
        });
    }
}
