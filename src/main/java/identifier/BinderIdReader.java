package identifier;

import android.os.IBinder;
import android.os.RemoteException;

/** One vendor's way to ask its id service, given as its binder, for the device id (OAID). */
public interface BinderIdReader {
    String readId(IBinder binder) throws RemoteException;
}
