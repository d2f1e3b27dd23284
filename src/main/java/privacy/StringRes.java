/*
 * Holds fixed integer resource ids for the privacy title and content.
 */
package privacy;

public final class StringRes {

    public static final int privacyTitle = 2131689558;
    public static final int privacyContent = 2131689886;
}
