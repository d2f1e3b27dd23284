package n2;

import a2.m_2;

/**
 * Stand-in for the mobile ads SDK's interstitial load callback: a failed, b loaded.
 */
public abstract class b_2 {

    public void a(m_2 error) {
    }

    public void b(a_2 ad) {
    }
}
