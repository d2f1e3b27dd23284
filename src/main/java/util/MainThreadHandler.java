package util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper for the library's delayed callbacks.
 */
public class MainThreadHandler {

    /**
     * Posts run on the main thread whichever thread calls.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getInstance() {
        return HANDLER;
    }
}
