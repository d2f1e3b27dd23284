package a2;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's ad size, in dp: i the standard banner, m the medium rectangle,
 * a an adaptive banner of the given width.
 */
public class h_2 {
    public static final h_2 i = new h_2(320, 50);
    public static final h_2 m = new h_2(300, 250);

    final int width;
    final int height;

    private h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner: the given width, a sixth of it high, between 50 and 90 dp. */
    public static h_2 a(Context context, int width) {
        return new h_2(width, Math.max(50, Math.min(90, width / 6)));
    }
}
