/*
 * Runs a process-wide singleton that decides whether a gift can be shown and shows it, from its
 * own config and the loader's cache. The loader is built with the same observer hub that the
 * listener add and remove methods write to. init must come first: it stores the Application,
 * copies the supplied config, sets debug logging, passes the ad flag to the loader, registers the
 * default event listener and starts the wall starter. showGift asks the loader for a gift, marks
 * it shown and launches it. onGiftClicked counts the click, records it in the background, tracks
 * it and then notifies observers.
 */
package app.wall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ijoysoft.appwall.display.GiftActivity;

import ads.view.ResourceIds;

import app.gift.GiftClickUpdater;
import app.gift.GiftRepository;

import app.launcher.GiftLauncher;

import app.loader.AdEventListener;
import app.loader.AdLoader;
import app.loader.AdTracker;

import app.observer.ObserverHub;

import app.query.GiftQuery;

import util.DebugLog;

import app.starter.WallStarter;

import app.common.AppContext;
import app.common.AppUtils;
import app.common.Callbacks;

import app.executor.AppExecutors;

public class AppWallManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile AppWallManager instance;
    private final WallConfig config = new WallConfig();
    private final Callbacks<Object> callbacks = new Callbacks<>();
    private final ObserverHub observers = new ObserverHub();
    private final AdLoader adLoader = new AdLoader(observers);
    /**
     * Set on the first init call and never reset, so any later init call skips all setup.
     */
    private boolean initialized;

    private AppWallManager() {
    }

    /**
     * The unlocked first check avoids taking the lock once the instance exists; the second check
     * inside the lock stops two racing threads from each creating one.
     */
    public static AppWallManager getInstance() {
        if (instance == null) {
            synchronized (AppWallManager.class) {
                if (instance == null) {
                    instance = new AppWallManager();
                }
            }
        }
        return instance;
    }

    public void addLoadListener(AdLoader.LoadListener listener) {
        observers.addLoadListener(listener);
    }

    public void addShowListener(AdLoader.ShowListener listener) {
        observers.addShowListener(listener);
    }

    /**
     * Needs both the config's ad flag and a gift found by the loader for a query built with false;
     * showGift queries with true instead.
     */
    public boolean isReady() {
        return config.isAdEnabled() && adLoader.find(new GiftQuery(false)) != null;
    }

    public void onGiftClicked(GiftEntity gift) {
        // Each click adds one to the gift's duration before the click is recorded.
        gift.setDuration(gift.getDuration() + 1);
        // The repository write goes to the executor, so the steps below run at once on the calling
        // thread without waiting for it.
        AppExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GiftRepository.getInstance().recordClick(gift, new GiftClickUpdater());
            }
        });
        adLoader.markShown(gift, false);
        // Stays null until init has stored an Application; in that case tracking and the
        // availability check are skipped, but observers are still notified.
        Application application = AppContext.getInstance().getApplication();
        if (application != null) {
            AdTracker.trackClick(application, gift.getTitle(), gift.getIndex());
            // When the description is not available according to AppUtils.checkAvailable, a short
            // toast with the open-failed message is shown.
            if (!AppUtils.checkAvailable(application, gift.getDescription())) {
                Toast.makeText(application, ResourceIds.openFailedMessage, Toast.LENGTH_SHORT).show();
            }
        }
        observers.notifyChanged();
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public WallConfig getConfig() {
        return config;
    }

    public void init(Context context, WallConfig wallConfig) {
        // Setup runs at most once; the debug log at the end runs on every call while logging is
        // enabled.
        if (!initialized) {
            initialized = true;
            Context applicationContext = context.getApplicationContext();
            // The context is stored only when it is an Application; otherwise AppContext keeps
            // whatever it already held.
            if (applicationContext instanceof Application) {
                AppContext.getInstance().setApplication((Application) applicationContext);
            }
            // A null config leaves the defaults in place, for example limit 1 and ads enabled.
            if (wallConfig != null) {
                config.copyFrom(wallConfig);
            }
            // Debug logging follows the forced flag, not debugMode.
            DebugLog.setEnabled(config.isForced());
            adLoader.setAdEnabled(config.isAdEnabled());
            AppContext.getInstance().addLifecycleListener(AdEventListener.DEFAULT);
            AppContext.getInstance().addListener(AdEventListener.DEFAULT);
            WallStarter.getInstance().start(config);
        }
        if (DebugLog.isEnabled()) {
            Log.e("AppWallManager", "init");
        }
    }

    public boolean hasCachedGifts() {
        return adLoader.hasCache();
    }

    public void removeLoadListener(AdLoader.LoadListener listener) {
        observers.removeLoadListener(listener);
    }

    public void removeShowListener(AdLoader.ShowListener listener) {
        observers.removeShowListener(listener);
    }

    public void showGift(Activity activity, Runnable extra) {
        // When a gift is found, extra is passed on to the launcher; when none is found, extra runs
        // here right away.
        GiftEntity gift = adLoader.find(new GiftQuery(true));
        if (gift != null) {
            adLoader.markShown(gift, true);
            GiftLauncher.launch(activity, gift, extra);
        } else if (extra != null) {
            extra.run();
        }
    }

    public void runWithoutAd(Activity activity, Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    public void openGiftPage(Context context) {
        GiftActivity.open(context, 0);
    }
}
