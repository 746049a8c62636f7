package com.valsazo.http.base.tool.lib_hlyj_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells which of the given apps are installed on this device.
 */
public final class DeviceModeUtil {
    private static final DeviceModeUtil INSTANCE = new DeviceModeUtil();

    public static DeviceModeUtil getInstance() {
        return INSTANCE;
    }

    /** The first of the packages that is installed, as a one-element list; empty when none is. */
    public List<String> getFirstInstalledApp(Context context, List<String> packages) {
        List<String> installed = checkAppsInstalled(context, packages);
        return installed.isEmpty() ? installed : new ArrayList<>(installed.subList(0, 1));
    }

    /** The packages that are installed, in the given order. */
    public List<String> checkAppsInstalled(Context context, List<String> packages) {
        List<String> found = new ArrayList<>();
        for (String name : packages) {
            if (isInstalled(context, name)) {
                found.add(name);
            }
        }
        return found;
    }

    private static boolean isInstalled(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
