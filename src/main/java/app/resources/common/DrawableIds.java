/*
 * Holds four fixed integer ids, each assigned once in a static initializer.
 */
package app.resources.common;

public final class DrawableIds
{
	public static final int iconFirst;
	
	public static final int iconSecond;
	
	public static final int iconThird;
	
	public static final int iconFourth;
	
	static
	{
		iconFirst = 2130837505;
		iconSecond = 2130837506;
		iconThird = 2130837517;
		iconFourth = 2130837518;
	}
	
}
