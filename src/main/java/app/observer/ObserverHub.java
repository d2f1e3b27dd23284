/*
 * Keeps the gift wall's load and show listeners and hands each notice to them in one task on the
 * main looper. Callers on any thread, such as AdLoader.setGifts on the background executor,
 * therefore reach their listeners on the main thread.
 */
package app.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.loader.AdLoader;
import app.wall.GiftEntity;

/**
 * The gift wall's listeners, told on the main thread.
 */
public class ObserverHub {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners be added or removed from any thread, even while a posted
     * loop runs. That loop sees the list as it stood when it began.
     */
    private final List<AdLoader.LoadListener> loadListeners = new CopyOnWriteArrayList<>();
    private final List<AdLoader.ShowListener> showListeners = new CopyOnWriteArrayList<>();

    public void addLoadListener(AdLoader.LoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeLoadListener(AdLoader.LoadListener listener) {
        loadListeners.remove(listener);
    }

    public void addShowListener(AdLoader.ShowListener listener) {
        showListeners.add(listener);
    }

    public void removeShowListener(AdLoader.ShowListener listener) {
        showListeners.remove(listener);
    }

    /**
     * Tells the load listeners that the gifts were loaded or changed.
     */
    public void notifyChanged() {
        // The listeners are read when the task runs, not when it is posted, so one added in
        // between is told too.
        handler.post(() -> {
            for (AdLoader.LoadListener listener : loadListeners) {
                listener.onGiftsChanged();
            }
        });
    }

    public void notifyShown(GiftEntity gift) {
        handler.post(() -> {
            for (AdLoader.ShowListener listener : showListeners) {
                listener.onGiftShown(gift);
            }
        });
    }
}
