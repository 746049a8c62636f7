/*
 * Exposes the custom-entry screen's root and six child views as typed fields, found once from
 * activity_add_custom_mask. inflate passes the inflated root to bind, which nests one null check
 * per view. Control reaches the constructor only when all six exist, and any null drops out of the
 * nesting to the throw at the end.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_add_custom_mask, AddCustomMaskActivity: template choice, custom entry inputs and the ad slot. */
public final class ActivityAddCustomMaskBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout layoutChooseMask;
    public final EditText etTitle;
    public final EditText etContent;
    public final TextView tvAdd;
    public final FrameLayout adContainer;

    /**
     * Private: only bind creates instances, after checking every view.
     */
    private ActivityAddCustomMaskBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layoutChooseMask, EditText etTitle, EditText etContent, TextView tvAdd, FrameLayout adContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutChooseMask = layoutChooseMask;
        this.etTitle = etTitle;
        this.etContent = etContent;
        this.tvAdd = tvAdd;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddCustomMaskBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's XML layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityAddCustomMaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and addView does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_custom_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddCustomMaskBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after any failed check it still holds the missing
        // view's id.
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.layout_choose_mask;
            // A view of another type at layout_choose_mask fails this assignment with a
            // ClassCastException; the two inputs must likewise be EditText or a subclass.
            LinearLayout layoutChooseMask = ViewBindings.findChildViewById(rootView, id);
            if (layoutChooseMask != null) {
                id = R.id.et_title;
                EditText etTitle = ViewBindings.findChildViewById(rootView, id);
                if (etTitle != null) {
                    id = R.id.et_content;
                    EditText etContent = ViewBindings.findChildViewById(rootView, id);
                    if (etContent != null) {
                        id = R.id.tv_add;
                        TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
                        if (tvAdd != null) {
                            id = R.id.ad_container;
                            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                            if (adContainer != null) {
                                // The root must be a LinearLayout for this cast.
                                return new ActivityAddCustomMaskBinding((LinearLayout) rootView, ivBack, layoutChooseMask, etTitle, etContent, tvAdd, adContainer);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view in lookup order is reported: with both tv_add and
        // ad_container absent, the message names tv_add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
