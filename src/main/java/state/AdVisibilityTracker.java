/*
 * Records ad container views as attached while they are registered.
 */
package state;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The ad containers attached to a window now.
 */
public class AdVisibilityTracker {

    /**
     * Backed by a WeakHashMap, so a container that is garbage collected leaves the set even
     * without unregister, and registering the same view twice keeps one entry.
     */
    private static final Set<View> ATTACHED = Collections.newSetFromMap(new WeakHashMap<>());

    public static void register(View container) {
        ATTACHED.add(container);
    }

    public static void unregister(View container) {
        ATTACHED.remove(container);
    }
}
