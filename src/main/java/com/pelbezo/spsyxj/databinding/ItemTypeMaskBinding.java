/*
 * Checks that item_type_mask contains its four required children and keeps references to three of
 * them plus the root. inflate builds the view and passes it to bind. bind tests the ids in order
 * and returns a binding only when every one resolves.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

import com.pelbezo.spsyxj.R;

/**
 * View binding of item_type_mask, one watermark thumbnail. Its adapter builds it with the constructor after looking up
 * the views itself, so the constructor is public. Required children that the binding does not keep: iv_mask.
 */
public final class ItemTypeMaskBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView iconImage;
    public final ShapeRelativeLayout selectedMark;
    public final ShapeTextView clickArea;

    public ItemTypeMaskBinding(RelativeLayout rootLayout, ImageView iconImage, ShapeRelativeLayout selectedMark, ShapeTextView clickArea) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.selectedMark = selectedMark;
        this.clickArea = clickArea;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemTypeMaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so bind sees the item root; passing attachToParent as
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_type_mask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTypeMaskBinding bind(View rootView) {
        int id;
        id = R.id.iv_mask;
        // iv_mask is only tested for presence. The explicit type argument fixes the generic return
        // type and the result is dropped, yet an absent iv_mask still ends in the exception below.
        if (ViewBindings.<ShapeImageView>findChildViewById(rootView, id) != null) {
            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                // From here on, id names layout_selected, so if that view is absent the message
                // names it.
                id = R.id.layout_selected;
                ShapeRelativeLayout selectedMark = ViewBindings.findChildViewById(rootView, id);
                if (selectedMark != null) {
                    id = R.id.tv_click;
                    ShapeTextView clickArea = ViewBindings.findChildViewById(rootView, id);
                    if (clickArea != null) {
                        return new ItemTypeMaskBinding((RelativeLayout) rootView, iconImage, selectedMark, clickArea);
                    }
                }
            }
        }
        // This line is reached whenever any lookup returned null; id then holds the id of that
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
