package connection;

import android.os.IInterface;

/**
 * Holds a bound service for a thread that waits on {@link #lock} until the connection delivers it.
 */
public final class ConnectionHolder {
    public final int kind;
    public final Object lock = new Object();
    public volatile IInterface service;

    public ConnectionHolder(int kind) {
        this.kind = kind;
    }
}
