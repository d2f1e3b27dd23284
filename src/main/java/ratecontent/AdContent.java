/*
 * Builds the gift part of a rating dialog body: each createView call inflates a fresh layout,
 * fills it from the gift passed at construction and makes its button report a click on that gift
 * to the app wall manager.
 */
package ratecontent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.view.AppIds;
import ads.view.R;
import app.wall.AppWallManager;
import app.wall.GiftEntity;
import image.ImageLoader;

/**
 * Shows a gift: its icon, title and text, with a button that clicks it.
 */
public class AdContent implements RateContentFactory {
    private final Activity activity;
    private final GiftEntity gift;

    public AdContent(Activity activity, GiftEntity gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public View createView(boolean landscape) {
        // Inflated with no parent, so the root's own layout parameters are dropped;
        // RateWithAdContent supplies its own when it adds this view.
        View view = LayoutInflater.from(activity).inflate(R.layout.rate_ad_content, null);
        ImageLoader.load((ImageView) view.findViewById(AppIds.adIcon), gift.getLink());
        ((TextView) view.findViewById(AppIds.bodyTextAlt)).setText(gift.getTitle());
        ((TextView) view.findViewById(AppIds.captionText)).setText(gift.getImageUrl());
        view.findViewById(AppIds.buttonBackgroundAlt).setOnClickListener(v -> AppWallManager.getInstance().onGiftClicked(gift));
        return view;
    }
}
