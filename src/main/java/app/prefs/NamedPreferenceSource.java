package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link PreferenceSource} implementation backed by a named
 * SharedPreferences file, allowing callers to access custom
 * preference buckets instead of the default one.
 */
public class NamedPreferenceSource implements PreferenceSource {
    private final String name;
    private final int mode;

    /**
     * Creates a source that resolves the given preferences file/name
     * using the supplied mode flags.
     *
     * @param name preferences file name to open
     * @param mode mode flags passed to {@link Context#getSharedPreferences(String, int)}
     */
    public NamedPreferenceSource(String name, int mode) {
        this.name = name;
        this.mode = mode;
    }

    @Override
    public SharedPreferences getPreferences(Context context) {
        // The file is opened on every call; SharedPreferences caches instances by name, so
        // repeated calls stay cheap.
        return context.getSharedPreferences(name, mode);
    }
}
