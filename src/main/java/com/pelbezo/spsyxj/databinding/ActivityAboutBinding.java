/*
 * Exposes the about screen's root and five child views as typed fields, each found once by id.
 * Both inflate overloads end in bind, which looks the views up in alphabetical id order. bind
 * either builds the binding or throws a NullPointerException naming the first id not found, so a
 * mismatched layout fails when bound rather than at first use.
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

/** View binding of activity_about, the about screen. */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so the layout's root must be one.
     */
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvDeviceId;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final TextView tvVersion;

    private ActivityAboutBinding(LinearLayout rootView, ImageView ivBack, TextView tvDeviceId, TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView tvVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvDeviceId = tvDeviceId;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.tvVersion = tvVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that addView below does any attaching; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the missing view's id.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_device_id;
            TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceId == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            return new ActivityAboutBinding((LinearLayout) rootView, ivBack, tvDeviceId, tvPrivacyPolicy, tvUserAgreement, tvVersion);
        }
        // Yields a name of the form package:id/entry; if both tv_device_id and tv_version are
        // missing, only tv_device_id is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
