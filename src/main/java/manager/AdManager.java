package manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ads.agent.BaseAd;
import ads.agent.EmptyAdStateListener;
import app.common.AppContext;

/**
 * The ad repository: loads the ads of each group on the main thread, hands them to the listeners
 * that asked for them and keeps the others until they are taken. A load tries the group's ids in
 * the ad's getAdIndexes order, waiting the retry interval after each failure, and starts from the
 * id that loaded last.
 */
public class AdManager {

    public interface AdRequestListener {
        void onAdReady(BaseAd ad);
    }

    /**
     * The maps are not synchronized and posted callbacks change them on the main thread, so calls
     * belong on the main thread too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<BaseAd>> loadedAds = new HashMap<>();
    private final Map<String, List<AdRequestListener>> pending = new HashMap<>();
    private final Map<String, BaseAd> loading = new HashMap<>();
    /**
     * Index of the id that loaded last, per group; the next load starts there.
     */
    private final Map<String, Integer> startIndexes = new HashMap<>();
    /**
     * 0 until set, so a retry comes on the next turn of the main loop.
     */
    private int retryInterval;

    public void setRetryInterval(int retryIntervalMs) {
        retryInterval = retryIntervalMs;
    }

    /**
     * True when a loaded ad of the group is kept here; ads whose load expired are dropped.
     */
    public boolean hasAd(String groupName) {
        List<BaseAd> ads = loadedAds.get(groupName);
        if (ads == null) {
            return false;
        }
        // Checking also releases and drops ads that are no longer loaded, so hasAd changes the
        // repository.
        for (Iterator<BaseAd> it = ads.iterator(); it.hasNext(); ) {
            BaseAd ad = it.next();
            if (ad.getState() != BaseAd.STATE_LOADED) {
                ad.release();
                it.remove();
            }
        }
        return !ads.isEmpty();
    }

    /**
     * Takes a loaded ad of the group out of the repository, or null.
     */
    public BaseAd getAd(String groupName) {
        // The oldest kept ad is taken first.
        return hasAd(groupName) ? loadedAds.get(groupName).remove(0) : null;
    }

    /**
     * Hands the listener a loaded ad of the group: a kept one at once, else the next that loads,
     * or null once every id failed. With onlyUseLoaded and none kept, null comes at once. A null
     * listener loads an ad to keep.
     */
    public void requestAd(String groupName, boolean onlyUseLoaded, AdRequestListener listener) {
        // A kept ad is handed over before requestAd returns.
        if (listener != null && hasAd(groupName)) {
            listener.onAdReady(getAd(groupName));
            return;
        }
        if (listener != null && onlyUseLoaded) {
            listener.onAdReady(null);
            return;
        }
        // The same listener asking twice waits for one ad only.
        if (listener != null && !isRequestPending(groupName, listener)) {
            listenersOf(groupName).add(listener);
        }
        // At most one load per group; a request during a load waits for that load.
        if (!loading.containsKey(groupName)) {
            Integer start = startIndexes.get(groupName);
            load(groupName, null, start != null ? start : 0);
        }
    }

    public boolean isRequestPending(String groupName, AdRequestListener listener) {
        List<AdRequestListener> listeners = pending.get(groupName);
        return listeners != null && listeners.contains(listener);
    }

    public void cancelRequest(String groupName, AdRequestListener listener) {
        List<AdRequestListener> listeners = pending.get(groupName);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Releases the group's ads and forgets its requests.
     */
    public void removeGroup(String groupName) {
        // Listeners of a removed group are never answered, not even with null.
        pending.remove(groupName);
        // Its callbacks and any waiting retry check loading, so removing it here stops them.
        BaseAd ad = loading.remove(groupName);
        if (ad != null) {
            ad.release();
        }
        List<BaseAd> ads = loadedAds.remove(groupName);
        if (ads != null) {
            for (BaseAd kept : ads) {
                kept.release();
            }
        }
    }

    /**
     * Replaces every kept ad with a newly loaded one.
     */
    public void refresh() {
        for (String groupName : new ArrayList<>(loadedAds.keySet())) {
            List<BaseAd> ads = loadedAds.remove(groupName);
            for (BaseAd ad : ads) {
                ad.release();
            }
            // Only groups that held ads are reloaded; a group with an empty list is just dropped.
            if (!ads.isEmpty()) {
                // With no listener, the new ad is kept.
                requestAd(groupName, false, null);
            }
        }
    }

    private List<AdRequestListener> listenersOf(String groupName) {
        List<AdRequestListener> listeners = pending.get(groupName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            pending.put(groupName, listeners);
        }
        return listeners;
    }

    /**
     * Loads the id at order[attempt], or, with no order yet, at the start index, whose ad then
     * gives the order.
     */
    private void load(String groupName, int[] order, int attempt) {
        BaseAd ad = BaseAd.create(AppContext.getInstance().getApplicationContext(), groupName,
                order == null ? attempt : order[attempt]);
        // No ad for the index ends the request, and every waiting listener gets null.
        if (ad == null) {
            loading.remove(groupName);
            deliverFailure(groupName);
            return;
        }
        // On the first attempt the ad gives the order and its position 0 counts as tried, so a
        // retry goes on with the second entry.
        int[] indexes = order == null ? ad.getAdIndexes() : order;
        int tried = order == null ? 0 : attempt;
        loading.put(groupName, ad);
        ad.addListener(new EmptyAdStateListener() {
            // Only the first onLoaded of this ad counts.
            private boolean answered;

            @Override
            public void onLoaded(boolean success) {
                // Ignores an ad that is no longer the group's load, after a removeGroup or a newer
                // load.
                if (answered || loading.get(groupName) != ad) {
                    return;
                }
                answered = true;
                // The ad is still telling its listeners: what changes them runs after.
                if (success) {
                    loading.remove(groupName);
                    startIndexes.put(groupName, ad.getIndex());
                    handler.post(() -> deliver(groupName, ad));
                } else if (tried + 1 < indexes.length) {
                    // The ad stays in loading while waiting, so new requests join it. With 3 ids,
                    // the worst case waits twice before every listener gets null.
                    handler.postDelayed(() -> {
                        if (loading.get(groupName) == ad) {
                            ad.release();
                            load(groupName, indexes, tried + 1);
                        }
                    }, retryInterval);
                } else {
                    loading.remove(groupName);
                    // Released later, as the ad is still telling its listeners; the failure is
                    // delivered now.
                    handler.post(ad::release);
                    deliverFailure(groupName);
                }
            }
        });
        ad.load();
    }

    private void deliver(String groupName, BaseAd ad) {
        List<AdRequestListener> listeners = pending.get(groupName);
        // No one is waiting: the ad is kept for a later getAd or requestAd.
        if (listeners == null || listeners.isEmpty()) {
            List<BaseAd> ads = loadedAds.get(groupName);
            if (ads == null) {
                ads = new ArrayList<>();
                loadedAds.put(groupName, ads);
            }
            ads.add(ad);
            return;
        }
        // Waiting listeners are served in order of request, one ad each.
        listeners.remove(0).onAdReady(ad);
        if (!listeners.isEmpty()) {
            // Listeners still waiting start the next load.
            requestAd(groupName, false, null);
        }
    }

    private void deliverFailure(String groupName) {
        // All waiting listeners get null together, and a later request starts a fresh list.
        List<AdRequestListener> listeners = pending.remove(groupName);
        if (listeners != null) {
            for (AdRequestListener listener : listeners) {
                listener.onAdReady(null);
            }
        }
    }
}
