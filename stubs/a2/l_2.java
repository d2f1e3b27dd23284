package a2;

/**
 * Stand-in for the mobile ads SDK's full-screen content callback: b dismissed, c failed to show,
 * e shown.
 */
public abstract class l_2 {

    public void b() {
    }

    public void c(b_2 error) {
    }

    public void e() {
    }
}
