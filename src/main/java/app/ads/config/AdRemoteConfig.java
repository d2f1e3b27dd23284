/*
 * Holds one set of remote ad settings and never changes them after construction. The placements
 * list is kept as it was passed, without a copy, so changes the caller makes to it later show
 * through getPlacements.
 */
package app.ads.config;

import java.util.List;

import app.ads.model.AdPlacement;

/**
 * Ad settings received from the app's remote configuration, saved by AdPrefs.saveRemoteConfig.
 */
public class AdRemoteConfig {
    private final List<AdPlacement> placements;
    private final int giftDialogShowStyle;
    private final int giftDialogIntervalCount;
    /**
     * Stored and returned unchanged, with no range check here.
     */
    private final int reopenDialogInterval;
    private final int maxClickCount;

    /**
     * @param giftDialogIntervalCount a negative count keeps the stored one
     */
    public AdRemoteConfig(List<AdPlacement> placements, int giftDialogShowStyle, int giftDialogIntervalCount,
                          int reopenDialogInterval, int maxClickCount) {
        this.placements = placements;
        this.giftDialogShowStyle = giftDialogShowStyle;
        this.giftDialogIntervalCount = giftDialogIntervalCount;
        this.reopenDialogInterval = reopenDialogInterval;
        this.maxClickCount = maxClickCount;
    }

    public List<AdPlacement> getPlacements() {
        return placements;
    }

    public int getGiftDialogShowStyle() {
        return giftDialogShowStyle;
    }

    public int getGiftDialogIntervalCount() {
        return giftDialogIntervalCount;
    }

    public int getReopenDialogInterval() {
        return reopenDialogInterval;
    }

    public int getMaxClickCount() {
        return maxClickCount;
    }
}
