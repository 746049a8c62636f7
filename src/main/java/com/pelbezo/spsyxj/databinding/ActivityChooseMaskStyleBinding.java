/*
 * Exposes activity_choose_mask_style's root, back button, two text views and RecyclerView as typed
 * fields, found once by id. inflate passes the inflated root to bind. bind checks the four views
 * in nested ifs in the order iv_back, tv_title, tv_confirm, recycler_view, and throws a
 * NullPointerException naming the first one absent.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_choose_mask_style, the industry and identity choosers: title, confirm and the list. */
public final class ActivityChooseMaskStyleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvConfirm;
    /**
     * Must be a RecyclerView or a subclass at recycler_view, or the assignment in bind throws a
     * ClassCastException.
     */
    public final RecyclerView recyclerView;

    private ActivityChooseMaskStyleBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvConfirm, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseMaskStyleBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's XML layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityChooseMaskStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and addView attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_choose_mask_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChooseMaskStyleBinding bind(View rootView) {
        int id;
        // Setting id before each lookup leaves it naming the missing view when a check fails.
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.tv_confirm;
                TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
                if (tvConfirm != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // Reached only when all four views exist; the root must be a LinearLayout.
                        return new ActivityChooseMaskStyleBinding((LinearLayout) rootView, ivBack, tvTitle, tvConfirm, recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
