/*
 * Callbacks that BaseAd fires as an ad advances through its states.
 */
package ads.agent;

public interface AdStateListener {

    void onUsed();

    void onLoaded(boolean success);

    void onOpened();

    void onClosed();
}
