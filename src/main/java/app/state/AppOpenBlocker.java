package app.state;

/**
 * Holds back the app-open ad: set when an interstitial is shown, so the return from it is not
 * taken for a return from background, and cleared once the app resumes.
 */
public class AppOpenBlocker {

    /**
     * In memory only: false at each process start.
     */
    private static boolean blocking;

    public static boolean isBlocking() {
        return blocking;
    }

    public static void setBlocking(boolean block) {
        blocking = block;
    }
}
