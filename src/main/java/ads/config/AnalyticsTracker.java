package ads.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Process-wide ad and rate state.
 */
public class AnalyticsTracker {

    /**
     * The device id as test-device lists take it: the MD5 of ANDROID_ID in upper-case hex, or null
     * when the device has no ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getHashedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"))) {
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
