package a2;

/**
 * Stand-in for the mobile ads SDK's reward listener.
 */
public interface p_2 {

    void c(v2.b_2 reward);
}
