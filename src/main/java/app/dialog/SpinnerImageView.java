/*
 * Shows a drawable that spins around its center for as long as the view is attached to a window.
 * The duration, interpolator and repeat mode are read from fields when the animation is built on
 * attach, so they must be set before attaching. Changes made later apply only on the next attach.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class SpinnerImageView extends AppCompatImageView {

    /**
     * Milliseconds per turn; stays 0 unless it is set before attach.
     */
    private int animationDuration;

    private Interpolator animationInterpolator;

    private int animationRepeatMode;

    public SpinnerImageView(Context context) {
        this(context, null);
    }

    public SpinnerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // CENTER_INSIDE centers the drawable and scales it down only when it is larger than the
        // view.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    private Animation createRotateAnimation() {
        // 359 instead of 360 keeps the first and last frames from being the same angle; the pivot is
        // the view's own center.
        Animation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(this.animationDuration);
        rotateAnimation.setInterpolator(this.animationInterpolator);
        rotateAnimation.setFillAfter(false);
        // Repeats forever; it stops only through clearAnimation.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(this.animationRepeatMode);
        return rotateAnimation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any earlier animation before starting a new one built from the current settings.
        clearAnimation();
        startAnimation(createRotateAnimation());
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.animationInterpolator = interpolator;
    }

    public void setAnimationRepeatMode(int repeatMode) {
        this.animationRepeatMode = repeatMode;
    }

    public void setProgressDrawable(Drawable drawable) {
        // A null drawable is ignored, and the current image stays.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }
}
