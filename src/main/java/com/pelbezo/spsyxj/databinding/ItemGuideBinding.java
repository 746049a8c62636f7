/*
 * Gives callers the item_guide root and eight of its children as fields, so nothing is searched
 * for after creation. Either inflate overload creates the layout and passes the fresh root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first id it could not find. The public constructor does
 * no checks, so a direct caller must pass non-null views of the right types.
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

import com.hjq.shape.view.ShapeTextView;
import com.pelbezo.spsyxj.R;

/** View binding of item_guide, one page of the first-run guide. */
public final class ItemGuideBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView pageImage;
    public final LinearLayout customLayout;
    public final LinearLayout marketLayout;
    public final LinearLayout photoLayout;
    public final TextView descriptionText;
    public final ShapeTextView actionButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemGuideBinding(LinearLayout rootLayout, ImageView pageImage, LinearLayout customLayout,
            LinearLayout marketLayout, LinearLayout photoLayout, TextView descriptionText,
            ShapeTextView actionButton, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.pageImage = pageImage;
        this.customLayout = customLayout;
        this.marketLayout = marketLayout;
        this.photoLayout = photoLayout;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's own layout_ attributes have no container to be resolved against
     * until the root is added somewhere.
     */
    public static ItemGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the inflater returns the item root, which bind needs;
        // attaching is then done by hand, and a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGuideBinding bind(View rootView) {
        int id;
        // A null lookup breaks out of this labelled block with id still holding the id just tried,
        // so the throw below names the first absent view in lookup order.
        missingId: {
            id = R.id.iv_guide;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) {
                break missingId;
            }

            id = R.id.ll_custom;
            LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.ll_market;
            LinearLayout marketLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketLayout == null) {
                break missingId;
            }

            id = R.id.ll_photo;
            LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tv_next;
            ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root type throws ClassCastException
            // even when every child is present.
            return new ItemGuideBinding((LinearLayout) rootView, pageImage, customLayout,
                    marketLayout, photoLayout, descriptionText, actionButton, titleText, subtitleText);
        }
        // getResourceName gives the package:type/entry form, so an absent ll_market yields a
        // message ending in com.pelbezo.spsyxj:id/ll_market.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
