package ratecontent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import ads.view.AppIds;
import ads.view.AppSettings;
import ads.view.R;
import app.common.AppUtils;

/**
 * Asks for a rating: its button opens the app's store page and records that the user rated.
 */
public class RateContent implements RateContentFactory {
    protected final Activity activity;

    public RateContent(Activity activity, String rateSource) {
        this.activity = activity;
    }

    @Override
    public View createView(boolean landscape) {
        // Inflated with no parent, so the caller supplies the layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.rate_content, null);
        view.findViewById(AppIds.buttonBackground).setOnClickListener(v -> {
            // The store link is built from this app's own package name.
            AppUtils.checkAvailable(activity, "market://details?id=" + activity.getPackageName());
            // Marked rated on every click, after the store link is tried.
            AppSettings.getInstance().setRated(activity);
        });
        return view;
    }
}
