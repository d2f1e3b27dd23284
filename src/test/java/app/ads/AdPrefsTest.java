/*
 * Checks what AdPrefs returns before any remote config is saved, and what it reads back after
 * saveRemoteConfig. Before saving, the getters return the passed default or fixed values (style 0,
 * reopen 40000). setUp gives AppContext the test application first so the stored preferences are
 * available.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.ads.config.AdRemoteConfig;
import app.ads.model.AdPlacement;
import app.common.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {

    @Before
    public void setUp() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedRemoteConfigIsReadBack() {
        assertTrue(AdPrefs.isBannerEnabledFor("home", 1, true));
        assertEquals(7, AdPrefs.getIntervalCount("home", "main", 7));
        assertTrue(AdPrefs.isInterstitialEnabled("home", true));
        assertEquals(0, AdPrefs.getGiftDialogShowStyle());
        assertEquals(5, AdPrefs.getGiftDialogIntervalCount(5));
        assertEquals(40000, AdPrefs.getReopenDialogInterval());

        // Each placement is read as main interval, extra interval, interstitial switch and banner
        // list. The config then holds gift show style, gift interval, reopen interval and max
        // clicks.
        AdPrefs.saveRemoteConfig(new AdRemoteConfig(Arrays.asList(
                new AdPlacement("home", 3, 4, 1, "1,3"),
                new AdPlacement("exit", 8, 9, 2, null)), 1, 6, 30000, 5));

        // The list "1,3" decides alone: index 3 is on despite a false default, and index 2 is off
        // despite a true default.
        assertTrue(AdPrefs.isBannerEnabledFor("home", 3, false));
        assertFalse(AdPrefs.isBannerEnabledFor("home", 2, true));
        assertEquals(3, AdPrefs.getIntervalCount("home", "main", 0));
        assertEquals(4, AdPrefs.getIntervalCount("home", "extra", 0));
        // Switch 1 turns the interstitial on and switch 2 turns it off, whatever the default.
        assertTrue(AdPrefs.isInterstitialEnabled("home", false));
        assertFalse(AdPrefs.isInterstitialEnabled("exit", true));
        // A null banner list leaves the default in force.
        assertTrue(AdPrefs.isBannerEnabledFor("exit", 1, true));
        assertEquals(1, AdPrefs.getGiftDialogShowStyle());
        assertEquals(6, AdPrefs.getGiftDialogIntervalCount(0));
        assertEquals(30000, AdPrefs.getReopenDialogInterval());
        assertEquals(5, AdPrefs.getMaxClickCount());
    }

    @Test
    public void negativeValuesKeepTheDefaults() {
        AdPrefs.saveRemoteConfig(new AdRemoteConfig(Collections.singletonList(
                new AdPlacement("home", 0, 0, -1, "x2")), 0, -1, 1000, 2));
        // A switch of -1 keeps the default true, and a gift interval of -1 keeps the passed 9.
        assertTrue(AdPrefs.isInterstitialEnabled("home", true));
        assertEquals(9, AdPrefs.getGiftDialogIntervalCount(9));
        assertTrue(AdPrefs.isBannerEnabledFor("home", 2, false));
        assertTrue(AdPrefs.isBannerEnabledFor("home", -1, false));
    }
}
