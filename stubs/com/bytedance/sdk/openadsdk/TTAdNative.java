// Stand-in for the CSJ/Pangle ad loader: every load delivers one placeholder ad (or adCount feed
// ads) through the listener given, on the main thread. A test can make a splash code id find no
// ad or fail to render, as a network without fill does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TTAdNative {
    /** Splash code ids whose loads find no ad, and those whose ads fail to render. */
    public static final Set<String> noFill = ConcurrentHashMap.newKeySet();
    public static final Set<String> renderFails = ConcurrentHashMap.newKeySet();

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /** Loads and renders a splash ad; the timeout is not needed, the ad comes at once. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        CSJSplashAd ad = new CSJSplashAd(context, slot);
        PlaceholderViews.post(() -> {
            if (noFill.contains(slot.getCodeId())) {
                listener.onSplashLoadFail(new CSJAdError(20001, "no ad"));
                return;
            }
            listener.onSplashLoadSuccess(ad);
            if (renderFails.contains(slot.getCodeId())) {
                listener.onSplashRenderFail(ad, new CSJAdError(20002, "render failed"));
            } else {
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TTFeedAd(context, slot));
        }
        PlaceholderViews.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        PlaceholderViews.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }
}
