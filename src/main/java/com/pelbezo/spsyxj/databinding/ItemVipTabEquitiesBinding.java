/*
 * Binds item_vip_tab_equities: a LinearLayout root with an image and a title. The constructor is
 * private, so bind is the only way to get an instance, and every instance has both children
 * checked as non-null.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of item_vip_tab_equities, one tab of the VIP equities strip. */
public final class ItemVipTabEquitiesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivImage;
    public final TextView tvTitle;

    private ItemVipTabEquitiesBinding(LinearLayout rootView, ImageView ivImage, TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the root's layout_ attributes have nothing to resolve against until it
     * is added to a container.
     */
    public static ItemVipTabEquitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVipTabEquitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vip_tab_equities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVipTabEquitiesBinding bind(View rootView) {
        // iv_image is looked up before tv_title; whichever first returns null is the id named in
        // the exception.
        int id = R.id.iv_image;
        ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                return new ItemVipTabEquitiesBinding((LinearLayout) rootView, ivImage, tvTitle);
            }
        }
        // Turns the int id back into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
