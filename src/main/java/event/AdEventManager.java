package event;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ads.config.AnalyticsTracker;
import ads.view.AdvConfig;
import app.ads.AdPrefs;
import display.GiftCounter;
import display.InterstitialRequest;

/**
 * Counts the app's starts and decides the interstitial requests of each placement.
 */
public class AdEventManager {

    private static final AdEventManager INSTANCE = new AdEventManager();

    /**
     * Requests per placement since the last allowed one; a missing key counts as 0.
     */
    private final Map<String, Integer> requestCounts = new HashMap<>();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * Counts this start of the app.
     */
    public void init(Context context, AdvConfig config) {
        // Counts each call, so a second init counts a second start.
        AdPrefs.setAppOpenCount(AdPrefs.getAppOpenCount() + 1);
    }

    public void removeGroups(String... groups) {
        for (String group : groups) {
            // A removed placement starts its interval from 0 again.
            requestCounts.remove(group);
        }
    }

    /**
     * An interstitial opportunity at the placement: it counts toward the gift dialog's interval,
     * and it is allowed, unless the user is ad free, when the placement's interstitials are on and
     * its interval of requests ("interval_" key + "main", 1 by default) is reached.
     */
    public void onInterstitialRequest(String key, InterstitialRequest control) {
        // Counted for every request, refused and ad-free ones too.
        GiftCounter.setIntervalCount(GiftCounter.getIntervalCount() + 1);
        Integer previous = requestCounts.get(key);
        int count = (previous != null ? previous : 0) + 1;
        // With an interval of 3: requests 1 and 2 are refused, 3 is allowed, and the count goes
        // back to 0.
        boolean allowed = !AnalyticsTracker.isAdFree() && AdPrefs.isInterstitialEnabled(key, true)
                && count >= AdPrefs.getIntervalCount(key, "main", 1);
        // A refused count keeps growing, so after a long time off the next allowed request goes
        // through at once.
        requestCounts.put(key, allowed ? 0 : count);
        control.setRequestAllowed(allowed);
    }
}
