/*
 * Checks that RegionChecker.isEuRegion follows both the default Locale and the application's
 * configured locale. It also checks that PrivacyPolicyBuilder picks the China html file and url
 * only when AppContext holds an application configured for China. The default Locale and the
 * application in AppContext are global, so both are restored after every test.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.common.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RegionCheckerTest {

    /**
     * This is read when the test instance is built, before any test changes the default.
     */
    private final Locale original = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(original);
        // A test may set the application in AppContext to null, and putting it back keeps later
        // tests independent.
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void euRegionFollowsTheDefaultLocale() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.GERMANY);
        assertTrue(RegionChecker.isEuRegion(context));
        Locale.setDefault(Locale.US);
        assertFalse(RegionChecker.isEuRegion(context));
        // No three-letter code: logged, not EU.
        Locale.setDefault(new Locale("es", "419"));
        assertFalse(RegionChecker.isEuRegion(context));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaCountsAsEuAndGetsTheCnPolicy() {
        Locale.setDefault(Locale.US);
        assertTrue(RegionChecker.isEuRegion(RuntimeEnvironment.getApplication()));

        PrivacyPolicyBuilder builder = new PrivacyPolicyBuilder().setUrl("https://example.org/p").setUrlCn("https://example.cn/p");
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        assertEquals("AppPrivacy_cn.html", builder.getHtmlFile());
        assertEquals("https://example.cn/p", builder.getUrl());
        // With no application the builder falls back to the default file and url, so the China
        // choice depends on the application's configuration.
        AppContext.getInstance().setApplication(null);
        assertEquals("AppPrivacy.html", builder.getHtmlFile());
        assertEquals("https://example.org/p", builder.getUrl());
    }

    @Test
    public void otherRegionsGetTheDefaultPolicy() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        PrivacyPolicyBuilder builder = new PrivacyPolicyBuilder().setHtmlFile("p.html");
        assertEquals("p.html", builder.getHtmlFile());
        // No url was set, and outside China the builder's url stays null.
        assertNull(builder.getUrl());
    }
}
