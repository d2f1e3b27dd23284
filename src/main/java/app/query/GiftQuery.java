package app.query;

import app.wall.GiftEntity;

/**
 * Which cached gift AdLoader.find returns: one whose app is not installed. A rotating query, for a
 * gift about to be shown, starts after the gift shown last, so the gifts take turns.
 */
public class GiftQuery {
    private final boolean rotating;

    public GiftQuery(boolean rotating) {
        // A non-rotating query always starts from the first cached gift.
        this.rotating = rotating;
    }

    public boolean isRotating() {
        return rotating;
    }

    public boolean accepts(GiftEntity gift) {
        // refreshInstalled sets the shown flag for installed apps, so only uninstalled ones pass.
        return !gift.isShown();
    }
}
