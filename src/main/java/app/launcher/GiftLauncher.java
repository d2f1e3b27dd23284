package app.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.view.R;
import app.dialog3.MessageDialog;
import app.wall.AppWallManager;
import app.wall.GiftEntity;
import image.ImageLoader;
import util.DensityUtils;
import util.MeasureUtils;

/**
 * Shows a gift in a dialog: its title, its text and its poster, with a button that clicks it.
 */
public class GiftLauncher {

    /**
     * Raised when a dialog shows and lowered once when it closes.
     */
    private static int openCount;

    /**
     * The gift dialogs open now.
     */
    public static int getOpenCount() {
        return openCount;
    }

    /**
     * extra runs once the dialog closes, or at once when the activity is finishing.
     */
    public static void launch(Activity activity, GiftEntity gift, Runnable extra) {
        // No dialog is shown on a finishing activity, but extra still runs so whatever waits on it
        // can go on.
        if (activity.isFinishing()) {
            if (extra != null) {
                extra.run();
            }
            return;
        }
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        params.title = gift.getTitle();
        // The message is the gift's image url field; the poster picture is loaded from its tag.
        params.message = gift.getImageUrl();
        params.titleColor = Color.BLACK;
        params.messageColor = Color.DKGRAY;
        params.positiveTextColor = Color.BLUE;
        params.titleSize = DensityUtils.spToPx(activity, 20);
        params.messageSize = DensityUtils.spToPx(activity, 16);
        params.buttonTextSize = DensityUtils.spToPx(activity, 14);
        params.width = -10;
        params.height = -2;
        params.dimAmount = 0.5f;
        params.cancelable = true;
        params.canceledOnTouchOutside = true;
        params.paddingTop = DensityUtils.dpToPx(activity, 24);
        params.background = MeasureUtils.createRoundedBackground(DensityUtils.dpToPx(activity, 8), Color.WHITE);
        ImageView poster = new ImageView(activity);
        poster.setAdjustViewBounds(true);
        ImageLoader.load(poster, gift.getTag());
        params.customView = poster;
        params.positiveText = activity.getString(R.string.appwall_gift_open);
        params.positiveListener = (dialog, which) -> {
            // The click is passed on before dismissing; the dismiss then lowers openCount through
            // the listener below.
            AppWallManager.getInstance().onGiftClicked(gift);
            dialog.dismiss();
        };
        AtomicBoolean closed = new AtomicBoolean();
        params.onDismissListener = dialog -> {
            // A dialog may be dismissed more than once; it closes once.
            if (!closed.getAndSet(true)) {
                openCount--;
                if (extra != null) {
                    extra.run();
                }
            }
        };
        // Raised before show; the dismiss listener is the only place it is lowered.
        openCount++;
        new MessageDialog(activity, params).show();
    }
}
