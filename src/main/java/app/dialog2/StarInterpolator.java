package app.dialog2;

import android.view.animation.Interpolator;

/**
 * Out and back: 0 at the start and the end, 1 halfway, so a star grows and returns to its size.
 */
public class StarInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // For example 0.25 gives about 0.71, 0.5 gives 1, and 1 gives 0 again.
        return (float) Math.sin(Math.PI * input);
    }
}
