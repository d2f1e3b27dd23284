/*
 * Common lifecycle for every ad agent: a factory that picks the subclass from the id group's type,
 * a forward-only state machine, and listener fan-out. Subclasses implement loadAd, doShow and
 * clearAd and route SDK events into adCallback, whose handlers call the notify methods. Each
 * notify method advances only when the current state is numerically below its target, so states
 * move one way: idle, loading, loaded or failed, used, opened, closed, released. showOn shows only
 * a LOADED ad and marks it used on success, and release drops listeners and calls clearAd only
 * while the state is below RELEASED.
 */
package ads.agent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ijoysoft.adv.request.AdmobIdGroup;
import com.ijoysoft.adv.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ads.config.AnalyticsTracker;
import app.common.AppContext;
import util.DebugConfig;
import util.GiftFormatter;
import util.ToastUtil;

public abstract class BaseAd {

    /**
     * Incremented on each construction to give every agent the id shown in toString.
     */
    private static int instanceCount;
    /**
     * Shared bridge from SDK events to the notify methods; full-screen subclasses forward their
     * own SDK callbacks into it.
     */
    protected final AdListener adCallback = new AdListener() {
        @Override
        public void onAdClosed() {
            notifyClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            if (DebugConfig.DEBUG) {
                Log.i("BaseAd", BaseAd.this.toString() + "加载失败: " + adError.toString());
            }
            notifyLoaded(false);
        }

        @Override
        public void onAdLoaded() {
            notifyLoaded(true);
        }

        @Override
        public void onAdOpened() {
            notifyOpened();
        }
    };
    private final String groupName;
    private final String admobId;
    private final int id;
    private final int admobIdIndex;
    private final int idCount;
    private final List<AdStateListener> listeners;
    private final Context context;
    /**
     * The comparisons in the notify methods and release rely on this numeric order, so new states
     * must keep it.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_LOADING = 1;
    public static int STATE_LOADED = 2;
    public static int STATE_FAILED = 3;
    public static int STATE_USED = 4;
    public static int STATE_OPENED = 5;
    public static int STATE_CLOSED = 6;
    public static int STATE_RELEASED = 7;
    private int[] adIndexes;
    private long loadedTime;
    private int state;

    protected BaseAd(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        this.context = context;
        this.groupName = groupName;
        this.admobId = admobId;
        this.admobIdIndex = admobIdIndex;
        this.idCount = idCount;
        listeners = new ArrayList<>();
        id = instanceCount++;
    }

    public static BaseAd create(Context context, String groupName, int admobIdIndex) {
        // create returns null for a negative index, an unknown group, an empty group, an index
        // past the end, or a type the switch does not list.
        if (admobIdIndex < 0) {
            return null;
        }
        if (AnalyticsTracker.isTestMode()) {
            ToastUtil.show(AppContext.getInstance().getApplicationContext(), groupName + "正在使用Google官方测试id");
        }
        AdmobIdGroup admobIdGroup = RequestBuilder.findGroup(groupName);
        if (admobIdGroup == null) {
            if (DebugConfig.DEBUG) {
                Log.e("BaseAd", "没有找到" + groupName + "对应的id");
            }
            return null;
        }
        ArrayList<String> list = admobIdGroup.getItems();
        int count = GiftFormatter.count(list);
        if (count == 0) {
            if (DebugConfig.DEBUG) {
                Log.e("BaseAd", "找到" + groupName + "对应的id数组长度为0");
            }
            return null;
        }
        if (admobIdIndex >= count) {
            if (DebugConfig.DEBUG) {
                Log.e("BaseAd", groupName + "无效的admobIdIndex:" + admobIdIndex);
            }
            return null;
        }
        String admobId = list.get(admobIdIndex);
        int type = admobIdGroup.getType();
        BaseAd baseAd = null;
        switch (type) {
            case 1:
                baseAd = new BannerAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
            case 2:
                baseAd = new InterstitialAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
            case 4:
            case 8:
            case 10:
                // Types 4, 8 and 10 all build a NativeAdAgent, which keeps the type as its ad
                // type.
                baseAd = new NativeAdAgent(context, groupName, type, admobId, admobIdIndex, count);
                break;
            case 3:
                baseAd = new RectangleBannerAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
            case 5:
                baseAd = new RewardedAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
            case 6:
                baseAd = new AppOpenAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
            case 7:
                baseAd = new RewardedInterstitialAdAgent(context, groupName, admobId, admobIdIndex, count);
                break;
        }
        return baseAd;
    }

    public void addListener(AdStateListener listener) {
        // A new listener at once receives the event matching the current state, so a late
        // subscriber does not miss a finished load or close; IDLE and LOADING replay nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // A null listener is stored, but it is skipped here and in each notify loop.
            if (listener != null) {
                if (getState() == STATE_LOADED) {
                    listener.onLoaded(true);
                } else if (getState() == STATE_FAILED) {
                    listener.onLoaded(false);
                } else if (getState() == STATE_USED) {
                    listener.onUsed();
                } else if (getState() == STATE_OPENED) {
                    listener.onOpened();
                } else if (getState() == STATE_CLOSED) {
                    listener.onClosed();
                }
            }
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    public int getIndex() {
        return admobIdIndex;
    }

    public Context getContext() {
        return context;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getLoadedTime() {
        return loadedTime;
    }

    public int[] getAdIndexes() {
        // Builds the load order once: this agent's index first, then the others in ascending
        // order. Example: idCount 4 and index 2 give [2, 0, 1, 3], because j jumps past 2 when it
        // reaches the agent's own index.
        if (adIndexes == null) {
            adIndexes = new int[idCount];
            if (idCount > 0) {
                // 当前下标排在首位，其余下标依次排列
                int j = 0;
                adIndexes[0] = admobIdIndex;
                for (int i = 1; i < idCount; i++) {
                    if (j == admobIdIndex) {
                        j += 1;
                    }
                    adIndexes[i] = j;
                    j++;
                }
            }
        }
        return adIndexes;
    }

    public int getState() {
        return state;
    }

    public abstract int getAdType();

    public final void load() {
        if (DebugConfig.DEBUG) {
            Log.i("BaseAd", "load:" + toString());
        }
        // Only an IDLE agent loads, so a second call or a call after release does nothing.
        if (getState() == STATE_IDLE) {
            setState(STATE_LOADING);
            loadAd(admobId);
        }
    }

    protected abstract void loadAd(String admobId);

    protected void notifyClosed() {
        if (DebugConfig.DEBUG) {
            Log.v("BaseAd", toString() + " notifyClosed");
        }
        // Listeners hear the close before cleanupAfterClose, whose default release clears them.
        if (getState() < STATE_CLOSED) {
            setState(STATE_CLOSED);
            for (AdStateListener listener : listeners) {
                if (listener != null) {
                    listener.onClosed();
                }
            }
            cleanupAfterClose();
        }
    }

    protected void notifyLoaded(boolean succeed) {
        // loadedTime is stamped on every load callback, even a repeated one.
        loadedTime = SystemClock.elapsedRealtime();
        if (getState() < STATE_LOADED) {
            setState(succeed ? STATE_LOADED : STATE_FAILED);
            if (DebugConfig.DEBUG) {
                Log.i("BaseAd", toString() + " notifyLoaded succeed:" + succeed);
            }
        } else {
            // A callback arriving when the state is already LOADED or later changes nothing and is
            // reported to listeners as a failure; for example, a success after FAILED stays
            // FAILED.
            succeed = false;
        }
        for (AdStateListener listener : listeners) {
            if (listener != null) {
                listener.onLoaded(succeed);
            }
        }
    }

    protected void notifyOpened() {
        if (DebugConfig.DEBUG) {
            Log.v("BaseAd", toString() + " notifyOpened");
        }
        if (getState() < STATE_OPENED) {
            // The tracker hears only the first open of each agent.
            AnalyticsTracker.onAdOpened(getAdType());
            setState(STATE_OPENED);
            for (AdStateListener listener : listeners) {
                if (listener != null) {
                    listener.onOpened();
                }
            }
        }
    }

    protected void notifyUsed() {
        if (DebugConfig.DEBUG) {
            Log.v("BaseAd", toString() + " notifyUsed");
        }
        // Reached from showOn after doShow succeeds; USED sits below OPENED, so the later open
        // event can still advance the state.
        if (getState() < STATE_USED) {
            setState(STATE_USED);
            for (AdStateListener listener : listeners) {
                if (listener != null) {
                    listener.onUsed();
                }
            }
        }
    }

    /**
     * Default for full-screen agents: a closed agent is released and cannot load again, while the
     * banner and native agents override this to request a new ad.
     */
    protected void cleanupAfterClose() {
        release();
    }

