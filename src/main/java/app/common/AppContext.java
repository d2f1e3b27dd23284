package app.common;

import android.app.Application;

/**
 * Holds the process's Application once AppWallManager or AppSettings has set it.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Application application;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
