/*
 * No-op AdStateListener, letting callers pass or subclass a listener that ignores every event.
 */
package ads.agent;

public class EmptyAdStateListener implements AdStateListener {

    @Override
    public void onUsed() {

    }

    @Override
    public void onLoaded(boolean success) {

    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onClosed() {

    }
}
