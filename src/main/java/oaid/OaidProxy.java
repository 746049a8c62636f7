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
  
  /**
   * Sends transaction 3 with the callback's binder, or a null binder for a null callback; any
   * other callback type fails the cast before sending.
   */
  public final void 太阳预热(OaidCallback oaidCallback) throws RemoteException {
    Parcel parcel1 = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try {
      parcel1.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
      parcel1.writeStrongBinder(oaidCallback != null ? (OaidCallbackBinder) oaidCallback : null);
      if (!this.remote.transact(3, parcel1, parcel2, 0)) {
        int code = OaidStub.DEFAULT_CODE;
      }
      // Rethrows any exception the remote side wrote into the reply.
      parcel2.readException();
    } finally {
      // Both parcels are recycled even when transact or readException throws.
      parcel2.recycle();
      parcel1.recycle();
    } 
  }
  
  public final void unregisterCallback(OaidCallback oaidCallback) throws RemoteException {
    Parcel parcel1 = Parcel.obtain();
    Parcel parcel2 = Parcel.obtain();
    try {
      parcel1.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
      parcel1.writeStrongBinder(oaidCallback != null ? (OaidCallbackBinder) oaidCallback : null);
      if (!this.remote.transact(2, parcel1, parcel2, 0)) {
        int code = OaidStub.DEFAULT_CODE;
      }
      parcel2.readException();
    } finally {
      parcel2.recycle();
      parcel1.recycle();
    } 
  }
}
