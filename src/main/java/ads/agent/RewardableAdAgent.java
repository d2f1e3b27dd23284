/*
 * Base for full-screen agents that also report whether the last show earned a reward.
 */
package ads.agent;

import android.content.Context;

public abstract class RewardableAdAgent extends BaseAd {
    protected RewardableAdAgent(Context context, String groupName, String admobId, int admobIdIndex, int idCount) {
        super(context, groupName, admobId, admobIdIndex, idCount);
    }

    public abstract int getRewardState();
}
