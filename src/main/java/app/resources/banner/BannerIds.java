/*
 * Holds one fixed integer id, assigned once in a static initializer.
 */
package app.resources.banner;

public final class BannerIds
{
	public static final int bannerResId;
	
	static
	{
		bannerResId = 2131165345;
	}
	
}