    public final void release() {
        if (DebugConfig.DEBUG) {
            Log.v("BaseAd", toString() + " release");
        }
        if (getState() < STATE_RELEASED) {
            // The state is set first, so calls made during clearAd return without repeating the
            // work.
            setState(BaseAd.STATE_RELEASED);
            clearListeners();
            clearAd();
        }
    }

    protected abstract void clearAd();

    public void removeListener(AdStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        return "BaseAd{" +
                "mGroupName='" + groupName + '\'' +
                ", mAdmobId='" + admobId + '\'' +
                ", mAdmobIdIndex=" + admobIdIndex +
                ", mState=" + state +
                ", mId=" + id +
                '}';
    }

    public void setAdIndexes(int[] adIndexes) {
        this.adIndexes = adIndexes;
    }

    /**
     * Writes the state without notifying listeners.
     */
    public void setState(int state) {
        this.state = state;
    }

    public final void show() {
        showOn(null);
    }

    public final void showOn(Activity activity) {
        if (DebugConfig.DEBUG) {
            Log.v("BaseAd", toString() + " show");
        }
        // getState can be overridden, so a subclass can block showing by reporting another state,
        // as the app-open agent does for stale ads.
        if (getState() == STATE_LOADED) {
            if (doShow(activity)) {
                notifyUsed();
            }
        }
    }

    protected abstract boolean doShow(Activity activity);
}
