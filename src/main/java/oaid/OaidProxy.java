/*
 * Client-side Binder proxy that sends calls to a remote service through the IBinder held in
 * remote, which must be set before any call. Each method writes the interface token and the
 * callback's binder, then sends a fixed transaction code. It rethrows any exception the service
 * reported, and the finally block recycles both Parcels.
 */
package oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OaidProxy implements OaidService {
  public IBinder remote;
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
  public final void requestOaid(OaidCallback oaidCallback) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
      // A non-null callback must be an OaidCallbackBinder or the cast throws; null writes a null
      // binder.
      data.writeStrongBinder(oaidCallback != null ? (OaidCallbackBinder) oaidCallback : null);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    } 
  }
  
  public final void unregisterCallback(OaidCallback oaidCallback) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
      data.writeStrongBinder(oaidCallback != null ? (OaidCallbackBinder) oaidCallback : null);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    } 
  }
}
