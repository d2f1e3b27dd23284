/*
 * Checks that TimeoutThread notifies its owner when its latch is not counted down within the
 * timeout or when the thread is interrupted, and not when the latch is released in time.
 * Construction must start the thread, since join is called with no start before it. All three
 * threads share one counter, so each count is cumulative.
 */
package app.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class TimeoutThreadTest {

    private final AtomicInteger notified = new AtomicInteger();
    private final TimeoutOwner owner = notified::incrementAndGet;

    @Test
    public void ownerIsNotifiedOnceOnlyWhenTheLatchIsLate() throws InterruptedException {
        TimeoutThread late = new TimeoutThread(owner, 50);
        late.join(5000);
        assertEquals(1, notified.get());
        assertTrue(late.timedOut);

        TimeoutThread onTime = new TimeoutThread(owner, 5000);
        onTime.doneLatch.countDown();
        onTime.join(5000);
        assertEquals(1, notified.get());
        assertFalse(onTime.timedOut);

        // Interruption long before the 60-second limit still notifies the owner, taking the count
        // from 1 to 2.
        TimeoutThread interrupted = new TimeoutThread(owner, 60000);
        interrupted.interrupt();
        interrupted.join(5000);
        assertEquals(2, notified.get());
    }
}
