/*
 * Checks that CustomProgressDialog keeps one progress dialog at a time. A second show for the same
 * activity replaces the first, dismissForActivity closes only that activity's dialog, and
 * dismissAll closes whatever is showing.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CustomProgressDialogTest {

    /**
     * True only when the dialog is showing and the first child of its content view's first child
     * is a ProgressBar.
     */
    private static boolean showsSpinner(Dialog dialog) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return dialog.isShowing() && layout.getChildAt(0) instanceof ProgressBar;
    }

    @Test
    public void oneProgressAtATimeDismissedForItsActivityOrAll() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Activity other = Robolectric.setupActivity(Activity.class);
        CustomProgressDialog.showProgress(activity, false);
        Dialog small = ShadowDialog.getLatestDialog();
        assertTrue(showsSpinner(small));
        // A large progress for the same activity replaces the small one.
        CustomProgressDialog.showProgress(activity, true);
        Dialog large = ShadowDialog.getLatestDialog();
        // The small dialog's late dismiss callback leaves the large one showing.
        TestSupport.advance(0);
        assertFalse(small.isShowing());
        assertTrue(showsSpinner(large));

        // Dismissing for a different activity leaves the large dialog showing.
        CustomProgressDialog.dismissForActivity(other);
        assertTrue(large.isShowing());
        CustomProgressDialog.dismissForActivity(activity);
        assertFalse(large.isShowing());

        CustomProgressDialog.showProgress(other, false);
        Dialog third = ShadowDialog.getLatestDialog();
        CustomProgressDialog.dismissAll();
        assertFalse(third.isShowing());
    }
}
