// Stand-in for the XXPermissions library: the headless fragment that makes the real permission
// request and hands the result to the callback.
package com.hjq.permissions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;
    private static final String KEY_PERMISSIONS = "permissions";

    private OnPermissionCallback callback;
    private boolean requested;

    static void request(FragmentActivity activity, String[] permissions,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(arguments);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made once; a fragment rebuilt without its callback just goes away.
        if (requested) {
            return;
        }
        requested = true;
        if (callback == null) {
            detach();
            return;
        }
        // Every permission goes through the ordinary runtime request, unlike XXPermissions, which
        // sends special permissions to their system settings screens instead.
        requestPermissions(requireArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermissionCallback target = callback;
        callback = null;
        FragmentActivity activity = getActivity();
        detach();
        if (target != null && activity != null) {
            XXPermissions.report(activity,
                    Arrays.asList(requireArguments().getStringArray(KEY_PERMISSIONS)), target, true);
        }
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
