package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.executor.AppExecutors;

/** Test support for the library's process-wide state. */
public final class Singletons {

    /**
     * Drops the instance each class keeps in its static "instance" field, so that the next
     * getInstance builds one for the current test's application.
     */
    public static void reset(Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> type : classes) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Waits for the gift wall's background tasks, then runs what they posted to the main thread. */
    public static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.getExecutor().execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
