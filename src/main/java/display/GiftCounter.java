package display;

/**
 * The interstitial opportunities since the gift dialog last showed.
 */
public class GiftCounter {

    /**
     * In memory only: starts at 0 in each process.
     */
    private static int intervalCount;

    public static int getIntervalCount() {
        return intervalCount;
    }

    public static void setIntervalCount(int count) {
        intervalCount = count;
    }
}
