/*
 * connect resolves the service for getStartServiceAction and binds it explicitly. When nothing
 * resolves or binding is refused, it posts onConnectionFailed(1) to the looper's handler. The
 * binding callbacks set or clear the service and post onConnected with getExtraArgs, or
 * onConnectionSuspended(1). The serviceId argument is not kept.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

/**
 * Stand-in for the sign-in client library's service client: connect binds the service that answers
 * getStartServiceAction, hands the binder to createServiceInterface and reports to the callbacks
 * on the given looper.
 */
public abstract class BaseClient {
    private final Context context;
    private final Handler handler;
    private final ClientSettings clientSettings;
    private final ConnectionCallbacks connectionCallbacks;
    private final ConnectionFailedListener failedListener;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = createServiceInterface(binder);
            handler.post(() -> connectionCallbacks.onConnected(getExtraArgs()));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            handler.post(() -> connectionCallbacks.onConnectionSuspended(1));
        }
    };

    protected BaseClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
                         ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.clientSettings = clientSettings;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    protected abstract Bundle getExtraArgs();

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public abstract boolean requiresSignIn();

    public abstract int getMinApkVersion();

    public abstract boolean requiresAccount();

    public ClientSettings getClientSettings() {
        return clientSettings;
    }

    public void connect() {
        Intent intent = new Intent(getStartServiceAction());
        // Services are bound by explicit intents only: bind the one that answers the action.
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || !context.bindService(intent.setClassName(info.serviceInfo.packageName,
                info.serviceInfo.name), connection, Context.BIND_AUTO_CREATE)) {
            handler.post(() -> failedListener.onConnectionFailed(1));
        }
    }

    public IInterface getService() {
        return service;
    }
}
