package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Abstracts how
 * {@link android.content.SharedPreferences} instances are obtained,
 * allowing callers to choose between different storage files or modes.
 */
public interface PreferenceSource {
    /**
     * Obtains the preferences instance used to back this store.
     *
     * @param context context to resolve the shared preferences file
     * @return shared preferences instance
     */
    SharedPreferences getPreferences(Context context);
}
