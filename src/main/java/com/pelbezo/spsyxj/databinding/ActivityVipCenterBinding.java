/*
 * Binds the VIP centre screen, whose root is a ScrollView, to thirteen typed child views. They are
 * five btn-prefixed views, two check images, three RecyclerViews and three text fields. Both
 * inflate overloads end in bind, which looks up each ID in a fixed order inside a labeled block
 * and returns a binding only when all thirteen exist. The first absent ID is turned into its
 * resource name and thrown in a NullPointerException. A layout edit that drops or renames one of
 * these IDs therefore fails at bind time, before any caller touches a field.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_vip_center, the VIP centre. */
public final class ActivityVipCenterBinding implements ViewBinding {
    /**
     * A ScrollView hosts a single direct child, so every field below lives deeper in the tree.
     * findChildViewById still reaches them, because it searches within each child of the root.
     */
    private final ScrollView rootView;
    public final ImageView btnBack;
    public final TextView btnEquities;
    /**
     * Typed as LinearLayout, so it is a container of views rather than a single text or image
     * control, despite its prefix.
     */
    public final LinearLayout btnPayMethod;
    public final TextView btnPayTips;
    public final TextView btnTerms;
    /**
     * The binding holds both check images but does not tie them together. Which one shows as
     * selected is set entirely by the caller.
     */
    public final ImageView ivWxCheck;
    public final ImageView ivZfbCheck;
    /**
     * Three RecyclerViews, tabView included. Each shows no items until the caller gives it an
     * adapter and a layout manager.
     */
    public final RecyclerView rvVipRights;
    public final RecyclerView rvVipType;
    public final RecyclerView tabView;
    public final TextView tvUnlockVip;
    public final TextView tvUserName;
    public final TextView tvVipStatus;

    /**
     * Reached only from bind. rvVipRights, rvVipType and tabView are adjacent and share a type, so
     * their order here and in the call in bind must stay aligned, or they swap without a compile
     * error.
     */
    private ActivityVipCenterBinding(ScrollView rootView, ImageView btnBack, TextView btnEquities, LinearLayout btnPayMethod, TextView btnPayTips, TextView btnTerms, ImageView ivWxCheck, ImageView ivZfbCheck, RecyclerView rvVipRights, RecyclerView rvVipType, RecyclerView tabView, TextView tvUnlockVip, TextView tvUserName, TextView tvVipStatus) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEquities = btnEquities;
        this.btnPayMethod = btnPayMethod;
        this.btnPayTips = btnPayTips;
        this.btnTerms = btnTerms;
        this.ivWxCheck = ivWxCheck;
        this.ivZfbCheck = ivZfbCheck;
        this.rvVipRights = rvVipRights;
        this.rvVipType = rvVipType;
        this.tabView = tabView;
        this.tvUnlockVip = tvUnlockVip;
        this.tvUserName = tvUserName;
        this.tvVipStatus = tvVipStatus;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVipCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so LayoutInflater returns the ScrollView itself, which the cast
        // in bind requires.
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVipCenterBinding bind(View rootView) {
        int id;
        missingId: {
            // The first null ends the block. For example, if tv_user_name were absent, eleven
            // lookups would succeed, the twelfth would fail, and the message would name
            // tv_user_name.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_equities;
            TextView btnEquities = ViewBindings.findChildViewById(rootView, id);
            if (btnEquities == null) {
                break missingId;
            }
            id = R.id.btn_pay_method;
            LinearLayout btnPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (btnPayMethod == null) {
                break missingId;
            }
            id = R.id.btn_pay_tips;
            TextView btnPayTips = ViewBindings.findChildViewById(rootView, id);
            if (btnPayTips == null) {
                break missingId;
            }
            id = R.id.btn_terms;
            TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }
            id = R.id.iv_wx_check;
            ImageView ivWxCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWxCheck == null) {
                break missingId;
            }
            id = R.id.iv_zfb_check;
            ImageView ivZfbCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivZfbCheck == null) {
                break missingId;
            }
            id = R.id.rv_vip_rights;
            RecyclerView rvVipRights = ViewBindings.findChildViewById(rootView, id);
            if (rvVipRights == null) {
                break missingId;
            }
            id = R.id.rv_vip_type;
            RecyclerView rvVipType = ViewBindings.findChildViewById(rootView, id);
            if (rvVipType == null) {
                break missingId;
            }
            id = R.id.tab_view;
            RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }
            id = R.id.tv_unlock_vip;
            TextView tvUnlockVip = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockVip == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_vip_status;
            TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvVipStatus == null) {
                break missingId;
            }
            // Reached only when all thirteen views exist. A root that is not a ScrollView throws
            // ClassCastException here.
            return new ActivityVipCenterBinding((ScrollView) rootView, btnBack, btnEquities, btnPayMethod, btnPayTips, btnTerms, ivWxCheck, ivZfbCheck, rvVipRights, rvVipType, tabView, tvUnlockVip, tvUserName, tvVipStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
