/*
 * Runs ExampleActivity under Robolectric with no assertions and only prints what each step
 * produced. After the activity is set up, settle lets the background executor and the main looper
 * finish before the banner is read. Each button is then tapped in a fixed order, and its dialog is
 * inspected and closed before the next tap. The Gifts step builds the activity from the intent
 * that was started and reads its list.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ijoysoft.appwall.display.GiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import ads.view.AppIds;
import ads.view.R;
import app.executor.AppExecutors;

/**
 * Runs the example app under Robolectric, tapping each button in turn and printing what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Queues a task that counts down the latch and then waits for it. Because the executor runs
     * its tasks one at a time and in order, every task queued before it has finished by then.
     * Idling the main looper afterwards runs any main-thread work those tasks posted.
     */
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getExecutor().execute(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks every Button in the banner's parent whose text equals the label, then idles the main
     * looper so that the work the click posted runs before the caller reads the latest dialog.
     */
    private static void tap(ExampleActivity activity, String text) {
        LinearLayout layout = (LinearLayout) activity.banner.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && text.equals(((Button) layout.getChildAt(i)).getText().toString())) {
                layout.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws InterruptedException {
        ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
        settle();
        // Prints the banner's child count and hasValidAd as they stand after settle, without
        // asserting on them.
        System.out.println("banner: " + activity.banner.getChildCount() + " ad view shown, valid " + activity.banner.hasValidAd());

        tap(activity, "Rate");
        Dialog rate = ShadowDialog.getLatestDialog();
        TextView giftTitle = rate.findViewById(AppIds.adTitle);
        System.out.println("rate dialog: showing " + rate.isShowing() + ", gift row \"" + giftTitle.getText() + "\"");
        ((ViewGroup) rate.findViewById(AppIds.starContainer)).findViewById(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));

        tap(activity, "Message");
        Dialog message = ShadowDialog.getLatestDialog();
        System.out.println("message dialog: showing " + message.isShowing());
        message.dismiss();

        tap(activity, "Progress");
        Dialog progress = ShadowDialog.getLatestDialog();
        System.out.println("progress dialog: showing " + progress.isShowing());
        progress.cancel();

        tap(activity, "Gifts");
        // Takes the intent that openGiftPage started, since Robolectric does not start activities
        // by itself, and builds GiftActivity from it so that its list can be read.
        Intent page = shadowOf(activity).getNextStartedActivity();
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, page).setup().get();
        ListView list = gifts.findViewById(R.id.appwall_gift_list);
        System.out.println("gift page: " + list.getCount() + " gift(s), first \"" + list.getItemAtPosition(0) + "\"");
    }
}
