/*
 * Wraps an IBinder as a BinderProxy tagged with the auth service descriptor.
 */
package app.auth;

import android.os.IBinder;

public final class AuthServiceProxy extends BinderProxy {

    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
