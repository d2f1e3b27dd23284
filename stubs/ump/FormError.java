package ump;

/**
 * Stand-in for the consent SDK's form error: a code (a) and a message (b).
 */
public class FormError {
    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
