package app.ads.model;

/**
 * The remote ad settings of one placement.
 */
public class AdPlacement {
    private final String name;
    private final int mainInterval;
    private final int extraInterval;
    private final int interstitialFlags;
    private final String bannerSlots;

    /**
     * @param interstitialFlags bit 1 enables the interstitial; a negative value keeps the default
     * @param bannerSlots       the enabled banner levels, numbers separated by any non-digit text
     */
    public AdPlacement(String name, int mainInterval, int extraInterval, int interstitialFlags, String bannerSlots) {
        this.name = name;
        this.mainInterval = mainInterval;
        this.extraInterval = extraInterval;
        this.interstitialFlags = interstitialFlags;
        this.bannerSlots = bannerSlots;
    }

    public String getName() {
        return name;
    }

    public int getMainInterval() {
        return mainInterval;
    }

    public int getExtraInterval() {
        return extraInterval;
    }

    public int getInterstitialFlags() {
        return interstitialFlags;
    }

    /**
     * For example "1, 3" and "1;3" both name levels 1 and 3, since any non-digit text separates
     * the numbers.
     */
    public String getBannerSlots() {
        return bannerSlots;
    }
}
