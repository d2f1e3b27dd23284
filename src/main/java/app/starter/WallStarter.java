package app.starter;

import android.app.Application;

import app.common.AppContext;
import app.executor.AppExecutors;
import app.gift.GiftMigration;
import app.gift.GiftRepository;
import app.wall.AppWallManager;
import app.wall.TrackingParams;
import app.wall.WallConfig;
import settings.SettingsManager;

/**
 * Starts the gift wall once AppWallManager has applied its config.
 */
public class WallStarter {

    /**
     * Created eagerly with the class; start may be called from any thread.
     */
    private static final WallStarter INSTANCE = new WallStarter();

    public static WallStarter getInstance() {
        return INSTANCE;
    }

    /**
     * On the wall's background thread, moves the legacy gift data into the database, then loads the
     * saved gifts of the current version into the loader. Without an application nothing is kept,
     * so nothing starts.
     */
    public void start(WallConfig config) {
        Application application = AppContext.getInstance().getApplication();
        // Checked on the calling thread, before any background work is queued.
        if (application == null) {
            return;
        }
        AppExecutors.getExecutor().execute(() -> {
            TrackingParams trackingParams = new TrackingParams();
            trackingParams.setPackageName(application.getPackageName());
            // Runs before the load on the same thread, so the load sees the migrated data.
            GiftMigration.migrate(application, trackingParams);
            // setGifts replaces the whole cache and tells the load listeners on the main thread.
            AppWallManager.getInstance().getAdLoader().setGifts(
                    GiftRepository.getInstance().load(application, SettingsManager.getInstance().getVersion()));
        });
    }
}
