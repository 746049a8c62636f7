/*
 * Binds one item_vip_type card: a LinearLayout root and four text views for name, offer, original
 * price and price. The constructor is private, so instances come only from bind. bind checks the
 * four ids in that order and throws for the first one absent. The two inflate overloads differ
 * only in whether a parent is supplied.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of item_vip_type, one VIP plan card. */
public final class ItemVipTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvOffer;
    public final TextView tvOriginPrice;
    public final TextView tvPrice;

    private ItemVipTypeBinding(LinearLayout rootView, TextView tvName, TextView tvOffer, TextView tvOriginPrice, TextView tvPrice) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvOffer = tvOffer;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemVipTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching happens afterwards, so the value
     * returned is the card root in both cases; attachToParent true requires a non-null parent.
     */
    public static ItemVipTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vip_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVipTypeBinding bind(View rootView) {
        int id;
        // Each null result breaks out here with id left at that view's id. For example, if only
        // tv_price is absent, the three earlier lookups succeed and the message names tv_price.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_offer;
            TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvOffer == null) {
                break missingId;
            }
            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            return new ItemVipTypeBinding((LinearLayout) rootView, tvName, tvOffer, tvOriginPrice, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
