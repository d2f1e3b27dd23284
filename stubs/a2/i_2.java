package a2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the mobile ads SDK's banner view: a grey box labelled "Ad" of the ad size's height.
 * c loads it on the main looper (a non-empty ad unit id loads, an empty one fails), a destroys it.
 */
public class i_2 extends TextView {
    private String adUnitId;
    private d_2 listener;

    public i_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(h_2 size) {
        setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    public void c(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                listener.e(new m_2(3, "No ad unit id"));
            } else {
                listener.h();
            }
        });
    }

    public void a() {
        listener = null;
    }
}
