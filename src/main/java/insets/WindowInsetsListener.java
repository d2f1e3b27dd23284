package insets;

import android.view.WindowInsets;

/**
 * Gets its own copy of the window insets a TranslucentBarLinearLayout receives.
 */
public interface WindowInsetsListener {

    void onApplyInsets(WindowInsets insets);
}
