package a2;

/**
 * Stand-in for the mobile ads SDK's load error.
 */
public class m_2 extends b_2 {

    public m_2(int code, String message) {
        super(code, message);
    }
}
