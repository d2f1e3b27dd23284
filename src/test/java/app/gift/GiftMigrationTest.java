/*
 * Checks GiftMigration.parseGifts, which turns legacy gift XML into GiftEntity objects given a
 * base URL for image paths, a referrer suffix for market links and a version stamped on every
 * gift. The input ends inside an unfinished third gift to show that parsing stops there but keeps
 * what had been read.
 */
package app.gift;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.wall.GiftEntity;

@RunWith(RobolectricTestRunner.class)
public class GiftMigrationTest {

    @Test
    public void parsedGiftsTakeTheBaseUrlReferrerAndVersion() {
        List<GiftEntity> gifts = GiftMigration.parseGifts("<gifts><gift><title>A</title><detailed>D</detailed>"
                + "<icon_imagePath>i.png</icon_imagePath><posterPath>p.png</posterPath>"
                + "<marketUrl>market://details?id=a</marketUrl><packageName>a</packageName>"
                + "<apptype>music</apptype><showTarget>all</showTarget></gift>"
                + "<gift><title>B</title></gift><gift><title>broken", "http://h/", "&r=1", "v3");

        // The broken third gift is kept as far as it was read.
        assertEquals(3, gifts.size());
        assertEquals(null, gifts.get(2).getTitle());
        GiftEntity a = gifts.get(0);
        assertEquals("A", a.getTitle());
        assertEquals("D", a.getImageUrl());
        // The relative icon path is joined to the base URL by plain concatenation.
        assertEquals("http://h/i.png", a.getLink());
        assertEquals("http://h/p.png", a.getTag());
        // The referrer is appended to the market URL unchanged.
        assertEquals("market://details?id=a&r=1", a.getDescription());
        assertEquals("a", a.getId());
        assertEquals("music", a.getSubtitle());
        assertEquals("all", a.getExtra());
        assertEquals("v3", a.getShareUrl());
        // Index follows position in the document, so the second gift gets 1.
        assertEquals(1, gifts.get(1).getIndex());
        assertEquals("B", gifts.get(1).getTitle());
    }
}
