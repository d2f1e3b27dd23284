/*
 * Collects each AdStateListener callback as a string in the public events list, so a test can
 * compare the full sequence in order. opened and closed read the supplier when the event happens,
 * not when the listener is built.
 */
package testing;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ads.agent.AdStateListener;

/** Records an ad's events in order; opened and closed carry the given detail, if any. */
public class AdEvents implements AdStateListener {

    public final List<String> events = new ArrayList<>();
    private final Supplier<String> detail;

    public AdEvents(Supplier<String> detail) {
        this.detail = detail;
    }

    private String withDetail(String event) {
        String extra = detail.get();
        // A null detail leaves the event bare; otherwise a single space joins the event and its
        // detail.
        return extra == null ? event : event + " " + extra;
    }

    @Override
    public void onUsed() {
        events.add("used");
    }

    @Override
    public void onLoaded(boolean success) {
        events.add("loaded " + success);
    }

    @Override
    public void onOpened() {
        events.add(withDetail("opened"));
    }

    @Override
    public void onClosed() {
        events.add(withDetail("closed"));
    }
}
