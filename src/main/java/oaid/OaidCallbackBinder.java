package oaid;

import android.os.Binder;
import android.os.IBinder;

/**
 * Local side of an OaidCallback: the binder that OaidProxy hands to the OAID service.
 */
public abstract class OaidCallbackBinder extends Binder implements OaidCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
