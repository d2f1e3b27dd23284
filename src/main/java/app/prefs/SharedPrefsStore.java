package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.AppContext;

/**
 * Lightweight wrapper around Android's {@link SharedPreferences}
 * that provides convenient read and write helpers while guarding
 * against missing contexts.
 */
public class SharedPrefsStore {
    private final PreferenceSource source;

    /**
     * Creates a store bound to a specific preference source.
     *
     * @param source provider that supplies the underlying preferences instance
     */
    public SharedPrefsStore(PreferenceSource source) {
        this.source = source;
    }

    /**
     * Convenience constructor that stores preferences under the provided name
     * using {@link Context#MODE_PRIVATE}.
     *
     * @param name preferences file name
     */
    public SharedPrefsStore(String name) {
        this(new NamedPreferenceSource(name, Context.MODE_PRIVATE));
    }

    /**
     * Returns whether the preferences file contains the specified key.
     *
     * @param key key to be tested
     * @return {@code true} if the key exists, {@code false} otherwise
     */
    public boolean contains(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        return prefs.contains(key);
    }

    /**
     * Reads a boolean preference.
     *
     * @param key          preference key
     * @param defaultValue value returned when the preference is missing
     * @return stored value or the default when unavailable
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Reads an integer preference.
     *
     * @param key          preference key
     * @param defaultValue value returned when the preference is missing
     * @return stored value or the default when unavailable
     */
    public int getInt(String key, int defaultValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Reads a long preference.
     *
     * @param key          preference key
     * @param defaultValue value returned when the preference is missing
     * @return stored value or the default when unavailable
     */
    public long getLong(String key, long defaultValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Resolves the shared preferences instance defined by the configured {@link PreferenceSource}.
     *
     * @return preferences instance or {@code null} when no application context is available
     */

    public SharedPreferences getPreferences() {
        // Depends on AppWallManager.init having stored the application; before that, reads return
        // their defaults and writes do nothing.
        Application app = AppContext.getInstance().getApplication();
        if (app != null) {
            return source.getPreferences(app);
        }
        return null;
    }

    /**
     * Reads a string preference.
     *
     * @param key          preference key
     * @param defaultValue value returned when the preference is missing
     * @return stored value or the default when unavailable
     */
    public String getString(String key, String defaultValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    /**
     * Removes one or more keys from the preferences file.
     *
     * @param keys keys to be removed
     */
    public void removeKeys(String... keys) {
        putAllAndRemove(null, keys);
    }

    /**
     * Writes a boolean preference asynchronously.
     *
     * @param key   preference key
     * @param value value to persist
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Writes an integer preference asynchronously.
     *
     * @param key   preference key
     * @param value value to persist
     */
    public void putInt(String key, int value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /**
     * Writes multiple preference values in a single edit operation.
     *
     * @param valueMap map of key/value pairs to persist
     */
    public void putAll(Map<String, Object> valueMap) {
        putAllAndRemove(valueMap);
    }

    /**
     * Commits both key/value updates and removals in a single {@link SharedPreferences.Editor}.
     *
     * @param valueMap keys and values to persist, or {@code null} to skip additions
     * @param keys     keys to remove before applying changes
     */
    public void commitChanges(Map<String, Object> valueMap, List<String> keys) {
        // Nothing is written when no application context is available.
        final SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            boolean hasChange = false;
            // Removals go onto the same editor as puts, and the editor applies removals before
            // puts, so a key both removed and put keeps the new value.
            if (keys != null && keys.size() > 0) {
                for (final String key : keys) {
                    // Keys not present are skipped, so removing only absent keys triggers no
                    // write.
                    if (prefs.contains(key)) {
                        editor.remove(key);
                        hasChange = true;
                    }
                }
            }
            if (valueMap != null && valueMap.size() > 0) {
                for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                    // Values of any other type are silently ignored, and a null value is skipped
                    // too.
                    if (entry.getValue() instanceof Integer){
                        editor.putInt(entry.getKey(), (Integer) (entry.getValue()));
                    } else if (entry.getValue() instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        editor.putString(entry.getKey(), (String) entry.getValue());
                    } else if (entry.getValue() instanceof Float) {
                        editor.putFloat(entry.getKey(), (Float) entry.getValue());
                    } else if (entry.getValue() instanceof Long) {
                        editor.putLong(entry.getKey(), (Long) entry.getValue());
                    } else if (entry.getValue() instanceof Set) {
                        editor.putStringSet(entry.getKey(), (Set) entry.getValue());
                    }
                }
                // Any non-empty map counts as a change, even if every entry was skipped as an
                // unsupported type.
                hasChange = true;
            }
            if (hasChange) {
                // apply writes to disk asynchronously, so a later read in this process sees the
                // change at once, but persistence is not confirmed.
                editor.apply();
            }
        }
    }

    public void putAllAndRemove(Map<String, Object> valueMap, String... keys) {
        // An empty or null key array becomes null, so no removal pass runs.
        commitChanges(valueMap, keys != null && keys.length > 0 ? Arrays.asList(keys) : null);
    }
}
