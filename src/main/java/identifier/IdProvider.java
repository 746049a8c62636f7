package identifier;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads the device id (OAID) from the bound vendor id service. */
public interface IdProvider {
    String parseBinder(IBinder binder) throws RemoteException;
}
