// Stand-in for the CSJ/Pangle ad SDK: the full-size placeholder screen of the splash and
// full-screen video ads. It runs for a few seconds, has a skip/close control at the top right,
// and reports shown, clicked, run ended and closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdScreen implements View.OnAttachStateChangeListener {
    static final long RUN_MS = 5000L;

    interface Events {
        void onShown();

        void onClicked();

        void onRunEnded();

        void onClosed(boolean skipped);
    }

    final FrameLayout view;
    private final TextView control;
    private final Events events;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRun = this::endRun;
    private boolean shown;
    private boolean ended;
    private boolean closed;

    AdScreen(Context context, Events events) {
        this.events = events;
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = PlaceholderViews.adLabel(context);
        label.setOnClickListener(v -> {
            if (!closed) events.onClicked();
        });
        view.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        control = PlaceholderViews.control(context, "Skip");
        control.setOnClickListener(v -> close(!ended));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        int margin = PlaceholderViews.dp(context, 16);
        params.setMargins(margin, margin * 2, margin, margin);
        view.addView(control, params);
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (shown || closed) return;
        shown = true;
        events.onShown();
        handler.postDelayed(endRun, RUN_MS);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    boolean isClosed() {
        return closed;
    }

    private void endRun() {
        if (closed) return;
        ended = true;
        control.setText("Close");
        events.onRunEnded();
    }

    /** Takes the screen away and reports it closed; skipped means before the run ended. */
    void close(boolean skipped) {
        if (closed) return;
        release();
        events.onClosed(skipped);
    }

    /** Takes the screen away without reporting anything. */
    void release() {
        closed = true;
        handler.removeCallbacks(endRun);
        PlaceholderViews.removeFromParent(view);
    }
}
