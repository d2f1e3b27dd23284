/*
 * Shows a ProgressDialog with default params and custom text, then walks its view tree. The
 * content frame holds a LinearLayout with the spinner first and the text second. The test checks
 * the spinner's ring drawable and running animation, that the dialog is not cancelable, and that
 * the window width comes from the params. A second showDialog reuses the dialog already shown;
 * tearDown dismisses every dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import app.dialog3.BaseDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {

    @After
    public void tearDown() {
        BaseDialog.dismissAll();
    }

    @Test
    public void showsSpinningRingWithTextAndReusesTheShownDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ProgressDialog.ProgressDialogParams params = ProgressDialog.ProgressDialogParams.createDefault(activity);
        params.text = "Loading";
        ProgressDialog.showDialog(activity, params);
        // Idling the main looper lets any posted show work finish before the dialog is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        assertFalse(((ShadowDialog) Shadow.extract(dialog)).isCancelable());
        // The content root's first child is a frame whose first child is the layout holding the
        // spinner and the text.
        ViewGroup frame = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout content = (LinearLayout) frame.getChildAt(0);
        SpinnerImageView spinner = (SpinnerImageView) content.getChildAt(0);
        assertTrue(spinner.getDrawable() instanceof SweepRingDrawable);
        assertNotNull(spinner.getAnimation());
        assertEquals("Loading", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals(params.width, dialog.getWindow().getAttributes().width);

        ProgressDialog.showDialog(activity, params);
        // Asking again reuses the shown dialog, so no newer dialog appears.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
