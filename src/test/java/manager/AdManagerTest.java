/*
 * Exercises the ad repository of a freshly started AppSettings. requestAd loads by group name and
 * tries the group's ids in turn, and ads loaded without a listener are kept for hasAd and getAd.
 * The tests also cover cancelRequest and removeGroup. The main looper is paused, so
 * TestSupport.advance decides when scheduled loads and retries run.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.agent.BaseAd;
import ads.view.AdvConfig;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final List<BaseAd> delivered = new ArrayList<>();
    private final AdManager.AdRequestListener listener = delivered::add;
    private AdManager repository;

    @Before
    public void setUp() throws Exception {
        // startAds clears the static instance of AppSettings first, so no kept ad or pending
        // request carries over from an earlier test.
        repository = TestSupport.startAds(new AdvConfig()).getAdRepository();
    }

    @Test
    public void requestTriesTheNextIdAfterTheRetryInterval() {
        repository.requestAd("ADMOB_INTERSTITIAL", false, listener);
        assertTrue(repository.isRequestPending("ADMOB_INTERSTITIAL", listener));
        // Nothing arrives by 499 ms. At 500 ms the next id is tried and its ad, index 1, arrives
        // loaded, so the first id failed and the retry waited 500 ms.
        TestSupport.advance(499);
        assertTrue(delivered.isEmpty());
        TestSupport.advance(1);
        assertEquals(1, delivered.get(0).getIndex());
        assertEquals(BaseAd.STATE_LOADED, delivered.get(0).getState());
        assertFalse(repository.isRequestPending("ADMOB_INTERSTITIAL", listener));

        // The next load starts from the id that loaded.
        repository.requestAd("ADMOB_INTERSTITIAL", false, listener);
        // advance(0) runs only work that is already due, so this second load needs no retry wait.
        TestSupport.advance(0);
        assertEquals(2, delivered.size());
    }

    @Test
    public void failedGroupsGiveNull() {
        repository.requestAd("ADMOB_EXIT", false, listener);
        repository.requestAd("ADMOB_UNUSED", false, listener);
        TestSupport.advance(0);
        assertEquals(2, delivered.size());
        // Both groups fail, so the listener gets null once for each and nothing is kept.
        assertNull(delivered.get(0));
        assertNull(delivered.get(1));
        assertFalse(repository.hasAd("ADMOB_EXIT"));
    }

    @Test
    public void keptAdsAreHandedOutAndTaken() {
        repository.requestAd("ADMOB_BANNER", true, listener);
        // Passing true answers at once from the kept ads, before any looper time passes; none is
        // kept yet, so the answer is null.
        assertNull(delivered.get(0));
        // A null listener loads an ad only to keep it.
        repository.requestAd("ADMOB_BANNER", false, null);
        TestSupport.advance(0);
        assertTrue(repository.hasAd("ADMOB_BANNER"));

        BaseAd kept = repository.getAd("ADMOB_BANNER");
        assertEquals(BaseAd.STATE_LOADED, kept.getState());
        // getAd hands out the kept ad and removes it, so a second call gives null.
        assertNull(repository.getAd("ADMOB_BANNER"));

        repository.requestAd("ADMOB_BANNER", false, null);
        TestSupport.advance(0);
        repository.requestAd("ADMOB_BANNER", true, listener);
        // The newly kept ad, not the one taken earlier, goes to the listener and is taken from the
        // repository.
        assertNotSame(kept, delivered.get(1));
        assertFalse(repository.hasAd("ADMOB_BANNER"));
    }

    @Test
    public void cancelledRequestsKeepTheAdAndRemovedGroupsReleaseIt() {
        repository.requestAd("ADMOB_BANNER", false, listener);
        // The request is cancelled before the looper runs: the load still completes and keeps its
        // ad, but the listener hears nothing.
        repository.cancelRequest("ADMOB_BANNER", listener);
        TestSupport.advance(0);
        assertTrue(delivered.isEmpty());
        assertTrue(repository.hasAd("ADMOB_BANNER"));

        repository.requestAd("ADMOB_BANNER", false, null);
        // Removing the group before the new load completes drops the ad kept earlier, and the load
        // keeps nothing.
        repository.removeGroup("ADMOB_BANNER");
        TestSupport.advance(0);
        assertFalse(repository.hasAd("ADMOB_BANNER"));
    }
}
