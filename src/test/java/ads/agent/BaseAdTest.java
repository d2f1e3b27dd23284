/*
 * Checks each ad agent type made by BaseAd.create through load and show on the test clock,
 * recording its listener events as strings: the event order per type, shows that fail, replay of
 * the current state to late listeners, app-open expiry, and null results for bad group names or
 * indexes.
 */
package ads.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.view.AdvConfig;
import testing.AdEvents;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private BaseAd ad;
    /**
     * Reads the ad field when each event is recorded, so events from a rewardable agent carry its
     * reward state at that moment, as in "opened 1".
     */
    private final AdEvents recorder = new AdEvents(
            () -> ad instanceof RewardableAdAgent ? String.valueOf(((RewardableAdAgent) ad).getRewardState()) : null);
    private final List<String> events = recorder.events;

    @Before
    public void setUp() throws Exception {
        TestSupport.startAds(new AdvConfig());
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Creates the agent, checks its type, loads it and runs the due callbacks, gives a banner a
     * container, then shows it on the current activity; the returned list is the recorder's own,
     * cleared at the start.
     */
    private List<String> loadAndShow(String group, int index, int type) {
        events.clear();
        ad = BaseAd.create(app, group, index);
        assertEquals(type, ad.getAdType());
        ad.addListener(recorder);
        ad.load();
        TestSupport.advance(0);
        if (ad instanceof BannerAdAgent) {
            ((BannerAdAgent) ad).setContainer(new LinearLayout(activity));
        }
        ad.showOn(activity);
        TestSupport.advance(0);
        return events;
    }

    @Test
    public void everyTypeLoadsThenIsUsedOpenedAndClosed() {
        for (Object[] fullScreen : new Object[][]{{"ADMOB_INTERSTITIAL", 1, 2}, {"ADMOB_APP_OPEN", 0, 6}}) {
            assertEquals(fullScreen[0].toString(), "[loaded true, used, opened, closed]",
                    loadAndShow((String) fullScreen[0], (Integer) fullScreen[1], (Integer) fullScreen[2]).toString());
            assertEquals(BaseAd.STATE_RELEASED, ad.getState());
        }
        for (Object[] rewarded : new Object[][]{{"ADMOB_REWARDED", 5}, {"ADMOB_REWARDED_INTERSTITIAL", 7}}) {
            // A new rewardable agent starts at reward state 0; loadAndShow then replaces it, and
            // the state ends at 2.
            ad = BaseAd.create(app, (String) rewarded[0], 0);
            assertEquals(0, ((RewardableAdAgent) ad).getRewardState());
            assertEquals("[loaded true, used, opened 1, closed 2]", loadAndShow((String) rewarded[0], 0, (Integer) rewarded[1]).toString());
            assertEquals(2, ((RewardableAdAgent) ad).getRewardState());
        }
        assertEquals("[loaded true, used]", loadAndShow("ADMOB_BANNER", 0, 1).toString());
        assertEquals("[loaded true, used]", loadAndShow("ADMOB_RECTANGLE", 0, 3).toString());
        // A native ad without a container stays loaded.
        for (Object[] nativeAd : new Object[][]{{"ADMOB_NATIVE", 4}, {"ADMOB_NATIVE_SMALL", 8}, {"ADMOB_NATIVE_ALT", 10}}) {
            assertEquals("[loaded true]", loadAndShow((String) nativeAd[0], 0, (Integer) nativeAd[1]).toString());
            assertEquals(BaseAd.STATE_LOADED, ad.getState());
        }
    }

    @Test
    public void aShowThatFailsClosesTheAdWithoutAReward() {
        for (Object[] rewarded : new Object[][]{{"ADMOB_REWARDED", 5}, {"ADMOB_REWARDED_INTERSTITIAL", 7}}) {
            activity = Robolectric.setupActivity(Activity.class);
            loadAndShow((String) rewarded[0], 0, (Integer) rewarded[1]);
            // The same agent loaded again fails to show over a finishing activity.
            events.clear();
            ad.setState(BaseAd.STATE_IDLE);
            ad.addListener(recorder);
            ad.load();
            TestSupport.advance(0);
            activity.finish();
            ad.showOn(activity);
            TestSupport.advance(0);
            // The failed show still reports used, then a close carrying reward state 0, with no
            // opened event before it.
            assertEquals("[loaded true, used, closed 0]", events.toString());
        }
        // The activity field still holds the last finished activity, so the app-open show fails
        // too: it closes without opening and the agent ends released.
        assertEquals("[loaded true, used, closed]", loadAndShow("ADMOB_APP_OPEN", 0, 6).toString());
        assertEquals(BaseAd.STATE_RELEASED, ad.getState());
    }

    @Test
    public void lateListenersGetTheCurrentState() {
        loadAndShow("ADMOB_BANNER", 0, 1);
        events.clear();
        ad.addListener(new EmptyAdStateListener());
        // Adding the already registered recorder again replays nothing; the new listener below is
        // told the current state, used, at once.
        ad.addListener(recorder);
        assertEquals("[]", events.toString());
        List<String> late = new ArrayList<>();
        ad.addListener(new EmptyAdStateListener() {
            @Override
            public void onUsed() {
                late.add("used");
            }
        });
        assertEquals("[used]", late.toString());

        BaseAd failed = BaseAd.create(app, "ADMOB_EXIT", 0);
        failed.load();
        TestSupport.advance(0);
        // A listener added after a failed load is told that load's result, loaded false.
        failed.addListener(recorder);
        assertEquals("[loaded false]", events.toString());
        assertEquals(BaseAd.STATE_FAILED, failed.getState());
    }

    @Test
    public void appOpenLoadsExpire() {
        BaseAd loading = BaseAd.create(app, "ADMOB_APP_OPEN", 0);
        loading.setState(BaseAd.STATE_LOADING);
        // The clock moves 300001 ms, 1 ms beyond five minutes, and the stuck load is marked
        // failed.
        TestSupport.advance(5 * 60 * 1000 + 1);
        assertEquals(BaseAd.STATE_FAILED, loading.getState());

        BaseAd loaded = BaseAd.create(app, "ADMOB_APP_OPEN", 0);
        loaded.load();
        // A loaded app-open ad holds for exactly 14400000 ms, four hours, and fails 1 ms later.
        TestSupport.advance(4 * 60 * 60 * 1000);
        assertEquals(BaseAd.STATE_LOADED, loaded.getState());
        TestSupport.advance(1);
        assertEquals(BaseAd.STATE_FAILED, loaded.getState());
    }

    @Test
    public void badGroupIndexOrEmptyIdListGivesNull() {
        assertNull(BaseAd.create(app, "NO_SUCH_GROUP", 0));
        // The banner group accepts only 0 and 1 here: -1 and 2 give null, and index 1 lists its
        // indexes as [1, 0], the requested one first.
        assertNull(BaseAd.create(app, "ADMOB_BANNER", -1));
        assertNull(BaseAd.create(app, "ADMOB_BANNER", 2));
        assertNull(BaseAd.create(app, "ADMOB_UNUSED", 0));
        assertEquals("[1, 0]", java.util.Arrays.toString(BaseAd.create(app, "ADMOB_BANNER", 1).getAdIndexes()));
    }
}
