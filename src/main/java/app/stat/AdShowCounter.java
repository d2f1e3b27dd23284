package app.stat;

/**
 * How many ads have opened since the last app-open ad.
 */
public class AdShowCounter {

    /**
     * In memory only: starts at 0 in each process.
     */
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
