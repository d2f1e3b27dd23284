/*
 * Reads and writes the time of the last consent request as a long under a key in the private
 * "PrivacyPolicy" shared preferences. A missing value reads as 0, and writes are saved with apply.
 */
package privacy;

import android.content.Context;

/**
 * 存储授权请求时间
 */
public class ConsentPreferences {

    public static long getConsentRequestTime(Context context) {
        return context.getSharedPreferences("PrivacyPolicy", Context.MODE_PRIVATE).getLong("consent_request_time", 0);
    }

    public static void setConsentRequestTime(Context context, long timestamp) {
        context.getSharedPreferences("PrivacyPolicy", Context.MODE_PRIVATE).edit().putLong("consent_request_time", timestamp).apply();
    }

}
