/*
 * Puts the rating view of RateContent and an AdContent gift view in one LinearLayout, built anew
 * on every createView call so the arrangement follows the orientation passed in.
 */
package ratecontent;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.wall.GiftEntity;

/**
 * The request to rate and a gift, one above the other, or side by side in landscape.
 */
public class RateWithAdContent extends RateContent {
    private final AdContent adContent;

    public RateWithAdContent(Activity activity, String rateSource, GiftEntity gift) {
        super(activity, rateSource);
        adContent = new AdContent(activity, gift);
    }

    @Override
    public View createView(boolean landscape) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // In landscape each child gets width 0 and weight 1, so the two split the row evenly; in
        // portrait each takes the full width and they stack. One params object serves both
        // children.
        LinearLayout.LayoutParams params = landscape
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(super.createView(landscape), params);
        layout.addView(adContent.createView(landscape), params);
        return layout;
    }
}
