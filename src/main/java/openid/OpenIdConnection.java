/*
 * Bridges Android service binding to a shared ConnectionHolder. On connection it turns the binder
 * into an OpenIdInterface and stores it in the holder's service field. It then notifies the
 * holder's lock so a thread waiting there can read that field. On disconnection it clears the
 * field.
 */
package openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import connection.ConnectionHolder;
import openidservice.OpenIdInterface;
import openidservice.OpenIdProxy;

public final class OpenIdConnection implements ServiceConnection {
  
  public final ConnectionHolder holder;
  
  public OpenIdConnection(ConnectionHolder holder) {
    this.holder = holder;
  }
  
  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    ConnectionHolder connectionHolder = this.holder;
    OpenIdInterface openIdInterface;
    if (binder == null) {
      openIdInterface = null;
    } else {
      // An in-process service returns its own implementation here, so no proxy is needed.
      IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
      if (iInterface != null && iInterface instanceof OpenIdInterface) {
        openIdInterface = (OpenIdInterface) iInterface;
      } else {
        // Remote service: wrap the binder in a proxy.
        OpenIdProxy proxy = new OpenIdProxy();
        proxy.remote = binder;
        openIdInterface = proxy;
      } 
    } 
    // The service is stored before notify, so a thread woken on the lock sees it; a null binder
    // stores null and still wakes that thread.
    connectionHolder.service = openIdInterface;
    synchronized (this.holder.lock) {
      // notify wakes only one waiter, which must be waiting on this same lock object.
      this.holder.lock.notify();
    } 
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    this.holder.service = null;
  }
}
