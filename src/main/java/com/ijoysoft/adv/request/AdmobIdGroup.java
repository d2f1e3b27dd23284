package com.ijoysoft.adv.request;

import java.util.ArrayList;

/**
 * A named group of ad unit ids of one ad type.
 */
public class AdmobIdGroup {
    private final int type;
    private final ArrayList<String> items;

    public AdmobIdGroup(int type, ArrayList<String> items) {
        this.type = type;
        // Kept as given, not copied, so the caller's later changes show through getItems.
        this.items = items;
    }

    /**
     * 1 banner, 2 interstitial, 3 rectangle, 4, 8 and 10 native, 5 rewarded, 6 app open, 7 rewarded
     * interstitial.
     */
    public int getType() {
        return type;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
