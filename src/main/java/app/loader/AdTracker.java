package app.loader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks gift clicks on the device, in the "appwall_tracker" preferences.
 */
public class AdTracker {

    /**
     * Counts one click of the gift, under its index and title.
     */
    public static void trackClick(Context context, String title, int index) {
        SharedPreferences prefs = context.getSharedPreferences("appwall_tracker", Context.MODE_PRIVATE);
        // One counter per index and title pair, so one title at two positions counts twice apart.
        String key = "click_" + index + "_" + title;
        // apply writes to disk later, but the next getInt already sees the new value.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
