// Stand-in for the XXPermissions library's result callback: told which permissions were granted
// and which were denied after a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions; all is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the denied permissions; never is true when at least one of them can no longer
     * be asked for (the user chose not to be asked again).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
