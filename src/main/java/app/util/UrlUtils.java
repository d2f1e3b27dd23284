package app.util;

public class UrlUtils {

    /**
     * The url trimmed, with spaces encoded; null for null.
     */
    public static String normalize(String url) {
        // Only spaces are encoded: " a b " becomes "a%20b".
        return url == null ? null : url.trim().replace(" ", "%20");
    }
}
