package app.util;

public class BitUtils {

    /**
     * True when every bit of flag is set in value.
     */
    public static boolean hasFlag(int value, int flag) {
        // Flag 0b0110 needs both bits: value 0b0100 gives false. Flag 0 always gives true.
        return (value & flag) == flag;
    }
}
