package com.ijoysoft.adv;

import android.content.Context;

/**
 * The native ad container of type 10 ads: its content side by side.
 */
public class AltNativeAdsContainer extends NativeAdsContainer {

    public AltNativeAdsContainer(Context context) {
        super(context);
        // Overrides the vertical orientation the parent constructor set.
        setOrientation(HORIZONTAL);
    }
}
