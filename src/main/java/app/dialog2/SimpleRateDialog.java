/*
 * Shows a bottom sheet whose body comes from a RateContentFactory picked by showRateDialog: a
 * rating prompt with or without an ad, or an ad alone. One instance at a time is held in
 * sInstance. Each configuration change swaps in a freshly created content view and re-themes the
 * surrounding tree. When nothing is shown, the caller's Runnable runs at once. Confirm or back
 * runs it after a 50 ms delay, and cancel closes without running it.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lb.library.configuration.ConfigurationFrameLayout;

import java.util.LinkedList;

import ads.view.AppColors;
import ads.view.AppDrawables;
import ads.view.AppIds;
import ads.view.AppLayout;
import ads.view.AppSettings;
import ads.view.ExtraResourceIds;

import app.wall.AppWallManager;
import app.wall.GiftEntity;

import request.AdRequestOptions;

import util.ColorResUtil;
import util.ConfigUtil;
import util.DensityUtils;
import util.MainThreadHandler;
import util.MeasureUtils;
import util.ViewUtil;
import util.DebugConfig;

import listener.ConfigurationListener;

import ratecontent.AdContent;
import ratecontent.RateContent;
import ratecontent.RateContentFactory;
import ratecontent.RateWithAdContent;

import ads.config.AnalyticsTracker;

public class SimpleRateDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, DialogInterface.OnShowListener, ConfigurationListener {
    private static SimpleRateDialog sInstance;
    private final Runnable callback;
    private final Activity activity;
    /**
     * Asked for a new content view on each configuration change, given the current orientation.
     */
    private final RateContentFactory contentFactory;
    private final View emptyView;
    private final ConfigurationFrameLayout contentContainer;
    /**
     * Selects dark or light colors in applyThemeToTree and the window background in
     * applyWindowStyle.
     */
    private boolean darkTheme;

    public SimpleRateDialog(Activity activity, boolean darkTheme, Runnable callback, RateContentFactory rateContentFactory) {
        super(activity, ExtraResourceIds.dialogStyle);
        this.callback = callback;
        this.darkTheme = darkTheme;
        this.activity = activity;
        this.contentFactory = rateContentFactory;
        setContentView(AppLayout.layoutSimpleRate);
        emptyView = findViewById(AppIds.emptyView);
        contentContainer = findViewById(AppIds.contentContainer);
        contentContainer.setOnConfigurationChangeListener(this);
        // contentFactory, emptyView, contentContainer and darkTheme must already be assigned here,
        // because onConfigurationChanged uses all four to build the first content view.
        onConfigurationChanged(activity.getResources().getConfiguration());
        findViewById(AppIds.cancelButton).setOnClickListener(this);
        findViewById(AppIds.confirmButton).setOnClickListener(this);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    /**
     * Breadth-first walk from the root, passing each view with a nonzero id, root included, to
     * applyThemeToView; nested ViewGroups are reached twice, and both calls set the same values.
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
     * One branch per id, returning on the first match; unmatched ids are left as they are.
     * Backgrounds and dividers get plain ARGB colors or drawables, and text views get resource
     * colors for the theme.
     */
    private void applyThemeToView(View view, int viewId, boolean isDark) {
        Drawable drawable;
        if ((viewId == AppIds.backgroundView) || (viewId == AppIds.backgroundLayout)) {
            view.setBackgroundResource(isDark ? AppDrawables.dialogBgDark : AppDrawables.dialogBgLight);
            return;
        }
        if (viewId == AppIds.divider) {
            view.setBackgroundColor(isDark ? 0x1A000000 : Color.WHITE);
            return;
        }
        if (viewId == AppIds.titleText) {
            ((TextView) view).setTextColor(isDark ? Color.WHITE : Color.BLACK);
            return;
        }
        if ((viewId == AppIds.confirmButton) || (viewId == AppIds.cancelButton)) {
            ((TextView) view).setTextColor(isDark ? Color.WHITE : Color.BLACK);
            drawable = MeasureUtils.createFilledRectDrawable(0, isDark ? 0x33FFFFFF : 0x1A000000);
            ViewUtil.setViewBackground(view, drawable);
            return;
        }
        if (viewId == AppIds.panel) {
            view.setBackgroundColor(isDark ? 0x26FFFFFF : 0x1A000000);
            return;
        }
        if (viewId == AppIds.background) {
            view.setBackgroundColor(isDark ? 0x99000000 : 0xFFF1F1F1);
            return;
        }
        int color;
        if ((viewId == AppIds.secondaryText) || (viewId == AppIds.captionText) || (viewId == AppIds.hintText)) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textSecondaryDark : AppColors.textSecondaryLight;
            color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        if ((viewId == AppIds.bodyText) || (viewId == AppIds.bodyTextAlt)) {
            Context context = view.getContext();
            int colorRes = isDark ? AppColors.textPrimaryDark : AppColors.textPrimaryLight;
            color = ColorResUtil.getColor(context, colorRes);
            ((TextView) view).setTextColor(color);
            return;
        }
        // Button backgrounds are built from the theme's accent color, a translucent white and 40
        // dp in pixels, as RateDialog's action button is.
        if ((viewId == AppIds.buttonBackground) || (viewId == AppIds.buttonBackgroundAlt)) {
            int height = DensityUtils.dpToPx(view.getContext(), 40.0f);
            int accentColor = ColorResUtil.getColor(view.getContext(), isDark ? AppColors.accentDark : AppColors.accentLight);
            drawable = MeasureUtils.createStrokedRoundRectDrawable(accentColor, 0x26FFFFFF, height);
            ViewUtil.setViewBackground(view, drawable);
        }
    }

    /**
     * sInstance is cleared in finally, so it is null afterwards even if dismiss throws.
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
     * Defers the callback 50 ms on the main thread, so it runs after the dismiss call and after
     * the current click or back handler has returned.
     */
    private void runCallbackDelayed() {
        MainThreadHandler.getInstance().postDelayed(() -> runCallback(), 50);
    }

    private void runCallback() {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Full width, content height, anchored at the bottom, 0.6 dim and no window animation; the
     * themed resource set last replaces the transparent ColorDrawable.
     */
    private void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0.0f;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.6f;
        params.windowAnimations = 0;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(darkTheme ? AppDrawables.windowBgDark : AppDrawables.windowBgLight);
    }

    public static void showRateDialog(Activity activity, String rateSource, boolean isDark, boolean includeAd, Runnable callback) {
        // With rating turned off or no usable activity, nothing is shown and the callback runs
        // synchronously before returning.
        boolean isRateEnabled = AnalyticsTracker.isRateEnabled();
        if (!isRateEnabled || activity == null || activity.isFinishing()) {
            if (callback != null) callback.run();
            return;
        }
        // Example: a source for which isAdRateSource returns true gets RateWithAdContent when an
        // ad loaded and RateContent otherwise, so a dialog always follows; any other source is
        // marked as shown and gets AdContent only if an ad loaded.
        boolean isAdRequired = AppSettings.getInstance().isAdRateSource(rateSource);
        RateContentFactory contentFactory = null;
        GiftEntity gift = null;
        // An ad is requested only when the caller asks for one; otherwise, or when none loads,
        // gift stays null.
        if (includeAd) {
            gift = AppWallManager.getInstance().getAdLoader().loadAd(new AdRequestOptions(true));
        }
        if (isAdRequired) {
            if (gift != null) {
                contentFactory = new RateWithAdContent(activity, rateSource, gift);
            } else {
                contentFactory = new RateContent(activity, rateSource);
            }
        } else {
            // The source is marked shown here even when no ad loads and no dialog appears.
            AppSettings.getInstance().markRateShown(rateSource);
            if (gift != null) {
                contentFactory = new AdContent(activity, gift);
            }
        }
        // Any held dialog is closed before the new one takes sInstance.
        if (contentFactory != null) {
            dismissRateDialog();
            sInstance = new SimpleRateDialog(activity, isDark, callback, contentFactory);
            sInstance.show();
            return;
        }
        // Nothing to show: continue right away
        if (callback != null) callback.run();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The previous content view is removed first, so a rotation replaces the factory's output
        // instead of stacking it.
        contentContainer.removeAllViews();
        View contentView = contentFactory.createView(ConfigUtil.isLandscape(newConfig));
        if (contentView != null) {
            contentContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Theming starts at the container's parent, so views around the content in that parent
            // are themed too; it is skipped when the factory returned no view.
            ViewGroup rootView = (ViewGroup) contentContainer.getParent();
            applyThemeToTree(rootView, darkTheme);
        }
        // The empty view's visibility is set through ViewUtil.setViewGone from whether the factory
        // returned null.
        ViewUtil.setViewGone(emptyView, (contentView == null));
    }

    /**
     * Back behaves like confirm: close, then run the callback after the delay.
     */
    @Override
    public void onBackPressed() {
        dismissRateDialog();
        runCallbackDelayed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (AppIds.confirmButton == viewId) {
            dismissRateDialog();
            runCallbackDelayed();
        } else if (AppIds.cancelButton == viewId) {
            dismissRateDialog();
        }
    }

    /**
     * Every dismissal is tracked; the identity check keeps a replaced dialog's late callback from
     * clearing a newer sInstance.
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

    @Override
    public void show() {
        // The window style is applied after super.show(), on every show.
        super.show();
        if (getWindow() != null) {
            applyWindowStyle(getWindow());
        }
    }
}
