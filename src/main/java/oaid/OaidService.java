package oaid;

import android.os.IInterface;

/**
 * Binder interface of the OAID service that OaidProxy talks to.
 */
public interface OaidService extends IInterface {
}
