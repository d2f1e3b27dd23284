package app.util;

public class NumberUtils {

    /**
     * The decimal number in text, or defaultValue when text is null or not a number.
     */
    public static int toInt(String text, int defaultValue) {
        try {
            // Surrounding spaces or values beyond int range also give defaultValue.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
