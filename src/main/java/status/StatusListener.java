package status;

import manager.AdManager;

/**
 * Told the ad repository's state for a group by AppSettings.dispatchAdStatus.
 */
public interface StatusListener {

    /**
     * groupName names the group the status is for.
     */
    void onStatus(AdManager repository, String groupName);
}
