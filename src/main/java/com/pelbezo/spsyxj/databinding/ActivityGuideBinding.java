/*
 * Binds the guide layout, whose root is a FrameLayout, to its enter button and ViewPager2 so
 * callers use typed fields. inflate creates the view tree and hands it to bind. bind looks up
 * btn_enter, then view_pager, and throws naming the first one not found, so an instance exists
 * only with both views present.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbezo.spsyxj.R;

/** View binding of activity_guide, the first-run guide. */
public final class ActivityGuideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView btnEnter;
    public final ViewPager2 viewPager;

    private ActivityGuideBinding(FrameLayout rootView, TextView btnEnter, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnEnter = btnEnter;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate(inflater) reaches here with a null parent and no attaching, so the root gets no
     * layout parameters from a container.
     */
    public static ActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGuideBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_enter;
            TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnEnter == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast to FrameLayout throws a ClassCastException if the layout's root is another
            // view type, even when both children were found.
            return new ActivityGuideBinding((FrameLayout) rootView, btnEnter, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
