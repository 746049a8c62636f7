/*
 * One ConnectionHolder shared through a static field, built once when the class loads.
 */
package openid;

import connection.ConnectionHolder;

public abstract class OpenIdHolder {
    public static final ConnectionHolder sharedHolder = new ConnectionHolder(3);
}
