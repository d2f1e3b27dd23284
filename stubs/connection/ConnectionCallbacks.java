package connection;

import android.os.Bundle;

/**
 * Stand-in for the sign-in client library's connection callbacks.
 */
public interface ConnectionCallbacks {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
