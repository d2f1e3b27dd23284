package libversion;

import kotlin.KotlinVersion;

/**
 * Util methods for version detection
 */
public final class VersionHelper {

    /**
     * Get the version string
     *
     * @return the Kotlin version string, or <code>null</code> if the Kotlin standard library
     * is not available
     */
    public static String getVersionString() {
        // Only NoClassDefFoundError is caught, so a missing Kotlin runtime yields null while other
        // failures still propagate.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ne) {
            return null;
        }
    }

}
