package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the mobile ads SDK's native ad: a destroys it, which for the stand-in holds
 * nothing.
 */
public class a_2 {

    public void a() {
    }

    /** Told of each native ad that loads. */
    public interface c_2 {
        void a(a_2 ad);
    }
}
