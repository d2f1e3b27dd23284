/*
 * Paints shadow pieces from one base colour at three alpha levels. drawCorner fills a pie arc with
 * a radial gradient, and drawEdge fills a rectangle with a linear gradient, each under the
 * caller's matrix. The gradient colour and stop arrays are static, so every instance shares them,
 * and each call rewrites them before building its shader. Both draw methods change the RectF
 * passed in.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

    private final Path path;
    private final Paint fillPaint;
    private final Paint radialPaint;
    private final Paint linearPaint;
    private Paint pathPaint;

    private int darkColor;
    private int midColor;
    private int lightColor;

    private static final float[] radialStops = {0f, 0f, .5f, 1f};
    private static final int[] radialColors = new int[4];
    private static final float[] linearStops = {0, .5f, 1f};
    private static final int[] linearColors = new int[3];

    {
        path = new Path();
        pathPaint = new Paint();
        fillPaint = new Paint();
    }

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int color) {
        updateColors(color);

        // Colour 0 is fully transparent, so drawing the wedge path leaves no visible mark.
        pathPaint.setColor(0);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        linearPaint = new Paint(radialPaint);
    }

    /**
     * A negative sweep draws an inner shadow: colours run from light near the centre to dark
     * outward, with no clipping. Otherwise the wedge is clipped out and the bounds grow by
     * cornerOffset, so the shadow spreads outward from dark to light.
     */
    public void drawCorner(Canvas canvas, Matrix matrix, RectF shadowBounds, int cornerOffset,
                           float startAngle, float sweepAngle) {
        boolean drawingInnerShadow = sweepAngle < 0;

        // Draw the corner.
        if (drawingInnerShadow) {
            radialColors[0] = 0;
            radialColors[1] = lightColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;
        } else {
            path.rewind();
            path.moveTo(shadowBounds.centerX(), shadowBounds.centerY());
            path.arcTo(shadowBounds, startAngle, sweepAngle);
            path.close();
            shadowBounds.inset(-cornerOffset, -cornerOffset);
            radialColors[0] = 0;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = lightColor;
        }
        float radius = shadowBounds.width() / 2f;
        // RadialGradient rejects a radius of zero or less, so an empty bound draws nothing.
        if (radius <= 0) {
            return;
        }

        // Example: radius 20 and cornerOffset 10 give cornerRatio 0.5, so the stops become 0, 0.5,
        // 0.75 and 1, and the visible gradient starts at half the radius.
        float cornerRatio = 1f - (cornerOffset / radius);
        radialStops[1] = cornerRatio;
        radialStops[2] = cornerRatio + ((1f - cornerRatio) / 2f);
        radialPaint.setShader(new RadialGradient(
                shadowBounds.centerX(), shadowBounds.centerY(), radius, radialColors, radialStops,
                Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        if (!drawingInnerShadow) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, pathPaint);
        }
        canvas.drawArc(shadowBounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    /**
     * Example: top 0, bottom 10 and cornerOffset 4 become top -4 and bottom 10, so the band starts
     * cornerOffset earlier. The gradient runs from light at the top to dark at the bottom.
     */
    public void drawEdge(Canvas canvas, Matrix matrix, RectF edge, int cornerOffset) {
        // Draw the edge.
        edge.bottom += cornerOffset;
        edge.offset(0, -cornerOffset);
        linearColors[0] = lightColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;
        linearPaint.setShader(new LinearGradient(edge.left, edge.top, edge.left, edge.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(edge, linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Alpha values 68, 20 and 0 give the dark, mid and clear shades; the fill paint takes the dark
     * one.
     */
    public void updateColors(int color) {
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        midColor = ColorUtils.setAlphaComponent(color, 20);
        lightColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(darkColor);
    }
}
