/*
 * Four int constants, assigned once in a static initializer. Other classes therefore read them at
 * runtime instead of inlining them.
 */
package res;

public final class ResourceIds {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    public static final int fourthId;

    static {
        firstId = 2131755016;
        secondId = 2131755405;
        thirdId = 2131755417;
        fourthId = 2131755418;
    }
}
