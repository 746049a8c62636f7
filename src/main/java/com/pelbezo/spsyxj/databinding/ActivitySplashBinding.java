/*
 * Wraps the splash screen's FrameLayout root and three children found by ID: an ad container, a
 * PulseView and a privacy text. bind checks them in that order with nested ifs, so the first one
 * missing is the one named in the thrown NullPointerException. Both inflate overloads end in bind.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavan.camera.widget.PulseView;
import com.pelbezo.spsyxj.R;

/** View binding of activity_splash, the cold and hot splash screen. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;
    public final PulseView animView;
    public final TextView tvPrivacyId;

    private ActivitySplashBinding(FrameLayout rootView, FrameLayout adContainer, PulseView animView,
            TextView tvPrivacyId) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.animView = animView;
        this.tvPrivacyId = tvPrivacyId;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Nothing is attached during inflation, so the returned view is the FrameLayout itself. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested ifs take the place of a labeled block. id is reassigned only after each success, so
     * when a check fails it still holds the missing view's ID for the message below.
     */
    public static ActivitySplashBinding bind(View rootView) {
        int id = R.id.ad_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.anim_view;
            PulseView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView != null) {
                id = R.id.tv_privacy_id;
                TextView tvPrivacyId = ViewBindings.findChildViewById(rootView, id);
                if (tvPrivacyId != null) {
                    return new ActivitySplashBinding((FrameLayout) rootView, adContainer, animView, tvPrivacyId);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
