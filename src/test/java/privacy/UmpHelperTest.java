/*
 * Drives UmpHelper.checkConsent under Robolectric and records what its PrivacyOptions callback
 * receives. The callback gets 2 when no form is needed, the form is dismissed, the activity is
 * finishing, the update fails or a request was made within a day; it gets 0 after the form's
 * positive button. ConsentPreferences stores the request time that throttles requests, and the
 * static DebugConfig.debug must be reset after each test.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.DebugConfig;

@RunWith(RobolectricTestRunner.class)
public class UmpHelperTest {

    private final List<Integer> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Gives the device a fixed ANDROID_ID in secure settings, so the same id is read on every
        // run.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @After
    public void tearDown() {
        DebugConfig.debug = false;
    }

    /**
     * Zeroes the stored request time so the within-a-day rule cannot answer early, and sets debug
     * on both DebugConfig and the options. It then idles the main looper so that posted results
     * and any form appear before the assertions.
     */
    private void check(Activity target, boolean debug) {
        DebugConfig.debug = debug;
        ConsentPreferences.setConsentRequestTime(target, 0);
        UmpHelper.checkConsent(target, new PrivacyOptions().setDebugMode(debug).setCallback(results::add));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestWithinADayAnswersAtOnce() {
        // One hour ago is within the day, so the callback gets 2 at once, with no looper idling,
        // and the stored time is left unchanged.
        long earlier = System.currentTimeMillis() - 60 * 60 * 1000;
        ConsentPreferences.setConsentRequestTime(activity, earlier);
        UmpHelper.checkConsent(activity, new PrivacyOptions().setCallback(results::add));
        assertEquals(Arrays.asList(2), results);
        assertEquals(earlier, ConsentPreferences.getConsentRequestTime(activity));
    }

    @Test
    public void formShowsOnlyWhileConsentIsNeeded() {
        // Outside debug no debug geography is sent, so no consent is needed.
        check(activity, false);
        assertEquals(Arrays.asList(2), results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A check that actually runs stores a new request time.
        assertTrue(ConsentPreferences.getConsentRequestTime(activity) > 0);

        // In debug the test device is placed in the EEA: the form shows; leaving it gives 2.
        check(activity, true);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Cancelling the form leaves without consent, which is answered with 2 once the looper
        // runs.
        form.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 2), results);

        Activity finishing = Robolectric.setupActivity(Activity.class);
        finishing.finish();
        // A finishing activity cannot show the form, so the check answers 2 and no dialog is
        // shown.
        check(finishing, true);
        assertEquals(Arrays.asList(2, 2, 2), results);

        check(activity, true);
        form = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the form is the only path in these tests that answers 0.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 2, 2, 0), results);

        // Consent obtained: no form any more.
        check(activity, true);
        assertEquals(Arrays.asList(2, 2, 2, 0, 2), results);
    }

    @Test
    public void failedUpdateGivesTwo() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the consent update fails, so even in debug the answer is 2 and no
        // form is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        check(activity, true);
        assertEquals(Arrays.asList(2), results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
