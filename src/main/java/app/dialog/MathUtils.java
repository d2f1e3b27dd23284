package app.dialog;

public class MathUtils {

    /**
     * Fraction of value between start and end; equal bounds divide by zero.
     */
    public static float inverseLerp(float start, float end, float value) {
        return (value - start) / (end - start);
    }

    /**
     * E.g. lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return ((end - start) * fraction) + start;
    }
}
