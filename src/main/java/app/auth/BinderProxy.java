/*
 * Minimal IInterface over a binder: asBinder returns the wrapped binder, and subclasses pass their
 * descriptor through the protected constructor.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
