/*
 * Wraps the item_location_select root and its three required children. inflate creates the layout
 * and passes the root to bind, and bind checks each child by id. It either builds the binding or
 * throws with the name of the first absent id.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/**
 * View binding of item_location_select, one place found. Its adapter builds it with the constructor after looking up
 * the views itself, so the constructor is public.
 */
public final class ItemLocationSelectBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final ImageView checkImage;
    public final TextView addressText;
    public final TextView snippetText;

    public ItemLocationSelectBinding(RelativeLayout rootLayout, ImageView checkImage, TextView addressText, TextView snippetText) {
        this.rootLayout = rootLayout;
        this.checkImage = checkImage;
        this.addressText = addressText;
        this.snippetText = snippetText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemLocationSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind receives the item's own root; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_location_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLocationSelectBinding bind(View rootView) {
        int id;
        // The lookups nest in the order check, location, snippet, and each step sets id before
        // searching. So if tv_location is absent, id still holds it when control falls through to
        // the throw.
        id = R.id.iv_check_location;
        ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
        if (checkImage != null) {
            id = R.id.tv_location;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText != null) {
                id = R.id.tv_snippet;
                TextView snippetText = ViewBindings.findChildViewById(rootView, id);
                if (snippetText != null) {
                    // This is the only return; rootView must be a RelativeLayout or the cast
                    // throws.
                    return new ItemLocationSelectBinding((RelativeLayout) rootView, checkImage, addressText, snippetText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
