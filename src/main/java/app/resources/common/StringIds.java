/*
 * Holds two fixed integer ids, each assigned once in a static initializer.
 */
package app.resources.common;

public final class StringIds
{
	public static final int labelResId;
	
	public static final int hintResId;
	
	static
	{
		labelResId = 2131296258;
		hintResId = 2131296271;
	}
	
}
