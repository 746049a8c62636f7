// Stand-in for the CSJ/Pangle SDK's internal logger (an obfuscated name the app calls): logs
// a caught throwable to Android's log.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class j_2 {
    private j_2() {
    }

    public static void ji(Throwable throwable) {
        Log.w("AdSdk", String.valueOf(throwable), throwable);
    }
}
