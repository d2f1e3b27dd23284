/*
 * Exercises the rate dialog under Robolectric. Each test either calls
 * SimpleRateDialog.showRateDialog through the show helper and inspects the dialog ShadowDialog
 * reports, or builds a SimpleRateDialog directly. setUp starts the ad layer, clears the
 * AppWallManager and GiftDatabase singletons and marks a rating as pending before the activity is
 * created, so each test begins without cached gifts. A shared calls list records every completion
 * callback by source, which is how the tests check when and how often the callback runs, including
 * when no dialog appears.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ads.config.AnalyticsTracker;
import ads.view.AdvConfig;
import ads.view.AppIds;
import ads.view.AppSettings;
import app.gift.GiftDatabase;
import app.wall.AppWallManager;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SimpleRateDialogTest {

    /**
     * Completion log; each callback passed by show appends its source, so "[exit, exit]" means two
     * callbacks for the exit source.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startAds(new AdvConfig());
        TestSupport.reset(AppWallManager.class, GiftDatabase.class);
        // Without this pending flag the first shows return no dialog; the first test clears it
        // itself to check that case.
        AnalyticsTracker.setRatePending(true);
        activity = Robolectric.setupActivity(Activity.class);
    }

    private Dialog show(String source, boolean includeAd) {
        // Clearing the shadow registry first means a null result proves this call showed nothing,
        // rather than returning a dialog left from an earlier call.
        ShadowDialog.reset();
        SimpleRateDialog.showRateDialog(activity, source, false, includeAd, () -> calls.add(source));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the first child inside the content container, where the rate and gift views are
     * looked up.
     */
    private static ViewGroup content(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(AppIds.contentContainer)).getChildAt(0);
    }

    @Test
    public void sourcesAskForARatingFromTheirSecondTime() {
        AnalyticsTracker.setRatePending(false);
        // Not pending: no dialog, yet the callback still runs, giving the first "exit" entry.
        assertNull(show("exit", false));
        AnalyticsTracker.setRatePending(true);
        // First time: marked, and with no gift nothing shows.
        assertNull(show("exit", false));
        assertEquals("[exit, exit]", calls.toString());

        // The third call for the same source, the second while pending, is the first that shows
        // the rating request.
        Dialog dialog = show("exit", false);
        assertEquals(View.GONE, dialog.findViewById(AppIds.emptyView).getVisibility());
        content(dialog).findViewById(AppIds.buttonBackground).performClick();
        // Clicking the rate area must start a market intent for this app's own package.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        dialog.findViewById(AppIds.confirmButton).performClick();
        assertFalse(dialog.isShowing());
        // The callback had not run when the confirm click returned; advancing 50 ms lets it fire
        // after the dismissal.
        TestSupport.advance(50);
        assertEquals("[exit, exit, exit]", calls.toString());

        // Rated: only a gift would show now.
        assertFalse(AppSettings.getInstance().isAdRateSource("exit"));
        assertNull(show("exit", false));
        // Even with no dialog the callback runs once more, taking the count from three to four.
        assertEquals(4, calls.size());
    }

    @Test
    public void aSecondShowReplacesTheFirstDialog() {
        assertNull(show("exit", false));
        Dialog first = show("exit", false);
        Dialog second = show("exit", false);
        // Advancing by zero flushes posted work so that the first dialog's replacement has taken
        // effect before it is checked.
        TestSupport.advance(0);
        assertFalse(first.isShowing());
        SimpleRateDialog.dismissRateDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void darkThemeGetsADarkBackground() {
        FrameLayout content = new FrameLayout(activity);
        content.setId(AppIds.background);
        // The second argument selects the dark theme and the lambda supplies the layout for either
        // orientation; the constructor alone styles the view that carries the background id.
        new SimpleRateDialog(activity, true, null, landscape -> content);
        // A luminance below 0.5 is the test's measure of a dark colour.
        assertTrue(Color.luminance(((ColorDrawable) content.getBackground()).getColor()) < 0.5f);
    }

    @Test
    public void giftsShowWithOrWithoutTheRequest() throws Exception {
        TestSupport.putLegacyGifts(activity);
        AppWallManager.getInstance().init(activity, null);
        TestSupport.drain();
        String firstTitle = AppWallManager.getInstance().getAdLoader().getGifts().get(0).getTitle();

        // First show for home with includeAd: only the gift part appears, its alternate body text
        // showing the first gift's title, and there is no rating button.
        Dialog adOnly = show("home", true);
        ViewGroup adContent = content(adOnly);
        assertEquals(firstTitle, ((TextView) adContent.findViewById(AppIds.bodyTextAlt)).getText().toString());
        assertNull(adContent.findViewById(AppIds.buttonBackground));
        adContent.findViewById(AppIds.buttonBackgroundAlt).performClick();
        // Clicking the gift area raises the first gift's duration to 2.
        assertEquals(2, AppWallManager.getInstance().getAdLoader().getGifts().get(0).getDuration());
        adOnly.findViewById(AppIds.cancelButton).performClick();
        assertFalse(adOnly.isShowing());

        // The second show for home carries both the rating request and the gift.
        Dialog both = show("home", true);
        assertTrue(content(both).findViewById(AppIds.buttonBackground) != null);
        assertTrue(content(both).findViewById(AppIds.bodyTextAlt) != null);
        both.onBackPressed();
        TestSupport.advance(50);
        // Only one entry is recorded across both home shows, checked after the back press and a 50
        // ms advance.
        assertEquals("[home]", calls.toString());
    }
}
