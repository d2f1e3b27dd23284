/*
 * Shows a bottom sheet asking for a five-star rating, optionally with an ad entry below the stars,
 * and keeps one instance at a time in sInstance. showRateDialog dismisses any earlier instance
 * before showing a new one. The constructor requests an ad when allowed and builds the view tree
 * for the current orientation. That tree is rebuilt whenever a configuration change or regained
 * focus shows the orientation flipped. Picking the fourth or fifth star records the rating and
 * closes at once, while lower picks enable submit. Back, later and submit each report to the
 * RateResultListener after a short main-thread delay.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lb.library.configuration.ConfigurationLinearLayout;

import java.util.LinkedList;

import request.AdRequestOptions;

import ads.view.AppColors;
import ads.view.AppDrawables;
import ads.view.AppIds;
import ads.view.AppLayout;
import ads.view.AppSettings;
import ads.view.ExtraResourceIds;
import ads.view.ResourceIds;

import app.ads.AdPrefs;
import app.dialog.MathUtils;
import app.wall.AppWallManager;
import app.wall.GiftEntity;

import image.ImageLoader;
import util.DebugLog;
import ads.config.AnalyticsTracker;

import util.ColorMixUtil;
import util.ColorResUtil;
import util.ConfigUtil;
import util.DebugConfig;
import util.DensityUtils;
import util.MainThreadHandler;
import util.MeasureUtils;
import util.ToastUtil;
import util.ViewUtil;

import listener.ConfigurationListener;

public class RateDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, StarRatingBar.OnStarSelectedListener, DialogInterface.OnShowListener, ConfigurationListener {
    /**
     * The dialog currently held; showRateDialog replaces it, and onDismiss clears it only when the
     * dismissed dialog is this same object.
     */
    private static RateDialog sInstance;
    /**
     * Images for stars 0 to 4; onStarSelected indexes this by the star's position, using modulo,
     * and falls back to the last entry for a negative index.
     */
    private final int[] starImages = new int[]{AppDrawables.star1, AppDrawables.star2, AppDrawables.star3, AppDrawables.star4, AppDrawables.star5};
    private final RateResultListener resultListener;
    private final Activity activity;
    private final boolean hasAd;
    private final GiftEntity nativeAd;
    private StarRatingBar starRating;
    private ImageView imageView;
    private TextView submitButton;
    private ScaleAnimation scaleAnimation;
    /**
     * Set from the constructor's useCompactLayout, which showRateDialog fills from its isDark
     * argument; it selects the dark colors in applyThemeToTree and the dark window background in
     * applyWindowStyle.
     */
    private boolean compact;
    /**
     * Its negation goes to AnalyticsTracker.setRatePending when the user submits a low rating or
     * presses later after picking a star.
     */
    private boolean notRated;
    /**
     * Orientation the current content view was inflated for; compared with each new configuration
     * to decide whether initViews must run again.
     */
    private boolean landscape;

    public RateDialog(Activity activity, RateResultListener listener, boolean useCompactLayout, boolean enableAds, boolean isPending) {
        super(activity, ExtraResourceIds.dialogStyle);
        resultListener = listener;
        this.activity = activity;
        compact = useCompactLayout;
        // Ads appear only when the caller allows them and the wall config reports one available;
        // the ad is then requested once here and reused on every rebuild of the views.
        hasAd = (enableAds && AppWallManager.getInstance().getConfig().isAdAvailable());
        notRated = isPending;
        nativeAd = (hasAd ? AppWallManager.getInstance().getAdLoader().loadAd(new AdRequestOptions(true)) : null);
        // Must be set before initViews, which picks the landscape or portrait layout from it.
        landscape = ConfigUtil.isLandscape(activity.getResources().getConfiguration());

        initViews(useCompactLayout);

        setOnDismissListener(this);
        setOnShowListener(this);
    }

    /**
     * Walks the tree breadth-first from the given root, passing each view with a nonzero id to
     * applyThemeToView; a nested ViewGroup is passed once from its parent's loop and again when it
     * is dequeued, and both calls set the same values.
     */
    private void applyThemeToTree(ViewGroup viewGroup, boolean useDarkTheme) {
        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(viewGroup);

        while (!queue.isEmpty()) {
            ViewGroup current = queue.remove(0);
            if (current.getId() != 0) {
                applyThemeToView(current, current.getId(), useDarkTheme);
            }
            int childCount = current.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = current.getChildAt(i);
                if (child.getId() != 0) {
                    applyThemeToView(child, child.getId(), useDarkTheme);
                }
                if (child instanceof ViewGroup) {
                    queue.add((ViewGroup) child);
                }
            }
        }
    }

    /**
     * One branch per id, returning after the first match; ids with no branch are left untouched.
     * Colors are ARGB, so 0x1AFFFFFF is white at alpha 0x1A and 0x1A000000 is black at the same
     * alpha.
     */
    private void applyThemeToView(View view, int viewId, boolean isDark) {
        if (viewId == AppIds.highlight) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(isDark ? 0x1AFFFFFF : 0x1A000000);
            int cornerRadius = DensityUtils.dpToPx(view.getContext(), 10.0f);
            // Landscape rounds the top-left corner, portrait the top-right one
            if (landscape) {
                shape.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0});
            } else {
                shape.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0});
            }
            ViewUtil.setViewBackground(view, shape);

            ((TextView) view).setTextColor(isDark ? 0x66FFFFFF : Color.WHITE);
            return;
        }
        if (viewId == AppIds.adTitle) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textSecondaryDark : AppColors.textSecondaryLight;
            int color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        if (viewId == AppIds.adBody) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textPrimaryDark : AppColors.textPrimaryLight;
            int color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        // MeasureUtils builds this background from the theme's accent color, a translucent white
        // and 40 dp converted to pixels.
        if (viewId == AppIds.actionButton) {
            int strokeWidth = DensityUtils.dpToPx(view.getContext(), 40.0f);
            int strokeColor = ColorResUtil.getColor(view.getContext(), isDark ? AppColors.accentDark : AppColors.accentLight);
            Drawable drawable = MeasureUtils.createStrokedRoundRectDrawable(strokeColor, 0x26FFFFFF, strokeWidth);
            ViewUtil.setViewBackground(view, drawable);
            return;
        }
        if (viewId == AppIds.ratingText) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textSecondaryDark : AppColors.textSecondaryLight;
            int color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        if (viewId == AppIds.ratingLabel) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textPrimaryDark : AppColors.textPrimaryLight;
            int color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        // Submit and later share one style; their text color is ColorMixUtil.blend of two colors
        // chosen by theme.
        if ((viewId == AppIds.submitButton) || (viewId == AppIds.laterButton)) {
            Drawable drawable = MeasureUtils.createStrokedRoundRectDrawable(isDark ? 0x1AFFFFFF : 0xFFEEEEEE, isDark ? 0x1AFFFFFF : 0x1A000000, DensityUtils.dpToPx(activity, 8.0f));
            ViewUtil.setViewBackground(view, drawable);
            ((TextView) view).setTextColor(isDark ? ColorMixUtil.blend(Color.WHITE, 0x80FFFFFF) : ColorMixUtil.blend(0xFF4D4D4D, 0x604D4D4D));
        }
    }

    /**
     * Built lazily once and reused for every star pick: a 300 ms scale from zero to full size
     * around the view's center.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Splits progress at 0.5 and hands each half to MathUtils, with the endpoint
                    // pair 1.0, 0.5 for the first half and 0.5, 1.0 for the second.
                    if (input < 0.5f) {
                        return MathUtils.lerp(1.0f, 0.5f, MathUtils.inverseLerp(0.0f, 0.5f, input));
                    }
                    return MathUtils.lerp(0.5f, 1.0f, MathUtils.inverseLerp(0.5f, 1.0f, input));
                }
            });
            scaleAnimation.setDuration(300);
        }
        return scaleAnimation;
    }

    /**
     * sInstance is cleared in finally, so no instance stays held even if dismiss throws.
     */
    public static void dismissRateDialog() {
        try {
            if (sInstance != null) {
                sInstance.dismiss();
            }
        } catch (Exception e) {
            DebugConfig.logError("RateDialog", e);
        } finally {
            sInstance = null;
        }
    }

    /**
     * Touches only a dialog created for this activity; unlike dismissRateDialog, sInstance stays
     * set if dismiss throws, because the null assignment follows the dismiss.
     */
    public static void dismissRateDialogFor(Activity activity) {
        try {
            if (sInstance != null && sInstance.activity == activity) {
                sInstance.dismiss();
                sInstance = null;
            }
        } catch (Exception e) {
            DebugConfig.logError("RateDialog", e);
        }
    }

    /**
     * Fills the inflated ad view from the gift and stores the gift as a tag under the adIcon id
     * key; onClick reads that tag back to tell an ad click apart from the buttons.
     */
    private void bindAdView(GiftEntity gift, View container) {
        int adIconViewId = AppIds.adIcon;
        ImageView iconView = container.findViewById(adIconViewId);
        TextView titleView = container.findViewById(AppIds.adTitle);
        TextView bodyView = container.findViewById(AppIds.adBody);
        ImageLoader.load(iconView, gift.getLink());
        titleView.setText(gift.getTitle());
        bodyView.setText(gift.getImageUrl());
        container.setTag(adIconViewId, gift);
        container.setOnClickListener(this);
    }

    private void notifyListener(boolean isRated, boolean isDismissed) {
        if (resultListener != null) {
            resultListener.onRateResult(isRated, isDismissed);
        }
    }

    /**
     * Posts the result 50 ms later on the main thread, so the listener runs after the dismiss call
     * and after the current event handler has returned.
     */
    private void notifyListenerDelayed(boolean isRated, boolean isDismissed) {
        MainThreadHandler.getInstance().postDelayed(() -> notifyListener(isRated, isDismissed), 50);
    }

    /**
     * Replaces the whole content view, so it also rebuilds after an orientation change: the star
     * bar is recreated with no selection, and submit is disabled again until a star is picked.
     */
    private void initViews(boolean useCompactLayout) {
        setContentView(landscape ? AppLayout.layoutRateLandscape : AppLayout.layoutRatePortrait);
        imageView = findViewById(AppIds.ratingImage);
        starRating = new StarRatingBar(findViewById(AppIds.starContainer));
        starRating.setOnStarSelectedListener(this);
        submitButton = findViewById(AppIds.submitButton);
        submitButton.setEnabled(false);
        TextView laterButton = findViewById(AppIds.laterButton);
        submitButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);

        ConfigurationLinearLayout dialogContainer = findViewById(AppIds.dialogLayout);
        dialogContainer.setOnConfigurationChangeListener(this);
        // When landscape already matches the activity's configuration, as on the constructor's
        // first call, this nested check finds no change and does not start another initViews.
        onConfigurationChanged(activity.getResources().getConfiguration());

        if (nativeAd != null) {
            ViewStub adViewStub = findViewById(AppIds.adStub);
            // An inflated ViewStub no longer has a parent, so this check keeps the stub from being
            // inflated twice.
            if (adViewStub != null && adViewStub.getParent() != null) {
                View inflatedView = adViewStub.inflate();
                if (inflatedView != null) {
                    bindAdView(nativeAd, inflatedView);
                }
            }
        }

        // Theming runs last so it also reaches the ad views inflated just above.
        applyThemeToTree(dialogContainer, useCompactLayout);
    }

    /**
     * Anchors the window at the bottom at full width and content height, dims the activity by 0.6
     * and turns off window animations; the themed resource set last replaces the transparent
     * ColorDrawable.
     */
    private void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0.0f;
        params.dimAmount = 0.6f;
        params.windowAnimations = 0;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(compact ? AppDrawables.rateBgDark : AppDrawables.rateBgLight);
    }

    /**
     * The isHighLevel argument is unused. An earlier dialog is dismissed before the new one
     * replaces sInstance.
     */
    public static void showRateDialog(Activity activity, RateResultListener listener, boolean isDark, boolean isHighLevel, boolean enableAds, boolean isPending) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissRateDialog();
        sInstance = new RateDialog(activity, listener, isDark, enableAds, isPending);
        sInstance.show();
    }

    @Override
    public void onStarSelected(int starIndex) {
        if (DebugLog.isEnabled()) {
            Log.i("RateDialog", "onRate index:" + starIndex);
        }
        // Example: index 2 shows starImages[2]; a negative index shows starImages[4].
        int imageResId = starImages[4];
        if (starIndex >= 0) {
            imageResId = starImages[starIndex % starImages.length];
        }
        imageView.setImageResource(imageResId);
        imageView.startAnimation(getScaleAnimation());
        submitButton.setEnabled(true);
        Context context = getContext();
        // Index 3 or 4 counts as rated: the rating is stored, the dialog closes and the listener
        // gets isRated true; lower picks only enable submit.
        if (starIndex >= 3) {
            AdPrefs.setAdRateEnabled(true);
            AnalyticsTracker.trackRateSubmitted();
            AnalyticsTracker.setRatePending(false);
            AppSettings.getInstance().setRated(context);
            dismissRateDialog();
            notifyListenerDelayed(true, false);
        }
    }

    /**
     * Called by the root ConfigurationLinearLayout and once from initViews; it rebuilds only when
     * the orientation flipped, and it updates landscape first because initViews picks the layout
     * from it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isLandscape = ConfigUtil.isLandscape(newConfig);
        if (DebugConfig.enabled) {
            Log.e("RateDialog", "onViewConfigurationChanged landscape:" + isLandscape);
        }
        if (landscape != isLandscape) {
            landscape = isLandscape;
            initViews(compact);
        }
    }

    /**
     * Back reports a dismissal without a rating, the same result as the later button.
     */
    @Override
    public void onBackPressed() {
        dismissRateDialog();
        notifyListenerDelayed(false, true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (AppIds.laterButton == viewId) {
            // The skip is recorded only if a star was already picked; a later tap with no pick
            // just closes.
            if (starRating.getSelectedIndex() >= 0) {
                ToastUtil.showToast(getContext(), ResourceIds.rateToastText);
                AdPrefs.setAdRateEnabled(false);
                AnalyticsTracker.trackRateSkipped();
                AnalyticsTracker.setRatePending(!notRated);
            }
            dismissRateDialog();
            notifyListenerDelayed(false, true);
        } else if (AppIds.submitButton == viewId) {
            ToastUtil.showToast(getContext(), ResourceIds.rateToastText);
            AdPrefs.setAdRateEnabled(false);
            AnalyticsTracker.trackRateSkipped();
            AnalyticsTracker.setRatePending(!notRated);
            dismissRateDialog();
            notifyListenerDelayed(true, false);
        } else {
            // Any other click comes from the ad container, whose tag was set in bindAdView.
            Object tag = view.getTag(AppIds.adIcon);
            if (tag instanceof GiftEntity) {
                GiftEntity gift = (GiftEntity) tag;
                AppWallManager.getInstance().onGiftClicked(gift);
            }
        }
    }

    /**
     * Every dismissal is tracked, whichever path closed the dialog; sInstance is cleared only if
     * it still refers to this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        AnalyticsTracker.trackRateDismissed();
        if (sInstance == dialog) {
            sInstance = null;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AnalyticsTracker.trackRateShown();
    }

    /**
     * A second orientation check besides onConfigurationChanged: when focus returns and the
     * activity's orientation differs from landscape, the layout is rebuilt.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Activity ownerActivity = activity;
            if (ownerActivity != null) {
                boolean isLandscape = ConfigUtil.isLandscape(ownerActivity);
                if (DebugConfig.enabled) {
                    Log.e("RateDialog", "onWindowFocusChanged landscape:" + isLandscape);
                }
                if (landscape != isLandscape) {
                    landscape = isLandscape;
                    initViews(compact);
                }
            }
        }
    }

    @Override
    public void show() {
        // The window style is applied after super.show(), on every show.
        super.show();
        if (getWindow() != null) {
            applyWindowStyle(getWindow());
        }
    }

    public interface RateResultListener {
        void onRateResult(boolean isRated, boolean isDismissed);
    }
}
