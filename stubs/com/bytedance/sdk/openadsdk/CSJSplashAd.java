// Stand-in for the CSJ/Pangle splash ad: its view is a full-size placeholder ("Ad" on one colour)
// with a Skip control; it reports shown when on screen, clicked on a tap, and closed on Skip or
// when its 5-second run ends. Destroying it takes the view away.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class CSJSplashAd {
    static final int CLOSE_SKIP = 1;
    static final int CLOSE_RUN_ENDED = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final MediationAdManager mediationManager;
    private SplashAdListener listener;
    private AdScreen screen;
    private boolean destroyed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.mediationManager = new MediationAdManager(slot.getCodeId(), this::destroy);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder view, made on first use; null once the ad is destroyed or has closed. */
    public View getSplashView() {
        if (destroyed || (screen != null && screen.isClosed())) return null;
        if (screen == null) screen = new AdScreen(context, new Events());
        return screen.view;
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    private void destroy() {
        destroyed = true;
        listener = null;
        if (screen != null) screen.release();
    }

    private final class Events implements AdScreen.Events {
        @Override
        public void onShown() {
            if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
        }

        @Override
        public void onClicked() {
            if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
        }

        @Override
        public void onRunEnded() {
            screen.close(false);
        }

        @Override
        public void onClosed(boolean skipped) {
            if (listener != null) {
                listener.onSplashAdClose(CSJSplashAd.this, skipped ? CLOSE_SKIP : CLOSE_RUN_ENDED);
            }
        }
    }
}
