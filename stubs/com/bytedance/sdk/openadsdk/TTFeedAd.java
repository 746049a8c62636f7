// Stand-in for the CSJ/Pangle feed ad (an express template ad through GroMore): render() makes
// its view, a placeholder strip ("Ad" on one colour), and reports it rendered; the ad reports
// shown when the view is on screen and clicked on a tap. destroy() takes the view away.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class TTFeedAd {
    private static final float DEFAULT_HEIGHT_DP = 90f;

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private final MediationAdManager mediationManager;
    private MediationExpressRenderListener listener;
    private TextView view;
    private boolean shown;
    private boolean destroyed;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        float width = slot.getExpressViewAcceptedWidth();
        float height = slot.getExpressViewAcceptedHeight();
        this.widthDp = width > 0f ? width : context.getResources().getConfiguration().screenWidthDp;
        this.heightDp = height > 0f ? height : DEFAULT_HEIGHT_DP;
        this.mediationManager = new MediationAdManager(slot.getCodeId(), this::destroy);
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    /** Makes the view and reports it rendered, on the main thread. */
    public void render() {
        if (destroyed) return;
        TextView adView = makeView();
        PlaceholderViews.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(adView, widthDp, heightDp, true);
            }
        });
    }

    /** The rendered view; null before render() and after destroy(). */
    public View getAdView() {
        return destroyed ? null : view;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        PlaceholderViews.removeFromParent(view);
        view = null;
    }

    private TextView makeView() {
        if (view != null) return view;
        view = PlaceholderViews.adLabel(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, PlaceholderViews.dp(context, heightDp)));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || listener == null) return;
                shown = true;
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
