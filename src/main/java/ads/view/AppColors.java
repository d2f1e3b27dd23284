package ads.view;

/**
 * The rate dialogs' dark and light theme colours, copied from R.color when the class is initialised.
 */
public final class AppColors {
    public static final int accentDark;
    public static final int accentLight;
    public static final int textPrimaryDark;
    public static final int textPrimaryLight;
    public static final int textSecondaryDark;
    public static final int textSecondaryLight;

    static {
        // These are colour resource ids, not colour values; resolve them through Resources before
        // drawing.
        accentDark = R.color.accent_dark;
        accentLight = R.color.accent_light;
        textPrimaryDark = R.color.text_primary_dark;
        textPrimaryLight = R.color.text_primary_light;
        textSecondaryDark = R.color.text_secondary_dark;
        textSecondaryLight = R.color.text_secondary_light;
    }
}
