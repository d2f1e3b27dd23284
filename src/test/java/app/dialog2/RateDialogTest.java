/*
 * Robolectric tests of RateDialog: star selection, closing through stars, later, submit or back,
 * replacement by a second show, and the landscape layout with a gift row. The show helper logs
 * each callback as "rated dismissed" and then runs due work. The callbacks reach the list only
 * after 50 ms more of test time, so each test advances by that before comparing. setUp starts ads
 * and resets the app-wall and gift singletons, so no gifts exist unless a test loads them.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ads.config.AnalyticsTracker;
import ads.view.AdvConfig;
import ads.view.AppIds;
import ads.view.AppSettings;
import ads.view.R;
import app.ads.AdPrefs;
import app.gift.GiftDatabase;
import app.wall.AppWallManager;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startAds(new AdvConfig());
        TestSupport.reset(AppWallManager.class, GiftDatabase.class);
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * enableAds turns on the gift row, as the landscape test shows; isPending is passed through
     * unchanged.
     */
    private Dialog show(boolean enableAds, boolean isPending) {
        RateDialog.showRateDialog(activity, (rated, dismissed) -> results.add(rated + " " + dismissed), false, false, enableAds, isPending);
        TestSupport.advance(0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Stars are found by their index used as view id, counted from 0, so index 2 is the third
     * star.
     */
    private static void clickStar(Dialog dialog, int index) {
        LinearLayout stars = dialog.findViewById(AppIds.starContainer);
        stars.findViewById(index).performClick();
    }

    @Test
    public void fourStarsRecordTheRatingAndClose() {
        AnalyticsTracker.setRatePending(true);
        Dialog dialog = show(false, false);
        assertTrue(AnalyticsTracker.isDialogShowing());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) dialog.findViewById(AppIds.dialogLayout)).getOrientation());
        TextView submit = dialog.findViewById(AppIds.submitButton);
        assertFalse(submit.isEnabled());
        LinearLayout stars = dialog.findViewById(AppIds.starContainer);
        // The stars have grown in turn; after the fifth, the hint pulses.
        assertNotNull(dialog.findViewById(AppIds.hintView).getAnimation());

        // The third star selects itself but not the fourth, enables submit and shows the star3
        // image.
        clickStar(dialog, 2);
        assertTrue(stars.findViewById(2).isSelected());
        assertFalse(stars.findViewById(3).isSelected());
        assertTrue(submit.isEnabled());
        assertEquals(R.drawable.star3, shadowOf(((ImageView) dialog.findViewById(AppIds.ratingImage)).getDrawable()).getCreatedFromResId());
        assertTrue(dialog.isShowing());

        // The fourth star closes the dialog at once, turns rating off, turns ad rating on and
        // records the result "true false".
        clickStar(dialog, 3);
        TestSupport.advance(0);
        assertFalse(dialog.isShowing());
        assertFalse(AnalyticsTracker.isDialogShowing());
        assertFalse(AnalyticsTracker.isRateEnabled());
        assertTrue(AdPrefs.isAdRateEnabled());
        assertFalse(AppSettings.getInstance().isAdRateSource("any"));
        TestSupport.advance(50);
        assertEquals("[true false]", results.toString());
    }

    @Test
    public void aSecondShowReplacesTheFirstDialog() {
        // The second show dismisses the first dialog.
        Dialog first = show(false, false);
        Dialog second = show(false, false);
        assertFalse(first.isShowing());
        RateDialog.dismissRateDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void laterAndSubmitCloseWithTheirResults() {
        Dialog dialog = show(false, true);
        // Later with no star chosen closes the dialog without a toast and logs "false true".
        dialog.findViewById(AppIds.laterButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, ShadowToast.getLatestToast());

        dialog = show(false, true);
        clickStar(dialog, 1);
        // Later after two stars shows the toast, turns off both ad rating and rating, and logs
        // "false true".
        dialog.findViewById(AppIds.laterButton).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_toast_text), ShadowToast.getTextOfLatestToast());
        assertFalse(AdPrefs.isAdRateEnabled());
        assertFalse(AnalyticsTracker.isRateEnabled());

        dialog = show(false, false);
        clickStar(dialog, 0);
        // One star then submit turns rating back on and logs "true false"; the back press that
        // follows logs "false true".
        dialog.findViewById(AppIds.submitButton).performClick();
        assertTrue(AnalyticsTracker.isRateEnabled());

        show(false, false).onBackPressed();
        TestSupport.advance(50);
        assertEquals("[false true, false true, true false, false true]", results.toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLayoutWithTheGiftRow() throws Exception {
        // Stored gifts are loaded before the dialog is shown, so the gift row has a first gift to
        // title.
        TestSupport.putLegacyGifts(activity);
        AppWallManager.getInstance().init(activity, null);
        TestSupport.drain();
        Dialog dialog = show(true, false);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) dialog.findViewById(AppIds.dialogLayout)).getOrientation());
        TextView title = dialog.findViewById(AppIds.adTitle);
        assertEquals(AppWallManager.getInstance().getAdLoader().getGifts().get(0).getTitle(), title.getText().toString());
        ((android.view.View) title.getParent().getParent()).performClick();
        assertEquals(2, AppWallManager.getInstance().getAdLoader().getGifts().get(0).getDuration());
    }
}
