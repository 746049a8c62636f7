/*
 * Gives CameraSettingActivity its views as typed fields, found once from activity_camera_setting.
 * inflate passes the inflated root to bind, which checks the views in nested ifs from iv_back to
 * ad_container and builds the binding only when all six are present. Otherwise bind throws a
 * NullPointerException naming the first missing id, so a mismatched layout fails when bound.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_camera_setting, CameraSettingActivity: the four camera switches and the ad slot. */
public final class ActivityCameraSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    /**
     * Each switch field is an androidx SwitchCompat; the layout must declare that type or a
     * subclass at each switch id, or the assignment in bind throws a ClassCastException.
     */
    public final SwitchCompat switchReferenceLine;
    public final SwitchCompat switchVibrating;
    public final SwitchCompat switchCameraSound;
    public final SwitchCompat switchAutoSave;
    public final FrameLayout adContainer;

    /**
     * Reached only from bind, once every view was found.
     */
    private ActivityCameraSettingBinding(LinearLayout rootView, ImageView ivBack, SwitchCompat switchReferenceLine, SwitchCompat switchVibrating, SwitchCompat switchCameraSound, SwitchCompat switchAutoSave, FrameLayout adContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.switchReferenceLine = switchReferenceLine;
        this.switchVibrating = switchVibrating;
        this.switchCameraSound = switchCameraSound;
        this.switchAutoSave = switchAutoSave;
        this.adContainer = adContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCameraSettingBinding inflate(LayoutInflater inflater) {
        // Without a parent, the layout attributes on the root element are not applied.
        return inflate(inflater, null, false);
    }

    public static ActivityCameraSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; addView below attaches when asked and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_camera_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCameraSettingBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the throw at the end can name the one that
        // failed.
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.switch_reference_line;
            SwitchCompat switchReferenceLine = ViewBindings.findChildViewById(rootView, id);
            if (switchReferenceLine != null) {
                id = R.id.switch_vibrating;
                SwitchCompat switchVibrating = ViewBindings.findChildViewById(rootView, id);
                if (switchVibrating != null) {
                    id = R.id.switch_camera_sound;
                    SwitchCompat switchCameraSound = ViewBindings.findChildViewById(rootView, id);
                    if (switchCameraSound != null) {
                        id = R.id.switch_auto_save;
                        SwitchCompat switchAutoSave = ViewBindings.findChildViewById(rootView, id);
                        if (switchAutoSave != null) {
                            id = R.id.ad_container;
                            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
                            if (adContainer != null) {
                                // The root must be a LinearLayout for this cast.
                                return new ActivityCameraSettingBinding((LinearLayout) rootView, ivBack, switchReferenceLine, switchVibrating, switchCameraSound, switchAutoSave, adContainer);
                            }
                        }
                    }
                }
            }
        }
        // With both switch_vibrating and switch_auto_save missing, the lookup order makes
        // switch_vibrating the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
