package app.dialog;

public class MathUtils {

    /**
     * Fraction of f3 between f and f2; equal bounds divide by zero.
     */
    public static float inverseLerp(float f, float f2, float f3) {
        return (f3 - f) / (f2 - f);
    }

    /**
     * E.g. lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float f, float f2, float f3) {
        return ((f2 - f) * f3) + f;
    }
}
