package openidservice;

import android.os.IBinder;

/**
 * Client side of the OpenID service: wraps the remote binder.
 */
public final class OpenIdProxy implements OpenIdInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
