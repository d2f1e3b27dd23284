package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the consent SDK's entry point. Its form is a plain dialog: "Consent" records the
 * consent, and dismissing the dialog any way reports to the listener.
 */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    /**
     * Loads and shows the form if consent is still required, else reports at once.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = ConsentInformation.INSTANCE;
        if (information.status != ConsentInformation.REQUIRED) {
            listener.onConsentFormDismissed(null);
            return;
        }
        // Only Consent sets OBTAINED here; the SDK sets it for any choice the user makes.
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setPositiveButton("Consent", (dialog, which) -> information.status = ConsentInformation.OBTAINED)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }
}
