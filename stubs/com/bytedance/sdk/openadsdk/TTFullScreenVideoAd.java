// Stand-in for the CSJ/Pangle full-screen video ad: showing it lays a placeholder screen ("Ad"
// on one colour) over the activity's content for a 5-second "video" with a Skip control, which
// turns into Close when the video completes. It reports shown, clicked, skipped, video complete
// and closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class TTFullScreenVideoAd {
    private static final float OVERLAY_ELEVATION = 1000f;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationAdManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private AdScreen screen;
    private boolean destroyed;

    TTFullScreenVideoAd(AdSlot slot) {
        this.mediationManager = new MediationAdManager(slot.getCodeId(), this::destroy);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    /** Lays the ad over the activity's content; an ad is shown once. */
    public void showFullScreenVideoAd(Activity activity) {
        if (destroyed || screen != null || activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        screen = new AdScreen(activity, new Events());
        screen.view.setElevation(OVERLAY_ELEVATION);
        content.addView(screen.view);
    }

    private void destroy() {
        destroyed = true;
        listener = null;
        if (screen != null) screen.release();
    }

    private final class Events implements AdScreen.Events {
        @Override
        public void onShown() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onClicked() {
            if (listener != null) listener.onAdVideoBarClick();
        }

        @Override
        public void onRunEnded() {
            if (listener != null) listener.onVideoComplete();
        }

        @Override
        public void onClosed(boolean skipped) {
            if (listener == null) return;
            if (skipped) listener.onSkippedVideo();
            listener.onAdClose();
        }
    }
}
