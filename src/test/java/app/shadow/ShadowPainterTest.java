/*
 * Renders ShadowPainter output into a 40 by 40 bitmap with native graphics and checks alpha at
 * chosen pixels. The painter is built with red, and drawEdge and drawCorner each take a canvas, a
 * matrix and bounds that they may enlarge in place by the shadow size. Edges fade from transparent
 * to the darkest alpha, and corners are drawn as a gradient ring limited to a start angle and
 * sweep.
 */
package app.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowPainterTest {

    private final Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);
    private final ShadowPainter painter = new ShadowPainter(Color.RED);

    private int alphaAt(int x, int y) {
        // Only alpha is read per pixel; the shadow colour is checked once, through the fill paint.
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void edgeRunsFromTransparentTopToDarkBottom() {
        RectF edge = new RectF(0, 10, 10, 20);
        painter.drawEdge(canvas, new Matrix(), edge, 5);

        // The rectangle grows upward by the size 5, top 10 to 5, and is changed in place.
        assertEquals(new RectF(0, 5, 10, 20), edge);
        assertTrue(alphaAt(5, 5) < 5);
        assertTrue(Math.abs(alphaAt(5, 12) - 20) < 8);
        // Alpha rises from under 5 at the new top, through about 20 mid-rect, to about 68 at the
        // bottom edge, each within a tolerance of 8.
        assertTrue(Math.abs(alphaAt(5, 19) - 68) < 8);
        assertEquals(0, alphaAt(5, 25));
        // The fill paint carries the painter's red with the darkest alpha, 68.
        assertEquals(Color.argb(68, 255, 0, 0), painter.getFillPaint().getColor());
    }

    @Test
    public void outerCornerSkipsTheShapeAndFadesOutward() {
        Matrix matrix = new Matrix();
        matrix.setTranslate(10, 10);
        RectF bounds = new RectF(0, 0, 20, 20);
        // Start 180 with sweep 90 covers the upper-left quarter; the translate shifts everything
        // by 10 on both axes.
        painter.drawCorner(canvas, matrix, bounds, 5, 180, 90);

        // Bounds grow by 5 on every side, so the radius goes from 10 to 15: (15,15) lies about 7
        // from the centre, (12,12) about 11.3, and (2,2) about 25.5.
        assertEquals(new RectF(-5, -5, 25, 25), bounds);
        // Inside the original quarter slice (centre 20,20 on the bitmap): clipped out.
        assertEquals(0, alphaAt(15, 15));
        // Just beyond the slice radius: the darkest part of the gradient.
        assertTrue(alphaAt(12, 12) > 20);
        // Outside the grown radius and outside the sweep: nothing.
        assertEquals(0, alphaAt(2, 2));
        assertEquals(0, alphaAt(25, 25));
    }

    @Test
    public void innerCornerIsNotClippedAndDarkensOutward() {
        RectF bounds = new RectF(0, 0, 20, 20);
        // No matrix, start 0 and sweep -90 give the upper-right quarter about the centre 10,10.
        painter.drawCorner(canvas, new Matrix(), bounds, 5, 0, -90);

        // An inner corner leaves its bounds unchanged.
        assertEquals(new RectF(0, 0, 20, 20), bounds);
        assertEquals(0, alphaAt(10, 9));
        // (16,3) lies about 9.2 from the centre, near the rim, where the shadow is darkest; (10,9)
        // at distance 1 stays clear, and (5,15) is outside the sweep.
        assertTrue(alphaAt(16, 3) > 40);
        assertEquals(0, alphaAt(5, 15));
    }
}
