package openidservice;

import android.os.IInterface;

/**
 * Binder interface of the OpenID service ("com.heytap.openid.IOpenID").
 */
public interface OpenIdInterface extends IInterface {
}
