/*
 * Binds layout_reference_lines: a FrameLayout root and four required child views named for the
 * top, bottom, left and right lines. bind checks the four ids in that order. With all of them
 * present it calls the private constructor; otherwise it throws, naming the first absent id.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelbezo.spsyxj.R;

/** View binding of layout_reference_lines, the reference grid over the camera preview. */
public final class LayoutReferenceLinesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout gridLayout;
    public final View lineTop;
    public final View lineBottom;
    public final View lineLeft;
    public final View lineRight;

    /**
     * gridLayout is not a separate child: it gets the same FrameLayout as rootView. So gridLayout
     * and getRoot() return one object, and a change made through either shows in both.
     */
    private LayoutReferenceLinesBinding(FrameLayout rootView, View lineTop, View lineBottom, View lineLeft, View lineRight) {
        this.rootView = rootView;
        this.gridLayout = rootView;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is created detached and without parent-derived layout
     * params.
     */
    public static LayoutReferenceLinesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutReferenceLinesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_reference_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutReferenceLinesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.line_top;
            // Lookups run top, bottom, left, right, and id is overwritten before each one; that is
            // how the throw below knows which lookup failed.
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }
            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }
            id = R.id.line_left;
            View lineLeft = ViewBindings.findChildViewById(rootView, id);
            if (lineLeft == null) {
                break missingId;
            }
            id = R.id.line_right;
            View lineRight = ViewBindings.findChildViewById(rootView, id);
            if (lineRight == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout; that one object then fills
            // both rootView and gridLayout.
            return new LayoutReferenceLinesBinding((FrameLayout) rootView, lineTop, lineBottom, lineLeft, lineRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
