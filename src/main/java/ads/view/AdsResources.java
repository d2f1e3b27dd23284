/*
 * Declares one compile-time int constant, bannerStyleRes, with a fixed value.
 */
package ads.view;

public final class AdsResources {

  public static final int bannerStyleRes = 2130771996;
}
