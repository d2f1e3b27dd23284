/*
 * Tests GiftDatabase against a real SQLite file under Robolectric: saving and loading gifts by
 * version, partial updates through storage specs and click updaters, marking clicked and submitted
 * packages, and upgrading a version-1 table. setUp clears the singleton and binds AppContext to
 * the test application, then obtains the instance. The gift helper stores the apptype as subtitle
 * and the version "v1" as share URL, and countVersion and loadGifts are then queried with that
 * same "v1". Some checks open appwall.db directly to read columns the entity does not expose.
 */
package app.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.view.R;
import app.common.AppContext;
import app.wall.GiftEntity;
import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GiftDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private GiftDatabase database;

    /**
     * Builds a gift whose title is "title " plus the id, with the apptype as subtitle and v1 as
     * share URL.
     */
    private static GiftEntity gift(int index, String id, String apptype) {
        GiftEntity gift = new GiftEntity();
        gift.setIndex(index);
        gift.setId(id);
        gift.setTitle("title " + id);
        gift.setSubtitle(apptype);
        gift.setShareUrl("v1");
        return gift;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.reset(GiftDatabase.class);
        AppContext.getInstance().setApplication(app);
        database = GiftDatabase.getInstance();
    }

    @Test
    public void savedGiftsLoadBackWithTheirFlagsAndLocalizedTexts() {
        GiftEntity own = gift(7, app.getPackageName(), "music");
        own.setLink("https://example.org/icon.png");
        own.setTag(" ");
        own.setExtra("all");
        own.setLocked(true);
        own.setViews(4);
        GiftEntity other = gift(3, "com.example.other", "unknown");
        other.setTag("https://example.org/poster.png");
        // Both flags true make this a full save; the later save with both false shows which stored
        // fields they guard.
        database.saveGifts(Arrays.asList(own, other, gift(9, "com.example.plain", null)), true, true);

        assertEquals(3, database.countVersion("v1"));
        // Counting a version with no rows gives zero.
        assertEquals(0, database.countVersion("v0"));
        List<GiftEntity> gifts = database.loadGifts(app, "v1");
        // Rows come back ordered by their saved index, 3, 7, 9, not by the order they were saved
        // in.
        assertEquals(Arrays.asList("com.example.other", app.getPackageName(), "com.example.plain"),
                Arrays.asList(gifts.get(0).getId(), gifts.get(1).getId(), gifts.get(2).getId()));
        GiftEntity loadedOther = gifts.get(0);
        GiftEntity loadedOwn = gifts.get(1);
        // Indices are renumbered by position on load, so the gift saved with index 7 reads 1.
        assertEquals(1, loadedOwn.getIndex());
        assertTrue(loadedOwn.isShown());
        assertTrue(loadedOwn.isFeatured());
        assertFalse(loadedOwn.isClickable());
        assertTrue(loadedOwn.isLocked());
        assertEquals("all", loadedOwn.getExtra());
        assertEquals(4, loadedOwn.getViews());
        // For this app's own package with apptype music, the saved title is replaced by a
        // localized string; the other two gifts keep their titles.
        assertEquals(app.getString(R.string.ids_item_linear_float_c1), loadedOwn.getTitle());
        // The gift with a poster URL in its tag is not shown but is clickable, the reverse of the
        // own gift.
        assertFalse(loadedOther.isShown());
        assertTrue(loadedOther.isClickable());
        assertEquals("title com.example.other", loadedOther.getTitle());
        assertEquals("title com.example.plain", gifts.get(2).getTitle());

        // An update that neither loads nor clicks keeps the flags and counters.
        own.setLocked(false);
        own.setViews(0);
        // A save with both flags false leaves the stored locked flag and view count untouched, so
        // the reload still reads true and 4.
        database.saveGifts(Collections.singletonList(own), false, false);
        GiftEntity kept = database.loadGifts(app, "v1").get(1);
        assertTrue(kept.isLocked());
        assertEquals(4, kept.getViews());
    }

    @Test
    public void countersAndClicksAreWrittenToTheirColumns() {
        GiftEntity a = gift(0, "com.example.a", null);
        GiftEntity b = gift(1, "com.example.b", null);
        database.saveGifts(Arrays.asList(a, b), true, true);
        a.setViews(5);
        b.setViews(6);
        // The list spec writes the view counters, here 5 and 6.
        database.updateGifts(Arrays.asList(a, b), new GiftStorageSpec("list"));
        a.setDuration(2);
        // The click updater writes a's duration of 2.
        database.updateGift(a, new GiftClickUpdater());
        // The first list names b and the unstored com.example.new; the second names a.
        database.markClickedAndSubmitted(Arrays.asList("com.example.b", "com.example.new"), Collections.singletonList("com.example.a"));

        List<GiftEntity> gifts = database.loadGifts(app, "v1");
        assertEquals(5, gifts.get(0).getViews());
        assertEquals(6, gifts.get(1).getViews());
        assertEquals(2, gifts.get(0).getDuration());
        assertTrue(gifts.get(0).isLocked());
        // b, named only in the first list, reads duration 1 and stays unlocked, while a reads
        // locked.
        assertEquals(1, gifts.get(1).getDuration());
        assertFalse(gifts.get(1).isLocked());
        // The raw clicked column is read directly to check the row created for com.example.new.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("appwall.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select clicked from gift where package = ?", new String[]{"com.example.new"})) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
        db.close();
    }

    @Test
    public void storageSpecWritesTheCounterOfItsType() {
        GiftEntity gift = gift(0, "com.example.a", null);
        gift.setRewardCoins(1);
        gift.setViews(2);
        gift.setClicks(3);
        gift.setScore(4);
        gift.setSortOrder(5);
        gift.setPriority(6);
        // Each row is spec type, the column it fills and the expected value: rate takes reward
        // coins, list views, dialog clicks, sidebar score, interstitial sort order and banner
        // priority.
        String[][] expected = {{"rate", "r_count", "1"}, {"list", "l_count", "2"}, {"dialog", "d_count", "3"},
                {"sidebar", "s_count", "4"}, {"interstitial", "i_count", "5"}, {"banner", "b_count", "6"}};
        for (String[] row : expected) {
            ContentValues values = new ContentValues();
            new GiftStorageSpec(row[0]).fillValues(values, gift);
            assertEquals(row[2], values.getAsString(row[1]));
        }
        ContentValues none = new ContentValues();
        new GiftStorageSpec("other").fillValues(none, gift);
        // An unknown type fills no column at all.
        assertEquals(0, none.size());
    }

    @Test
    public void upgradeFromTheFirstVersionKeepsTheRows() {
        app.getDatabasePath("appwall.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("appwall.db"), null);
        // Builds the older gift table with only these columns and one row whose d_count is 2.
        old.execSQL("CREATE TABLE gift (_id INTEGER PRIMARY KEY AUTOINCREMENT, _index INTEGER DEFAULT 0,"
                + " package TEXT UNIQUE NOT NULL, title TEXT, details TEXT, icon TEXT, url TEXT, poster TEXT,"
                + " clicked INTEGER DEFAULT 0, submitted INTEGER DEFAULT 0, r_count INTEGER DEFAULT 0,"
                + " d_count INTEGER DEFAULT 0, l_count INTEGER DEFAULT 0, version TEXT)");
        old.execSQL("INSERT INTO gift (package, title, version, d_count) VALUES (?, ?, ?, ?)",
                new Object[] {"com.example.old", "Old", "v1", 2});
        // Stamping user version 1 marks the file as the older schema for the next open.
        old.setVersion(1);
        old.close();

        List<GiftEntity> gifts = database.loadGifts(app, "v1");
        assertEquals(1, gifts.size());
        assertEquals("Old", gifts.get(0).getTitle());
        // The upgraded row keeps its title, and its d_count reads back as clicks, the same column
        // the dialog spec fills.
        assertEquals(2, gifts.get(0).getClicks());
    }
}
