/*
 * Binds the two required children of item_mask_date_style under a ShapeRelativeLayout root.
 * inflate always routes the fresh root through bind, which checks both ids in order and throws
 * naming whichever is absent first.
 */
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
 * View binding of item_mask_date_style, one date format. Its adapter builds it with the constructor after looking up
 * the views itself, so the constructor is public.
 */
public final class ItemMaskDateStyleBinding implements ViewBinding {
    public final ShapeRelativeLayout rootLayout;
    public final ImageView checkImage;
    public final TextView dateText;

    public ItemMaskDateStyleBinding(ShapeRelativeLayout rootLayout, ImageView checkImage, TextView dateText) {
        this.rootLayout = rootLayout;
        this.checkImage = checkImage;
        this.dateText = dateText;
    }

    @Override
    public ShapeRelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemMaskDateStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is the item root rather than the parent; adding
        // it afterwards gives the same tree.
        View root = inflater.inflate(R.layout.item_mask_date_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMaskDateStyleBinding bind(View rootView) {
        int id;
        // If iv_check_date is found but tv_format is not, id has already moved on to tv_format,
        // and that is the name the exception carries.
        id = R.id.iv_check_date;
        ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
        if (checkImage != null) {
            id = R.id.tv_format;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText != null) {
                // rootView is cast to ShapeRelativeLayout, so the layout's root must be of that
                // type.
                return new ItemMaskDateStyleBinding((ShapeRelativeLayout) rootView, checkImage, dateText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
