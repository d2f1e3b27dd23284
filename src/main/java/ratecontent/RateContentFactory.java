package ratecontent;

import android.view.View;

/**
 * Makes the body of a SimpleRateDialog, again on each configuration change.
 */
public interface RateContentFactory {

    /**
     * Called again on each configuration change, so each call builds a new view for the given
     * orientation.
     */
    View createView(boolean landscape);
}
