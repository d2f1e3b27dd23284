package v2;

/**
 * Stand-in for the mobile ads SDK's reward item: the amount and type granted.
 */
public class b_2 {
    final int amount;
    final String type;

    public b_2(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
