package settings;

import java.util.Map;

import app.common.AppContext;
import app.prefs.SharedPrefsStore;

/**
 * The gift wall's settings (update intervals, last url and time, gift version), kept in the
 * "appwall_settings" preferences.
 */
public class SettingsManager {

    /**
     * Created when the class loads, whether or not the application is known yet.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    private final SharedPrefsStore store = new SharedPrefsStore("appwall_settings");

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Settings can be kept once the application is known.
     */
    public static boolean isSupported() {
        return AppContext.getInstance().getApplication() != null;
    }

    public void save(Map<String, Object> values) {
        store.putAll(values);
    }

    /**
     * The version of the saved gifts, "" before any.
     */
    public String getVersion() {
        // The "" default, not null, comes back while no version was saved, so test for an empty
        // string.
        return store.getString("version", "");
    }
}
