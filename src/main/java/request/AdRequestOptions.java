package request;

/**
 * How AdLoader.loadAd hands out a gift for an ad slot.
 */
public class AdRequestOptions {
    /**
     * Set once in the constructor; there is no setter.
     */
    private final boolean countDisplay;

    /**
     * @param countDisplay whether the gift handed out counts as displayed
     */
    public AdRequestOptions(boolean countDisplay) {
        this.countDisplay = countDisplay;
    }

    public boolean isCountDisplay() {
        return countDisplay;
    }
}
