/*
 * Holds a fixed integer resource id for the privacy layout.
 */
package privacy;

public final class LayoutRes {

    public static final int privacyLayout = 2131427361;
}
