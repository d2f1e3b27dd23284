/*
 * Tests AuthClient's connect path and its account rule. The connect helper registers a fake
 * service under the app's package with Robolectric's package manager, answering the auth START
 * action. It maps the bind intent to a given Binder, then idles the main looper so the bind result
 * and onConnected run. The tests check how the client wraps that binder and that extra options
 * reach both the connection hint and getExtraArgs.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import authapi.AuthApi;
import authapi.ExtraOptions;
import client.ClientSettings;
import connection.ConnectionCallbacks;

@RunWith(RobolectricTestRunner.class)
public class AuthClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Bundle> connected = new ArrayList<>();
    /**
     * Records every connection hint in order; suspension is ignored.
     */
    private final ConnectionCallbacks callbacks = new ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle connectionHint) {
            connected.add(connectionHint);
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }
    };

    /**
     * The account name plus AuthApi.API mapped to the given scopes; the first scope set is empty.
     */
    private static ClientSettings settings(String account, String... authScopes) {
        return new ClientSettings(account, Collections.emptySet(),
                Collections.singletonMap(AuthApi.API, new HashSet<>(Arrays.asList(authScopes))));
    }

    private AuthClient connect(Binder binder, ExtraOptions options) {
        String action = "com.google.android.gms.auth.service.START";
        ComponentName service = new ComponentName(app.getPackageName(), "AuthService");
        // The service is registered and given an intent filter for the action, so the client's
        // bind intent resolves to it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setComponent(service), service, binder);
        // The last argument is a lambda that ignores its code.
        AuthClient client = new AuthClient(app, Looper.getMainLooper(), settings("a@b.c", "email"), options, callbacks, code -> { });
        client.connect();
        // Idling runs the queued bind and connection callbacks before the client is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void connectingBindsTheAuthServiceThroughAProxy() {
        Bundle values = new Bundle();
        values.putString("consumer", "ads.view");
        Binder binder = new Binder();
        AuthClient client = connect(binder, new ExtraOptions(values));

        assertTrue(client.getService() instanceof AuthServiceProxy);
        // The proxy wraps the very binder that was handed to the bind.
        assertSame(binder, client.getService().asBinder());
        // The bundle from ExtraOptions arrives both in the connection hint and in getExtraArgs.
        assertEquals("ads.view", connected.get(0).getString("consumer"));
        assertEquals("ads.view", client.getExtraArgs().getString("consumer"));
    }

    @Test
    public void theLocalProxyOfTheBinderIsReused() {
        Binder binder = new Binder();
        AuthServiceProxy local = new AuthServiceProxy(binder);
        // Attaching a local interface under this descriptor makes the binder's queryLocalInterface
        // return it, so the client uses that object instead of building a new proxy.
        binder.attachInterface(local, "com.google.android.gms.auth.api.internal.IAuthService");
        AuthClient client = connect(binder, null);

        assertSame(local, client.getService());
        // With null options the extra args are an empty bundle.
        assertTrue(client.getExtraArgs().isEmpty());
    }

    @Test
    public void accountIsRequiredWithANameAndAuthScopes() {
        // An account is required only with a non-empty name and at least one auth scope; an empty
        // name or no scopes gives false.
        assertTrue(new AuthClient(app, Looper.getMainLooper(), settings("a@b.c", "email"), null, callbacks, null).requiresAccount());
        assertFalse(new AuthClient(app, Looper.getMainLooper(), settings("", "email"), null, callbacks, null).requiresAccount());
        assertFalse(new AuthClient(app, Looper.getMainLooper(), settings("a@b.c"), null, callbacks, null).requiresAccount());
    }
}
