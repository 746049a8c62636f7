/*
 * Exposes the account settings screen's root and eight child views as typed fields, found once
 * from activity_account_setting. inflate hands the inflated root to bind, which checks the views
 * in alphabetical id order from iv_back to tv_user_name. The constructor is reached only when
 * every lookup succeeds, so each field is non-null on any instance. Otherwise bind throws, naming
 * the first missing id.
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

/** View binding of activity_account_setting, the account settings screen. */
public final class ActivityAccountSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    /**
     * Typed TextView, so the layout must put a TextView or a subclass at layout_cancel_account, or
     * the assignment in bind throws a ClassCastException; the same holds for layout_close.
     */
    public final TextView layoutCancelAccount;
    public final TextView layoutClose;
    /**
     * The two LinearLayout rows likewise require that type at layout_phone and layout_wechat.
     */
    public final LinearLayout layoutPhone;
    public final LinearLayout layoutWechat;
    public final TextView tvNickname;
    public final TextView tvPhone;
    public final TextView tvUserName;

    /**
     * Private, so instances come only from bind, after every argument was found.
     */
    private ActivityAccountSettingBinding(LinearLayout rootView, ImageView ivBack, TextView layoutCancelAccount, TextView layoutClose, LinearLayout layoutPhone, LinearLayout layoutWechat, TextView tvNickname, TextView tvPhone, TextView tvUserName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutCancelAccount = layoutCancelAccount;
        this.layoutClose = layoutClose;
        this.layoutPhone = layoutPhone;
        this.layoutWechat = layoutWechat;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvUserName = tvUserName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityAccountSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent keeps its layout params, while attachToRoot false leaves
        // the adding to addView; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountSettingBinding bind(View rootView) {
        int id;
        // Each failed check breaks here with id naming the view that was not found.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.layout_cancel_account;
            TextView layoutCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCancelAccount == null) {
                break missingId;
            }
            id = R.id.layout_close;
            TextView layoutClose = ViewBindings.findChildViewById(rootView, id);
            if (layoutClose == null) {
                break missingId;
            }
            id = R.id.layout_phone;
            LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }
            id = R.id.layout_wechat;
            LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
            if (layoutWechat == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout for this cast.
            return new ActivityAccountSettingBinding((LinearLayout) rootView, ivBack, layoutCancelAccount, layoutClose, layoutPhone, layoutWechat, tvNickname, tvPhone, tvUserName);
        }
        // For example, a layout missing tv_phone reports that view's full resource name in the
        // message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
