// Stand-in for the CSJ/Pangle ad SDK entry point (with GroMore mediation): init always succeeds
// and the ad manager makes loaders that deliver placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    /** The outcome of start(). */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        ready = true;
    }

    /** Reports success to the callback on the main thread. */
    public static void start(Callback callback) {
        ready = true;
        if (callback != null) PlaceholderViews.post(callback::success);
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
