// Stand-in for the XXPermissions library: asks Android's real permission state and requests
// missing permissions through the activity's real permission request.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    /** Request code of the app settings page opened by startPermissionActivity. */
    private static final int SETTINGS_REQUEST_CODE = 1025;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's system settings page, where the user can grant what was refused for good. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    public XXPermissions permission(String[] names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Reports granted at once when every permission is held; otherwise asks for the missing ones
     * through a headless fragment and reports the result. A context that is not a FragmentActivity
     * cannot ask, so the current state is reported.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (context instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) context,
                    permissions.toArray(new String[0]), callback);
            return;
        }
        report(context, permissions, callback, false);
    }

    /**
     * Splits the permissions by their current state and tells the callback. After a request, a
     * denied permission whose rationale is no longer shown was refused for good.
     */
    static void report(Context context, List<String> asked, OnPermissionCallback callback,
                       boolean afterRequest) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : asked) {
            (isGranted(context, name) ? granted : denied).add(name);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            if (afterRequest && context instanceof Activity) {
                for (String name : denied) {
                    if (!((Activity) context).shouldShowRequestPermissionRationale(name)) {
                        never = true;
                        break;
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }
}
