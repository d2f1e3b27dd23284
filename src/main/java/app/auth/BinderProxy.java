package app.auth;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base for binder-backed interfaces; only subclasses can construct it.
 */
public class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    /**
     * Final, so every subclass hands back the binder given at construction.
     */
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
