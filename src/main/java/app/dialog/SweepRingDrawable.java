/*
 * Draws a circular stroke whose color fades around the circle from transparent to mostly opaque,
 * using a sweep gradient centered on the bounds. The gradient shader is rebuilt whenever the
 * bounds or the color change.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

public class SweepRingDrawable extends Drawable {

    private int color;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SweepRingDrawable(int strokeWidth) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.color = Color.WHITE;
    }

    public void setColor(int color) {
        this.color = color;
        // Rebuilds the shader with the new color; without this call the old gradient would stay
        // until the next bounds change.
        onBoundsChange(getBounds());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side minus half the stroke, so the stroke stays inside
        // the bounds. For example, 48 by 48 bounds with a 4-pixel stroke give 24 - 2 = 22.
        float min = (Math.min(bounds.width(), bounds.height()) / 2.0f) - (this.paint.getStrokeWidth() / 2.0f);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), min, this.paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // Gradient from fully transparent to mostly opaque ring color
        int startColor = ColorUtils.setAlphaComponent(this.color, 0);
        int endColor = ColorUtils.setAlphaComponent(this.color, 204);
        this.paint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), startColor, endColor));
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
