package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the mobile ads SDK's banner view: a grey box labelled "Ad" of the ad size's height.
 * It loads on the main looper: a non-empty ad unit id loads, an empty one fails.
 */
public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            // Here an empty id is reported to the listener; the SDK throws if the id or size is
            // unset.
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No ad unit id"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
