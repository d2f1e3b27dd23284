package util;

import ads.view.R;

/**
 * The dialog theme, copied from R.style when the class is initialised.
 */
public final class ThemeRes {
    public static final int dialogTheme;

    static {
        // Assigned in the static block, so the field holds the R value read once at class
        // initialisation.
        dialogTheme = R.style.BaseDialogTheme;
    }
}
