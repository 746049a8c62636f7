/*
 * Exposes the SMS code screen's root and six child views as typed fields, found once from
 * activity_code_input. inflate passes the inflated root to bind, which looks the views up in
 * alphabetical id order inside a labelled block. The constructor runs only when every lookup
 * succeeds. Otherwise control leaves the block and bind throws a NullPointerException naming the
 * first missing id.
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

import com.pelbezo.spsyxj.R;

/** View binding of activity_code_input, the SMS code screen. */
public final class ActivityCodeInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * confirmButton, countdownText and resendButton are TextViews, so a view of an unrelated type
     * at those ids fails bind with a ClassCastException.
     */
    public final TextView confirmButton;
    public final TextView countdownText;
    public final EditText etCode;
    public final ImageView ivBack;
    public final TextView resendButton;
    public final TextView tvPhone;

    /**
     * Private, so every instance comes from bind with all views found.
     */
    private ActivityCodeInputBinding(LinearLayout rootView, TextView confirmButton, TextView countdownText, EditText etCode, ImageView ivBack, TextView resendButton, TextView tvPhone) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.countdownText = countdownText;
        this.etCode = etCode;
        this.ivBack = ivBack;
        this.resendButton = resendButton;
        this.tvPhone = tvPhone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCodeInputBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so XML layout attributes on the root are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; addView attaches when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCodeInputBinding bind(View rootView) {
        int id;
        // A failed check breaks out of this block with id still holding the missing view's id.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.resend_button;
            TextView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast.
            return new ActivityCodeInputBinding((LinearLayout) rootView, confirmButton, countdownText, etCode, ivBack, resendButton, tvPhone);
        }
        // If et_code and tv_phone are both missing, the alphabetical order makes et_code the
        // reported name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
