/*
 * Keeps one eager singleton for the process. Listeners live in copy-on-write lists, so a loop over
 * them sees a snapshot, and a listener added during a notification is not called until the next
 * one.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the process's Application once AppWallManager or AppSettings has set it. The lifecycle
 * listeners added here are registered on that Application, and through the activity callbacks
 * it registers itself, it knows the resumed activity and tells the listeners when the app comes
 * to or leaves the foreground.
 */
public class AppContext implements Application.ActivityLifecycleCallbacks {

    private static final AppContext INSTANCE = new AppContext();

    private final List<Application.ActivityLifecycleCallbacks> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    /**
     * The number of started and not yet stopped activities. It goes from 0 to 1 when the app comes
     * to the foreground and from 1 to 0 when it leaves.
     */
    private int startedCount;
    /**
     * Weak, so that holding the resumed activity does not keep it alive after it is gone.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public interface Listener {
        void onForegroundChanged(boolean foreground);
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        // Returns the Application itself, which is null until setApplication has been called.
        return application;
    }

    /**
     * The resumed activity, else the application.
     */
    public Context getCurrentContext() {
        Activity activity = currentActivity.get();
        return activity != null ? activity : application;
    }

    public void setApplication(Application application) {
        // Setting the same Application again returns early, so its callbacks are never registered
        // twice.
        if (application == this.application) {
            return;
        }
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
            for (Application.ActivityLifecycleCallbacks listener : lifecycleListeners) {
                this.application.unregisterActivityLifecycleCallbacks(listener);
            }
        }
        this.application = application;
        // The count restarts at 0 because the new Application's earlier starts were never seen.
        startedCount = 0;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
            for (Application.ActivityLifecycleCallbacks listener : lifecycleListeners) {
                application.registerActivityLifecycleCallbacks(listener);
            }
        }
    }

    public void addLifecycleListener(Application.ActivityLifecycleCallbacks listener) {
        // contains uses equals, so adding the same listener twice is ignored. If no Application is
        // set yet, the listener is registered later by setApplication.
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
            if (application != null) {
                application.registerActivityLifecycleCallbacks(listener);
            }
        }
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyForeground(boolean foreground) {
        for (Listener listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the start that takes the count from 0 to
        // 1 reports the foreground.
        if (startedCount++ == 0) {
            notifyForeground(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop with no start seen, such as one from before setApplication, from
        // taking the count below 0 or reporting the background.
        if (startedCount > 0 && --startedCount == 0) {
            notifyForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so the destruction of an older
        // activity does not drop a newer resumed one.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}
