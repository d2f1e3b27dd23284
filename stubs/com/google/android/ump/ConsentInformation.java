package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's consent information, kept in memory for the process. No server is
 * asked: an update needs a connected network, and consent is required only where the debug
 * geography puts a test device inside the EEA. canRequestAds tells whether ads may be
 * requested, that is whether consent is not required or has been obtained.
 */
public class ConsentInformation {
    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;

    static final ConsentInformation INSTANCE = new ConsentInformation();

    int status = UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public boolean canRequestAds() {
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    /**
     * Answers on the main looper.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connected) {
                failureListener.onConsentInfoUpdateFailure(new FormError(2, "No network connection"));
                return;
            }
            // Without debug settings this stub treats the device as outside the EEA; the SDK asks
            // its server where the device is.
            boolean inEea = params.debugSettings != null && params.debugSettings.debugGeography == 1;
            if (!inEea) {
                status = NOT_REQUIRED;
            } else if (status != OBTAINED) {
                status = REQUIRED;
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }
}
