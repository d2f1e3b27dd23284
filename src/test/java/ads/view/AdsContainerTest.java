/*
 * Robolectric tests that drive banner and rectangle ad containers through attaching, timed
 * refresh, measuring and detaching. Each test builds a container from an attribute set and adds it
 * to a visible root, which starts its requests. It then moves the test clock with
 * TestSupport.advance and checks the container's children and the repository held by the
 * AppSettings that setUp started. The settings and the root are rebuilt before every test.
 */
package ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.agent.BaseAd;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AdsContainerTest {

    private Activity activity;
    private FrameLayout root;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        settings = TestSupport.startAds(new AdvConfig());
        activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        activity.setContentView(root);
        // Makes the activity's window count as visible; the refresh test below is about a
        // container that is both attached and shown.
        TestSupport.makeWindowVisible(activity);
    }

    /**
     * Every banner built here is in the ADMOB_BANNER group with the "home" classify. limitHeight
     * is passed as the attribute string, "true" or "false".
     */
    private BannerAdsContainer banner(String limitHeight) {
        return new BannerAdsContainer(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.groupName, "ADMOB_BANNER")
                .addAttribute(R.attr.limitHeight, limitHeight)
                .addAttribute(R.attr.bannerClassify, "home")
                .build());
    }

    @Test
    public void attachedBannerShowsItsAdAndRefreshesWhileVisible() {
        BannerAdsContainer container = banner("false");
        root.addView(container);
        // A zero advance runs only the work that is already due, such as the first ad request,
        // without moving time forward.
        TestSupport.advance(0);
        assertTrue(container.hasValidAd());
        View first = container.getChildAt(0);

        // Sixty seconds later the container still holds an ad, but its first child is a different
        // view, so a refresh replaced the first ad within that span.
        TestSupport.advance(60000);
        assertTrue(container.hasValidAd());
        assertNotSame(first, container.getChildAt(0));

        // Detaching drops the ad and every child view.
        root.removeView(container);
        assertFalse(container.hasValidAd());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerOfAnotherWidthIsSkippedForTheNext() {
        // Keeps a banner in the repository while the default, narrower screen is active, before
        // the 500dp width qualifier applies.
        settings.getAdRepository().requestAd("ADMOB_BANNER", false, null);
        TestSupport.advance(0);
        RuntimeEnvironment.setQualifiers("w500dp");
        Activity wide = Robolectric.setupActivity(Activity.class);
        LinearLayout wideRoot = new LinearLayout(wide);
        wide.setContentView(wideRoot);
        BannerAdsContainer container = new BannerAdsContainer(wide, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.groupName, "ADMOB_BANNER").build());
        wideRoot.addView(container);
        TestSupport.advance(0);
        // The kept banner, made for the narrower screen, was taken and passed over.
        assertFalse(settings.hasAd("ADMOB_BANNER"));
        assertTrue(container.hasValidAd());
    }

    @Test
    public void limitedBannerDropsTallContent() {
        BannerAdsContainer container = banner("true");
        // Automatic control is off, so the child count depends only on the view added by hand
        // below.
        container.setAutoControl(false);
        root.addView(container);
        // The child is 400dp tall, converted to pixels with the screen density; at density 1 that
        // is 400 px.
        container.addView(new View(activity), new LinearLayout.LayoutParams(10, (int) (400 * activity.getResources().getDisplayMetrics().density)));
        // With the width capped at 500 px and the height unspecified, the height-limited banner
        // removes the tall child, leaving zero children.
        container.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rectangleShowsOnlyRectangleAdsUntilDetached() {
        RectangleAdsContainer container = new RectangleAdsContainer(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.groupName, "ADMOB_RECTANGLE").build());
        root.addView(container);
        TestSupport.advance(0);
        assertEquals(1, container.getChildCount());
        View shown = container.getChildAt(0);

        // A banner-group ad handed straight to a rectangle container stays idle, and the rectangle
        // already shown keeps its place.
        BaseAd banner = BaseAd.create(activity, "ADMOB_BANNER", 0);
        container.onAdReady(banner);
        assertEquals(BaseAd.STATE_IDLE, banner.getState());
        assertTrue(shown.getParent() == container);

        root.removeView(container);
        assertEquals(0, container.getChildCount());
        // After detaching, no request for this container is left pending in the repository.
        assertFalse(settings.getAdRepository().isRequestPending("ADMOB_RECTANGLE", container));
    }
}
