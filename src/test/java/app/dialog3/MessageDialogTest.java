/*
 * Checks MessageDialog layout and button behaviour, and the BaseDialog registry, under
 * Robolectric. Each test fills a MessageParams, calls showMessageDialog and then walks the view
 * tree below android.R.id.content: a frame whose first child is a vertical layout holding title,
 * message, custom view and a button row in that order, each present only when set. The registry is
 * static and shared across tests, so tearDown closes every dialog with dismissAll. The last test
 * also shows that the frame is a ConfigurationFrameLayout that recomputes the window width when
 * the configuration changes.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lb.library.configuration.ConfigurationFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    /**
     * Field initialisation builds a fresh resumed activity for each test instance.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @After
    public void tearDown() {
        // Without this, dialogs left showing by one test would stay in the static registry and
        // affect the next.
        BaseDialog.dismissAll();
    }

    private static ViewGroup frameOf(Dialog dialog) {
        // The first child of the platform content view is the frame the dialog wraps its layout
        // in.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Builds a plain view from the application context to serve as the custom view.
     */
    private static TextView text(String s) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(s);
        return view;
    }

    @Test
    public void showsTitleMessageViewAndButtons() {
        List<Integer> clicks = new ArrayList<>();
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        params.title = "Title";
        params.message = "Message";
        params.customView = text("custom");
        params.positiveText = "ok";
        params.negativeText = "no";
        params.neutralText = "later";
        params.positiveListener = (dialog, which) -> clicks.add(which);
        MessageDialog.showMessageDialog(activity, params);

        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout content = (LinearLayout) frameOf(dialog).getChildAt(0);
        assertEquals("Title", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Message", ((TextView) content.getChildAt(1)).getText().toString());
        assertSame(params.customView, content.getChildAt(2));
        LinearLayout buttons = (LinearLayout) content.getChildAt(3);
        // Buttons run negative, neutral, positive from left to right, and by default their text is
        // upper-cased.
        assertEquals("NO", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("LATER", ((TextView) buttons.getChildAt(1)).getText().toString());
        assertEquals("OK", ((TextView) buttons.getChildAt(2)).getText().toString());

        buttons.getChildAt(2).performClick();
        // The positive listener receives the standard BUTTON_POSITIVE constant as which.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        // After the positive click the dialog is still showing; the negative button, which has no
        // listener, closes it.
        assertTrue(dialog.isShowing());
        buttons.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonTextKeepsItsCaseWithoutAllCaps() {
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        params.allCaps = false;
        params.neutralText = "Later";
        MessageDialog.showMessageDialog(activity, params);

        LinearLayout content = (LinearLayout) frameOf(ShadowDialog.getLatestDialog()).getChildAt(0);
        // With no title, message or custom view, the content holds only the button row.
        assertEquals(1, content.getChildCount());
        // With only neutral text set, it is the sole button in the row.
        TextView neutral = (TextView) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
        assertEquals("Later", neutral.getText().toString());
        neutral.performClick();
        // A neutral button without a listener closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dismissForActivityLeavesOtherActivitiesDialogs() {
        Activity other = Robolectric.setupActivity(Activity.class);
        MessageDialog.MessageParams mine = new MessageDialog.MessageParams();
        mine.message = "mine";
        MessageDialog.MessageParams theirs = new MessageDialog.MessageParams();
        theirs.message = "theirs";
        MessageDialog.showMessageDialog(activity, mine);
        Dialog mineDialog = ShadowDialog.getLatestDialog();
        MessageDialog.showMessageDialog(other, theirs);
        Dialog theirDialog = ShadowDialog.getLatestDialog();

        // Only dialogs shown for the given activity close; the other activity's dialog keeps
        // showing until dismissAll.
        BaseDialog.dismissForActivity(activity);
        assertFalse(mineDialog.isShowing());
        assertTrue(theirDialog.isShowing());

        BaseDialog.dismissAll();
        assertFalse(theirDialog.isShowing());
    }

    @Test
    public void ninetyPercentWidthFollowsTheConfiguration() {
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        // A width of -10 is expected to yield 90% of the screen width rather than a size in
        // pixels.
        params.width = -10;
        params.message = "wide";
        MessageDialog.showMessageDialog(activity, params);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The scaled width is truncated to int, so a 1080 px screen would give 972.
        assertEquals((int) (screenWidth * 0.9f), dialog.getWindow().getAttributes().width);

        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.screenWidthDp = 500;
        ConfigurationFrameLayout frame = (ConfigurationFrameLayout) frameOf(dialog);
        // Dispatching the new configuration to the frame must resize the window from
        // screenWidthDp, without the activity being recreated.
        frame.dispatchConfigurationChanged(rotated);
        float density = activity.getResources().getDisplayMetrics().density;
        // The dp width is converted to pixels and truncated first, then scaled: at density 1.0,
        // 500 dp gives 500 px and a width of 450.
        assertEquals((int) ((int) (500 * density) * 0.9f), dialog.getWindow().getAttributes().width);
    }
}
