package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.view.AdvConfig;
import ads.view.AppSettings;
import app.executor.AppExecutors;

/** Test support: the library's process-wide state, its background work and the main looper. */
public final class TestSupport {

    /**
     * The second gift has no icon, poster or showTarget, so reading entries with absent fields is
     * covered too.
     */
    private static final String XML = "<gifts>"
            + "<gift><title>Player</title><detailed>Plays</detailed><icon_imagePath>i.png</icon_imagePath>"
            + "<posterPath>p.png</posterPath><marketUrl>market://details?id=com.example.player</marketUrl>"
            + "<packageName>com.example.player</packageName><apptype>music</apptype><showTarget>all</showTarget></gift>"
            + "<gift><title>Other</title><detailed>Does</detailed><marketUrl>market://details?id=com.example.other</marketUrl>"
            + "<packageName>com.example.other</packageName><apptype>unknown</apptype></gift>"
            + "</gifts>";

    /** Legacy gift data as an older version of the wall kept it. */
    public static void putLegacyGifts(Context context) {
        context.getSharedPreferences("music_preference", Context.MODE_PRIVATE).edit()
                .putString("preference_appwall_data", XML)
                .putString("preference_gift_version", "v2")
                .putString("preference_image_base_url", "file:///nowhere/")
                .putInt("preference_display_count_com.example.player", 1)
                .putString("preference_clicked_packagenames", "com.example.player&com.gone.app")
                .commit();
    }

    /**
     * Drops the instance each class keeps in its static "instance" field, so that the next
     * getInstance builds one for the current test's application.
     */
    public static void reset(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> type : classes) {
            // getDeclaredField finds only a field declared on that class itself. A missing field
            // throws NoSuchFieldException.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            // The null target is allowed because the field is static.
            field.set(null, null);
        }
    }

    /** Waits for the gift wall's background tasks, then runs what they posted to the main thread. */
    public static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This waits for work queued earlier only as far as the executor runs its tasks in order.
        AppExecutors.getExecutor().execute(done::countDown);
        // If the 10 seconds run out, the wait ends without an error and the test goes on.
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppSettings started afresh for the current test's application. */
    public static AppSettings startAds(AdvConfig config) throws ReflectiveOperationException {
        // Reset comes before init so that getInstance builds a new instance for this application.
        reset(AppSettings.class);
        AppSettings.getInstance().init(RuntimeEnvironment.getApplication(), config);
        return AppSettings.getInstance();
    }

    /** Runs what is due on the main thread after the given time. */
    public static void advance(long millis) {
        // Moves the main looper's clock forward and runs what falls due. An advance of 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric starts windows not visible to the app: make the activity's window visible. */
    public static void makeWindowVisible(Activity activity) {
        // dispatchAppVisibility is not public, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
