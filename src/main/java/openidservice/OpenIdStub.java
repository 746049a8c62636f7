/*
 * Abstract local, Binder-based side of the OpenID service interface.
 */
package openidservice;

import android.os.Binder;

public abstract class OpenIdStub extends Binder implements OpenIdInterface {
    public static final int DEFAULT_CODE = 0;
}
