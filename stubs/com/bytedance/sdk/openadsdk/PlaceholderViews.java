// Stand-in for the CSJ/Pangle ad SDK: the placeholder views that the stand-in ads show, and the
// main-thread hand-off of their callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class PlaceholderViews {
    static final int BACKGROUND = 0xFF37474F;
    static final int TEXT = Color.WHITE;

    private PlaceholderViews() {
    }

    /** Runs the task on the main looper, after the caller's current work. */
    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A view of one solid colour with the word "Ad" in its centre. */
    static TextView adLabel(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(24f);
        label.setTextColor(TEXT);
        label.setBackgroundColor(BACKGROUND);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** A small text button, light on dark like the ad it sits on. */
    static TextView control(Context context, String text) {
        TextView control = new TextView(context);
        control.setText(text);
        control.setTextSize(14f);
        control.setTextColor(TEXT);
        control.setBackgroundColor(0x66000000);
        int pad = dp(context, 8);
        control.setPadding(pad * 2, pad, pad * 2, pad);
        return control;
    }

    static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
