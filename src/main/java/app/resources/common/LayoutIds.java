/*
 * Holds one fixed integer id, assigned once in a static initializer.
 */
package app.resources.common;

public final class LayoutIds
{
	public static final int layoutResId;
	
	static
	{
		layoutResId = 2131558400;
	}
	
}
