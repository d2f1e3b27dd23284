/*
 * Holds wall settings, with defaults of limit 1, ads enabled and available, interval 3, and every
 * boolean flag off. AppWallManager copies a caller's config into its own instance through
 * copyFrom.
 */
package app.wall;

public class WallConfig {
    private int limit = 1;
    private boolean fromCache = false;
    private boolean adEnabled = true;
    private boolean showFloat = false;
    private boolean debugMode = false;
    private boolean forced;
    private boolean adAvailable = true;
    private int defaultInterval = 3;

    public int getLimit() {
        return limit;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isShowFloat() {
        return showFloat;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isAdAvailable() {
        return adAvailable;
    }

    public int getDefaultInterval() {
        return defaultInterval;
    }

    /**
     * Copies every field except fromCache. other must be non-null; AppWallManager.init checks for
     * null before calling this.
     */
    public void copyFrom(WallConfig other) {
        this.adEnabled = other.adEnabled;
        this.forced = other.forced;
        this.showFloat = other.showFloat;
        this.debugMode = other.debugMode;
        this.limit = other.limit;
        this.adAvailable = other.adAvailable;
        this.defaultInterval = other.defaultInterval;
    }
}
