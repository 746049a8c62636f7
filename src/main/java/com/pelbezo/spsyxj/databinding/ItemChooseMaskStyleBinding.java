package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;

import com.pelbezo.spsyxj.R;

/**
 * View binding of item_choose_mask_style, one industry or identity choice. Its adapter builds it with the constructor after looking up
 * the views itself, so the constructor is public. Required children that the binding does not keep: iv_choose.
 */
public final class ItemChooseMaskStyleBinding implements ViewBinding {
    public final ShapeRelativeLayout rootLayout;
    public final TextView labelText;

    public ItemChooseMaskStyleBinding(ShapeRelativeLayout rootLayout, TextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    public ShapeRelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemChooseMaskStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_mask_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChooseMaskStyleBinding bind(View rootView) {
        int id;
        id = R.id.iv_choose;
        if (ViewBindings.<ImageView>findChildViewById(rootView, id) != null) {
            id = R.id.tv_style;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new ItemChooseMaskStyleBinding((ShapeRelativeLayout) rootView, labelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
