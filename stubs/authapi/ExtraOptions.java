package authapi;

import android.os.Bundle;

/**
 * Stand-in for the sign-in client library's auth options: the extra values sent with a
 * connection.
 */
public class ExtraOptions {
    private final Bundle values;

    public ExtraOptions(Bundle values) {
        this.values = values;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
