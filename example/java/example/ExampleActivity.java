/*
 * Sets the library up for the process and builds a screen with a banner and four buttons, each of
 * which opens one library feature. onCreate first hands over the Application, the app's gift, the
 * gift wall and the ad settings, and only then builds the views. The Rate, Message and Progress
 * buttons call this class's own methods, and the Gifts button goes straight to AppWallManager.
 * ExampleRun drives this screen by finding the buttons through the banner's parent.
 */
package example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Collections;

import ads.view.AdvConfig;
import ads.view.AppSettings;
import ads.view.BannerAdsContainer;
import app.common.AppContext;
import app.dialog.ProgressDialog;
import app.dialog2.RateDialog;
import app.dialog3.MessageDialog;
import app.gift.GiftRepository;
import app.wall.AppWallManager;
import app.wall.GiftEntity;
import util.DensityUtils;

/**
 * An app's screen using the library: a banner at the top and buttons for a rate dialog, a message
 * dialog, a progress dialog and the gift page.
 */
public class ExampleActivity extends Activity {

    /**
     * Package-private so that ExampleRun can read it. Its parent is the vertical layout that holds
     * the buttons, which is how tap finds them.
     */
    BannerAdsContainer banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's own gift, saved before the wall starts so that the wall loads it.
        AppContext.getInstance().setApplication(getApplication());
        GiftRepository.getInstance().save(Collections.singletonList(houseGift()), true, true);
        AppWallManager.getInstance().init(this, null);
        AppSettings.getInstance().init(this, new AdvConfig());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        banner = new BannerAdsContainer(this);
        banner.setGroupName("ADMOB_BANNER");
        layout.addView(banner);
        // The label is also the key that ExampleRun's tap matches on, so renaming a button means
        // changing the run as well.
        addButton(layout, "Rate", this::showRate);
        addButton(layout, "Message", this::showMessage);
        addButton(layout, "Progress", this::showProgress);
        addButton(layout, "Gifts", () -> AppWallManager.getInstance().openGiftPage(this));
        setContentView(layout);
    }

    /**
     * Builds one gift from fixed strings with an empty share link. onCreate saves it in a
     * single-element list with both save flags true.
     */
    private static GiftEntity houseGift() {
        GiftEntity gift = new GiftEntity();
        gift.setId("com.example.player");
        gift.setTitle("Music Player");
        gift.setImageUrl("Plays your music");
        gift.setDescription("market://details?id=com.example.player");
        gift.setShareUrl("");
        return gift;
    }

    private void addButton(LinearLayout layout, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // Wraps the Runnable so that a method reference or a lambda can serve as the click action,
        // and the clicked view is ignored.
        button.setOnClickListener(v -> action.run());
        layout.addView(button);
    }

    void showRate() {
        RateDialog.showRateDialog(this, (rated, dismissed) -> System.out.println("rate dialog closed: rated " + rated + ", dismissed " + dismissed),
                false, false, true, false);
    }

    void showMessage() {
        MessageDialog.MessageParams params = new MessageDialog.MessageParams();
        params.title = "Hello";
        params.message = "A message dialog from the library";
        params.titleColor = Color.BLACK;
        params.messageColor = Color.DKGRAY;
        // Each size goes through DensityUtils.spToPx first, so the params hold converted pixel
        // values rather than the raw 20, 16 and 14.
        params.titleSize = DensityUtils.spToPx(this, 20);
        params.messageSize = DensityUtils.spToPx(this, 16);
        params.buttonTextSize = DensityUtils.spToPx(this, 14);
        params.positiveText = "ok";
        params.width = -10;
        params.height = -2;
        MessageDialog.showMessageDialog(this, params);
    }

    void showProgress() {
        // Starts from createDefault's values and changes only the text and cancelability, so back
        // or cancel() can close the dialog.
        ProgressDialog.ProgressDialogParams params = ProgressDialog.ProgressDialogParams.createDefault(this);
        params.text = "Loading";
        params.cancelable = true;
        ProgressDialog.showDialog(this, params);
    }
}
