/*
 * Carries the settings for one consent check through chained setters: a result callback, a
 * force-reset flag and a debug flag. Debug mode applies only while DebugConfig.debug is true,
 * which is checked both when the flag is set and again when it is read.
 */
package privacy;

import util.DebugConfig;

public class PrivacyOptions {

    private boolean debugMode;
    private boolean forceReset;
    private ResultCallback callback;

    public ResultCallback getCallback() {
        return callback;
    }

    public boolean isForceReset() {
        return forceReset;
    }

    /**
     * debug模式下会强制用户所处国家为欧盟
     * {@link PrivacyOptions#debugMode}默认为false
     */
    public boolean isDebugEnabled() {
        return debugMode && DebugConfig.debug;
    }

    /**
     *
     * @param debugMode debugMode default is false
     */
    public PrivacyOptions setDebugMode(boolean debugMode) {
        if (DebugConfig.debug) {
            this.debugMode = debugMode;
        }
        return this;
    }

    public PrivacyOptions setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }
}
