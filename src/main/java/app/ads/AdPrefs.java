/*
 * Reads and writes ad settings in one lazily created preference store, and copies a remote ad
 * configuration into it. Each getter builds a key, often from a placement name plus a suffix, and
 * falls back to a default when the key is absent. saveRemoteConfig writes those same keys in one
 * batch, so its key formats must stay in step with the getters. The maximum click count is also
 * held in a static cache that saveRemoteConfig clears after each save.
 */
package app.ads;

import app.ads.config.AdRemoteConfig;
import app.ads.model.AdPlacement;
import app.prefs.SharedPrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.BitUtils;
import app.util.NumberUtils;

public class AdPrefs {

    /**
     * Cached max click count, where -1 means not read yet, so a stored value of -1 is read again
     * from the store on every call.
     */
    private static int maxClickCountCache = -1;

    private static SharedPrefsStore prefs;

    public static boolean isAdRateEnabled() {
        return getPrefs().getBoolean("preference_key_adv_rate", true);
    }

    public static int getAppOpenCount() {
        return getPrefs().getInt("app_open_count", 0);
    }

    /**
     * Returns defaultValue only when the key is missing; a key that is present but holds null
     * gives false. Example: a stored "2,5" splits into "2" and "5", so slot 5 gives true and slot
     * 3 gives false.
     */
    public static boolean isBannerEnabledFor(String placement, int slot, boolean defaultValue) {
        String key = "banner_" + placement;
        SharedPrefsStore prefs = getPrefs();
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        String slots = prefs.getString(key, null);
        if (slots != null) {
            // The stored value is a list of numbers separated by any non-digit characters
            for (String part : slots.split("\\D+")) {
                if (slot == NumberUtils.toInt(part, -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getGiftDialogIntervalCount(int defaultValue) {
        return getPrefs().getInt("gift_dialog_interval_count", defaultValue);
    }

    public static int getGiftDialogShowStyle() {
        return getPrefs().getInt("gift_dialog_show_style", 0);
    }

    public static int getIntervalCount(String placement, String suffix, int defaultValue) {
        return getPrefs().getInt("interval_" + placement + suffix, defaultValue);
    }

    public static int getMaxClickCount() {
        if (maxClickCountCache == -1) {
            maxClickCountCache = getPrefs().getInt("max_click_count", 3);
        }
        return maxClickCountCache;
    }

    public static int getReopenDialogInterval() {
        return getPrefs().getInt("reopen_dialog_interval", 40000);
    }

    private static SharedPrefsStore getPrefs() {
        if (prefs == null) {
            synchronized (AdPrefs.class) {
                // The second null check inside the lock keeps two threads from both creating the
                // store and both running the key cleanup.
                if (prefs == null) {
                    prefs = new SharedPrefsStore("preference_advertisement");
                    // Drop keys that are no longer used
                    prefs.removeKeys("preference_key_adv_rate_again", "preference_key_rate_dialog_count", "rate_reset_count");
                }
            }
        }
        return prefs;
    }

    public static boolean isAdFirstStart() {
        return getPrefs().getBoolean("preference_key_adv_first_start", true);
    }

    public static boolean isInterstitialEnabled(String placement, boolean defaultValue) {
        // A missing key reads as -1, so any negative stored value also falls back to defaultValue;
        // otherwise BitUtils.hasFlag tests flag 1 in the stored value.
        int flags = getPrefs().getInt("interstitial_" + placement + "flags", -1);
        if (flags >= 0) {
            return BitUtils.hasFlag(flags, 1);
        }
        return defaultValue;
    }

    public static void setAppOpenCount(int count) {
        getPrefs().putInt("app_open_count", count);
    }

    public static void setAdRateEnabled(boolean enabled) {
        getPrefs().putBoolean("preference_key_adv_rate", enabled);
    }

    public static void setAdFirstStart(boolean firstStart) {
        getPrefs().putBoolean("preference_key_adv_first_start", firstStart);
    }

    public static void saveRemoteConfig(AdRemoteConfig adRemoteConfig) {
        List<AdPlacement> placements = adRemoteConfig.getPlacements();
        Map hashMap = new HashMap<>();
        for (AdPlacement adPlacement : placements) {
            // These keys match the ones read by getIntervalCount with suffix "main" or "extra", by
            // isInterstitialEnabled and by isBannerEnabledFor, so renaming either side breaks the
            // lookup.
            hashMap.put("interval_" + adPlacement.getName() + "main", adPlacement.getMainInterval());
            hashMap.put("interval_" + adPlacement.getName() + "extra", adPlacement.getExtraInterval());
            hashMap.put("interstitial_" + adPlacement.getName() + "flags", adPlacement.getInterstitialFlags());
            hashMap.put("banner_" + adPlacement.getName(), adPlacement.getBannerSlots());
        }
        hashMap.put("gift_dialog_show_style", adRemoteConfig.getGiftDialogShowStyle());
        // A negative gift interval is not written, which leaves any previously stored value in
        // place.
        if (adRemoteConfig.getGiftDialogIntervalCount() >= 0) {
            hashMap.put("gift_dialog_interval_count", adRemoteConfig.getGiftDialogIntervalCount());
        }
        hashMap.put("reopen_dialog_interval", adRemoteConfig.getReopenDialogInterval());
        hashMap.put("max_click_count", adRemoteConfig.getMaxClickCount());
        getPrefs().putAll(hashMap);
        // Cleared after the write so the next getMaxClickCount reads the new value instead of the
        // cached one.
        maxClickCountCache = -1;
    }
}
