package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the mobile ads SDK's reward item: the amount and type granted.
 */
public class RewardItem {
    final int amount;
    final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
