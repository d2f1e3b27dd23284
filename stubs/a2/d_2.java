package a2;

/**
 * Stand-in for the mobile ads SDK's ad listener: d closed, e failed to load, h loaded, o opened.
 */
public abstract class d_2 {

    public void d() {
    }

    public void e(m_2 error) {
    }

    public void h() {
    }

    public void o() {
    }
}
