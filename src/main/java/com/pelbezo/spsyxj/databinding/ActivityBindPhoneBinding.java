package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.melsavan.camera.widget.CountdownView;

import app.ui.bindphone.BindPhoneInflater;

/**
 * View binding of activity_bind_phone, the bind-phone screen. {@link BindPhoneInflater} inflates the
 * layout, looks the views up and builds it.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    /** The send-code button, which counts down after a code was sent. */
    public final CountdownView sendCodeButton;
    public final EditText codeInput;
    public final ShapeEditText phoneInput;
    public final ImageView btnBack;
    public final ShapeTextView btnSubmit;

    public ActivityBindPhoneBinding(LinearLayout rootView, CountdownView sendCodeButton, EditText codeInput,
            ShapeEditText phoneInput, ImageView btnBack, ShapeTextView btnSubmit) {
        this.rootView = rootView;
        this.sendCodeButton = sendCodeButton;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        return BindPhoneInflater.INSTANCE.invoke(inflater);
    }
}
