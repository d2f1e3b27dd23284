/*
 * A BaseClient for the auth service. It supplies the interface descriptor, the start action and an
 * extras bundle, and wraps the binder the base class receives. The extras come from
 * ExtraOptions.toBundle, or are an empty bundle when no options are given. Sign-in is always
 * required. An account is required only when the settings name an account and list scopes for
 * AuthApi.API.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import authapi.AuthApi;
import authapi.ExtraOptions;

import client.BaseClient;
import client.ClientSettings;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

public final class AuthClient extends BaseClient {

    private final Bundle extras;

    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, ExtraOptions extraOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);

        if (extraOptions == null) {
            this.extras = new Bundle();
        } else {
            this.extras = extraOptions.toBundle();
        }
    }

    @Override
    protected final Bundle getExtraArgs() {
        return this.extras;
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresAccount() {
        ClientSettings clientSettings = getClientSettings();

        // Both conditions must hold; an empty account name or an empty scope set gives false.
        return !TextUtils.isEmpty(clientSettings.getAccountName()) && !clientSettings.getApplicableScopes(AuthApi.API).isEmpty();
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }

        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        if (localInterface instanceof AuthServiceProxy) {
            return (AuthServiceProxy) localInterface;
        }

        return new AuthServiceProxy(iBinder);
    }
}
