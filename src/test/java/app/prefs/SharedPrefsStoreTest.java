/*
 * Tests SharedPrefsStore, a preferences wrapper that depends on the application held by
 * AppContext. One test checks a combined put and remove, the other that with no application reads
 * give defaults and writes are dropped. AppContext is a shared singleton, so tearDown rebinds the
 * real application after each test.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.common.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStoreTest {

    private final SharedPrefsStore store = new SharedPrefsStore("test_store");

    @After
    public void tearDown() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void removalsAndPutsShareOneEdit() {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        store.putInt("kept", 1);
        store.putInt("gone", 2);
        Map<String, Object> values = new HashMap<>();
        values.put("kept", 5);
        values.put("name", "x");
        values.put("ignored", new Object());
        // "kept" is both in the map and in the removal list; the final 5 shows the put wins over
        // the removal in the same edit, and the value of an unsupported type is skipped.
        store.putAllAndRemove(values, "kept", "gone");

        assertEquals(5, store.getInt("kept", 0));
        assertFalse(store.contains("gone"));
        assertFalse(store.contains("ignored"));
        assertEquals("x", store.getString("name", null));
    }

    @Test
    public void withoutAnApplicationReadsGiveDefaultsAndWritesNothing() {
        AppContext.getInstance().setApplication(null);
        store.putBoolean("flag", true);
        // With no application, reads return the caller's default.
        assertEquals(7L, store.getLong("missing", 7L));
        assertFalse(store.getBoolean("flag", false));
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The put made while unbound was dropped, not queued for later.
        assertFalse(store.contains("flag"));
    }
}
