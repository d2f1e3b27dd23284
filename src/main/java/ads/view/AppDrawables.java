/*
 * Fields set in a static block are not compile-time constants, so other classes read these values
 * at run time and never copy the numbers in.
 */
package ads.view;

/**
 * The rate dialogs' star pictures and backgrounds, copied from R.drawable when the class is
 * initialised.
 */
public final class AppDrawables {
    public static final int dialogBgDark;
    public static final int dialogBgLight;
    public static final int rateBgDark;
    public static final int rateBgLight;
    /**
     * star1 to star5 are five separate resources, one field for each.
     */
    public static final int star1;
    public static final int star2;
    public static final int star3;
    public static final int star4;
    public static final int star5;
    public static final int windowBgDark;
    public static final int windowBgLight;

    static {
        dialogBgDark = R.drawable.dialog_bg_dark;
        dialogBgLight = R.drawable.dialog_bg_light;
        rateBgDark = R.drawable.rate_bg_dark;
        rateBgLight = R.drawable.rate_bg_light;
        star1 = R.drawable.star1;
        star2 = R.drawable.star2;
        star3 = R.drawable.star3;
        star4 = R.drawable.star4;
        star5 = R.drawable.star5;
        windowBgDark = R.drawable.window_bg_dark;
        windowBgLight = R.drawable.window_bg_light;
    }
}
