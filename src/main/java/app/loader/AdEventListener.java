package app.loader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.AppContext;
import app.dialog3.BaseDialog;
import app.wall.AppWallManager;

/**
 * The gift wall's app events: a destroyed activity's dialogs are dismissed, and on each return to
 * the foreground the cached gifts are checked again for apps installed meanwhile.
 */
public class AdEventListener implements Application.ActivityLifecycleCallbacks, AppContext.Listener {

    /**
     * Has no fields, so this one shared instance can serve every registration.
     */
    public static final AdEventListener DEFAULT = new AdEventListener();

    @Override
    public void onForegroundChanged(boolean foreground) {
        // The application may not be known yet; then nothing is checked, and a later return to the
        // foreground tries again.
        Application application = AppContext.getInstance().getApplication();
        if (foreground && application != null) {
            // Runs only on the move to the foreground, not on the move to the background.
            AppWallManager.getInstance().getAdLoader().refreshInstalled(application);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every destroyed activity, so no dialog stays tied to a finished one.
        BaseDialog.dismissForActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
