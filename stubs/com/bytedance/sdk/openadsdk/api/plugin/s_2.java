// Stand-in for the ad SDK's preferences helper (obfuscated name s_2) that the crash SDK reads
// its store through: the app's own SharedPreferences of that name.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public final class s_2 {

    private s_2() {
    }

    public static SharedPreferences s(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
