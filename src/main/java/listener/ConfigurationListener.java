package listener;

import android.content.res.Configuration;

/**
 * Told of the configuration changes a configuration layout receives.
 */
public interface ConfigurationListener {

    /**
     * Called after the layout's own handling of the change.
     */
    void onConfigurationChanged(Configuration newConfig);
}
