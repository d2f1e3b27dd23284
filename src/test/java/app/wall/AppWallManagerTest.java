/*
 * Drives AppWallManager end to end under Robolectric: migration of gifts kept in legacy
 * preferences, showing gifts in dialogs one after another, opening a clicked gift, the gift list
 * page, and serving gifts to ad requests. setUp clears the AppWallManager and GiftDatabase
 * singletons, writes the legacy gifts, registers load and show listeners before init so the
 * initial load is caught, and drains pending work so every test starts with two loaded gifts. The
 * events list records both listeners in order, which lets tests count the loads and shows each
 * action causes. Tests drain pending work before reading stored counters back through
 * GiftRepository with version v2.
 */
package app.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ijoysoft.appwall.display.GiftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.AppContext;
import app.dialog3.BaseDialog;
import app.gift.GiftDatabase;
import app.gift.GiftRepository;
import request.AdRequestOptions;
import settings.SettingsManager;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppWallManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private AppWallManager manager;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset(AppWallManager.class, GiftDatabase.class);
        TestSupport.putLegacyGifts(app);
        manager = AppWallManager.getInstance();
        manager.addLoadListener(() -> events.add("loaded"));
        manager.addShowListener(gift -> events.add("shown " + gift.getId()));
        // Before init the manager reports not ready.
        assertFalse(manager.isReady());
        manager.init(app, null);
        TestSupport.drain();
    }

    @After
    public void tearDown() {
        // Closes any gift dialogs left in the static dialog registry.
        BaseDialog.dismissAll();
    }

    @Test
    public void initMigratesAndLoadsTheSavedGifts() {
        assertSame(app, AppContext.getInstance().getApplication());
        // Exactly one load event follows init.
        assertEquals("[loaded]", events.toString());
        assertTrue(manager.hasCachedGifts());
        assertTrue(manager.isReady());
        List<GiftEntity> gifts = manager.getAdLoader().getGifts();
        assertEquals(2, gifts.size());
        // The first gift is this app's own entry, whose title loads as the localized string.
        assertEquals(app.getString(ads.view.R.string.ids_item_linear_float_c1), gifts.get(0).getTitle());
        assertEquals("Other", gifts.get(1).getTitle());
        assertEquals(1, gifts.get(0).getDuration());
        // Migration stamps version v2 in settings and removes the legacy data key from the old
        // preferences file.
        assertEquals("v2", SettingsManager.getInstance().getVersion());
        assertFalse(app.getSharedPreferences("music_preference", 0).contains("preference_appwall_data"));

        // Registered listeners: back in the foreground, gifts installed meanwhile are passed over,
        // and a destroyed activity's gift dialog closes.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.player";
        // Installing com.example.player turns the first gift into an installed app, which showGift
        // then passes over.
        shadowOf(app.getPackageManager()).installPackage(installed);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(gifts.get(0).isShown());
        List<String> extras = new ArrayList<>();
        manager.showGift(controller.get(), () -> extras.add("closed"));
        // Idling the main looper runs the posted work, including the dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog goes to the second gift because the first is now installed.
        assertTrue(events.contains("shown com.example.other"));
        controller.destroy();
        // Destroying the activity closes its gift dialog and runs the extra action.
        assertEquals("[closed]", extras.toString());

        manager.getAdLoader().setAdEnabled(false);
        // Disabling ads makes the manager not ready even with gifts cached.
        assertFalse(manager.isReady());
    }

    @Test
    public void showGiftShowsTheGiftsInTurnAndRunsExtraWhenClosed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> extras = new ArrayList<>();
        manager.showGift(activity, () -> extras.add("extra"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Path down the dialog: content view, its frame, then the vertical layout of title, text,
        // image and button row.
        LinearLayout content = (LinearLayout) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(app.getString(ads.view.R.string.ids_item_linear_float_c1), ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().startsWith("Gift text"));
        assertTrue(content.getChildAt(2) instanceof ImageView);
        assertTrue(extras.isEmpty());
        // The extra action had not run while the dialog was open; cancelling runs it.
        dialog.cancel();
        assertEquals("[extra]", extras.toString());
        TestSupport.drain();
        assertTrue(events.contains("shown com.example.player"));
        // After the drain, the first stored gift reads 2 clicks.
        assertEquals(2, GiftRepository.getInstance().load(app, "v2").get(0).getClicks());

        // The next show takes the next gift; its button clicks it.
        manager.showGift(activity, () -> extras.add("extra2"));
        dialog = ShadowDialog.getLatestDialog();
        content = (LinearLayout) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Other", ((TextView) content.getChildAt(0)).getText().toString());
        ((ViewGroup) content.getChildAt(3)).getChildAt(0).performClick();
        // The first child of the button row clicks the gift and closes the dialog, which also runs
        // the extra.
        assertFalse(dialog.isShowing());
        assertEquals("[extra, extra2]", extras.toString());
        TestSupport.drain();
        // That click saved a duration of 1 for the second gift.
        assertEquals(1, GiftRepository.getInstance().load(app, "v2").get(1).getDuration());

        manager.getAdLoader().setAdEnabled(false);
        manager.showGift(activity, () -> extras.add("at once"));
        // With ads disabled no dialog appears and the extra runs at once.
        assertEquals("[extra, extra2, at once]", extras.toString());
    }

    @Test
    public void clickedGiftIsSavedTrackedAndOpened() throws Exception {
        // With activity checking on, starting an intent nothing resolves fails, so the first click
        // shows the open-failed toast.
        shadowOf(app).checkActivities(true);
        GiftEntity player = manager.getAdLoader().getGifts().get(0);
        manager.onGiftClicked(player);
        assertEquals(app.getString(ads.view.R.string.open_failed_message), ShadowToast.getTextOfLatestToast());

        // The expected intent views the market URL held in the gift's description.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(player.getDescription()));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.market", "Store"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // A market-scheme filter on a stub activity lets the second click resolve.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.market", "Store"), filter);
        ShadowToast.reset();
        manager.onGiftClicked(player);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());

        TestSupport.drain();
        // Both clicks count, including the failed one, taking duration from 1 to 3.
        assertEquals(3, GiftRepository.getInstance().load(app, "v2").get(0).getDuration());
        SharedPreferences tracker = app.getSharedPreferences("appwall_tracker", 0);
        // The tracker key joins a prefix and the gift title; two clicks give 2.
        assertEquals(2, tracker.getInt("click_0_" + player.getTitle(), 0));
        // Each click adds a show event for the gift and another load event after the initial one.
        assertEquals("[loaded, shown com.example.player, loaded, shown com.example.player, loaded]", events.toString());
    }

    @Test
    public void giftPageListsTheGiftsAndATapClicksOne() {
        // Opening the page from the application context starts GiftActivity.
        manager.openGiftPage(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
        GiftActivity page = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        ListView list = page.findViewById(ads.view.R.id.appwall_gift_list);
        assertEquals(2, list.getAdapter().getCount());
        // Adapter items are the gift titles.
        assertEquals("Other", list.getAdapter().getItem(1));
        // Tapping position 1 clicks the second gift, raising its duration to 1.
        list.performItemClick(null, 1, 1);
        assertEquals(1, manager.getAdLoader().getGifts().get(1).getDuration());
    }

    @Test
    public void rateSlotGetsTheNextGiftAndCountsIt() throws Exception {
        // A rate request gets the first gift; the next request, not for rate, gets the second.
        GiftEntity gift = manager.getAdLoader().loadAd(new AdRequestOptions(true));
        assertNotNull(gift);
        assertEquals("com.example.player", gift.getId());
        assertEquals("com.example.other", manager.getAdLoader().loadAd(new AdRequestOptions(false)).getId());
        TestSupport.drain();
        // The rate request raised the first gift's reward-coin counter to 1.
        assertEquals(1, GiftRepository.getInstance().load(app, "v2").get(0).getRewardCoins());

        manager.getAdLoader().setAdEnabled(false);
        // With ads disabled, loadAd returns null.
        assertNull(manager.getAdLoader().loadAd(new AdRequestOptions(true)));
    }
}
