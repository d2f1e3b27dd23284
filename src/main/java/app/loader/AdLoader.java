package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.executor.AppExecutors;
import app.gift.GiftRepository;
import app.gift.GiftStorageSpec;
import app.observer.ObserverHub;
import app.query.GiftQuery;
import app.util.PackageUtils;
import app.wall.GiftEntity;
import request.AdRequestOptions;

/**
 * The cache of the saved gifts, and which of them to show next. Counts it changes are saved on
 * the wall's background thread.
 */
public class AdLoader {

    public interface LoadListener {
        void onGiftsChanged();
    }

    public interface ShowListener {
        void onGiftShown(GiftEntity gift);
    }

    private final ObserverHub observers;
    /**
     * Guarded by this; callers only ever get a copy, through getGifts.
     */
    private final List<GiftEntity> gifts = new ArrayList<>();
    private GiftEntity lastShown;
    /**
     * volatile because setAdEnabled takes no lock, while find reads it under the lock.
     */
    private volatile boolean adEnabled = true;

    public AdLoader(ObserverHub observers) {
        this.observers = observers;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public synchronized boolean hasCache() {
        return !gifts.isEmpty();
    }

    public synchronized List<GiftEntity> getGifts() {
        return new ArrayList<>(gifts);
    }

    /**
     * Replaces the cache and tells the load listeners.
     */
    public void setGifts(List<GiftEntity> loaded) {
        synchronized (this) {
            gifts.clear();
            gifts.addAll(loaded);
        }
        // Called outside the lock; listeners run later anyway, on the main thread.
        observers.notifyChanged();
    }

    /**
     * The first cached gift the query accepts, or null, and always null while ads are off.
     */
    public synchronized GiftEntity find(GiftQuery query) {
        if (!adEnabled) {
            return null;
        }
        // With 3 gifts and the last shown at index 2, start is 3 and the loop visits 0, 1, 2. A
        // last shown gift no longer cached gives indexOf -1, so start is 0. An empty cache skips
        // the loop, so no modulo by zero.
        int start = query.isRotating() && lastShown != null ? gifts.indexOf(lastShown) + 1 : 0;
        for (int i = 0; i < gifts.size(); i++) {
            GiftEntity gift = gifts.get((start + i) % gifts.size());
            if (query.accepts(gift)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Makes the gift the one shown last and tells the show listeners; a display also raises its
     * dialog display count.
     */
    public void markShown(GiftEntity gift, boolean display) {
        synchronized (this) {
            lastShown = gift;
        }
        if (display) {
            // The gift object changes at once, so the new count is seen before the save finishes.
            gift.setClicks(gift.getClicks() + 1);
            saveCount(gift, "dialog");
        }
        observers.notifyShown(gift);
    }

    /**
     * A gift for a rate dialog's ad slot, or null; when the options count displays, it becomes the
     * gift shown last and its rate display count goes up.
     */
    public GiftEntity loadAd(AdRequestOptions options) {
        // Always rotating, so successive rate ads take turns.
        GiftEntity gift = find(new GiftQuery(true));
        if (gift != null && options.isCountDisplay()) {
            synchronized (this) {
                lastShown = gift;
            }
            gift.setRewardCoins(gift.getRewardCoins() + 1);
            saveCount(gift, "rate");
        }
        return gift;
    }

    /**
     * Marks the gifts whose apps were installed or removed since, and tells the load listeners of
     * any change.
     */
    public void refreshInstalled(Context context) {
        boolean changed = false;
        // Works on a copy, so package checks hold no lock; gifts swapped in meanwhile by setGifts
        // are not checked.
        for (GiftEntity gift : getGifts()) {
            // The gift id is taken as the package name; a null id counts as not installed.
            boolean installed = PackageUtils.isInstalled(context, gift.getId());
            // Both installs and removals count; a return with neither tells no one.
            if (installed != gift.isShown()) {
                gift.setShown(installed);
                changed = true;
            }
        }
        if (changed) {
            observers.notifyChanged();
        }
    }

    private static void saveCount(GiftEntity gift, String type) {
        // Each save is a separate task on the wall's executor, run after this returns.
        AppExecutors.getExecutor().execute(() -> GiftRepository.getInstance().updateGift(gift, new GiftStorageSpec(type)));
    }
}
