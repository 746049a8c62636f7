/*
 * Binds the login layout's root LinearLayout to five children: btn_wx_login, et_phone, iv_back,
 * send_code_button and tv_agreement. The static inflate methods build the tree and delegate to
 * bind. bind checks the ids in that order and either returns a complete instance or throws a
 * NullPointerException naming the first id absent.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsavan.camera.widget.CountdownView;
import com.pelbezo.spsyxj.R;

/** View binding of activity_login, the login screen. */
public final class ActivityLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnWxLogin;
    public final EditText etPhone;
    public final ImageView ivBack;
    /**
     * Typed as the imported CountdownView, so the layout's send_code_button must be that class or
     * a subclass. A plain TextView there fails with a ClassCastException in bind.
     */
    public final CountdownView sendCodeButton;
    public final TextView tvAgreement;

    /**
     * Private, so bind is the only way to obtain an instance, and it passes only views already
     * checked for null.
     */
    private ActivityLoginBinding(LinearLayout rootView, TextView btnWxLogin, EditText etPhone, ImageView ivBack, CountdownView sendCodeButton, TextView tvAgreement) {
        this.rootView = rootView;
        this.btnWxLogin = btnWxLogin;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.sendCodeButton = sendCodeButton;
        this.tvAgreement = tvAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout parameters are not generated from any container.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_wx_login;
            TextView btnWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnWxLogin == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.send_code_button;
            CountdownView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }
            return new ActivityLoginBinding((LinearLayout) rootView, btnWxLogin, etPhone, ivBack, sendCodeButton, tvAgreement);
        }
        // Reached only by breaking out of the block. getResourceName turns the numeric id into its
        // package:id/name form, so with et_phone missing the message names id/et_phone rather than
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
