package app.watchdog;

/**
 * Told by a TimeoutThread when its latch was not counted down in time.
 */
public abstract interface TimeoutOwner
{
	/**
	 * Takes no argument, so an owner of several threads cannot tell which one timed out.
	 */
	public abstract void notifyTimeout();
}
