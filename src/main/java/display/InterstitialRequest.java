package display;

import ads.agent.InterstitialAdAgent;

/**
 * An app's request to show an interstitial at a placement, handed to
 * AppSettings.showInterstitialAd: the ad event manager decides whether it is allowed, and
 * onResult gets the loaded interstitial, or null.
 */
public abstract class InterstitialRequest {

    /**
     * False until AdEventManager.onInterstitialRequest sets it.
     */
    private boolean requestAllowed;

    public boolean isRequestAllowed() {
        return requestAllowed;
    }

    public void setRequestAllowed(boolean allowed) {
        requestAllowed = allowed;
    }

    public abstract void onResult(InterstitialAdAgent ad, boolean allowed);
}
