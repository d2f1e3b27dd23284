/*
 * Predicate deciding whether an ad may show over an activity.
 */
package ads.agent;

import android.app.Activity;

public interface AdShowChecker {

    boolean canShow(Activity activity);
}
