/*
 * Watchdog thread that starts itself when constructed and waits up to timeoutMillis for doneLatch
 * to be counted down. If the wait ends without that, or is interrupted, the owner is told through
 * notifyTimeout. timedOut is then set.
 */
package app.watchdog;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
final class TimeoutThread extends Thread
{
	/**
	 * Weak, so the waiting thread does not keep the owner reachable; a collected owner gets no
	 * notice and timedOut stays false.
	 */
	private final WeakReference<TimeoutOwner> ownerRef;
	
	private final long timeoutMillis;
	
	final CountDownLatch doneLatch;
	
	boolean timedOut;
	
	
	public TimeoutThread(TimeoutOwner owner, long timeoutMillis)
	{
		ownerRef = new WeakReference<TimeoutOwner>(owner);
		this.timeoutMillis = timeoutMillis;
		doneLatch = new CountDownLatch(1);
		timedOut = false;
		start();
	}
	
	private final void onTimeout()
	{
		TimeoutOwner owner = ownerRef.get();
		if(owner != null)
		{
			owner.notifyTimeout();
			timedOut = true;
		}
	}
	
	@Override
	public final void run()
	{
		try
		{
			// Notify the owner unless the latch is released within the timeout.
			if(!doneLatch.await(timeoutMillis, TimeUnit.MILLISECONDS))
			{
				onTimeout();
			}
		}
		catch(InterruptedException interruptedException)
		{
			onTimeout();
		}
	}
}
