package v2;

import a2.m_2;

/**
 * Stand-in for the mobile ads SDK's rewarded load callback: a failed, b loaded.
 */
public abstract class d_2 {

    public void a(m_2 error) {
    }

    public void b(c_2 ad) {
    }
}
