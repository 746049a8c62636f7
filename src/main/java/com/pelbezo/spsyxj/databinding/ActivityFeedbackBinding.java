/*
 * Wraps the feedback layout's root LinearLayout and four of its child views in one object, so
 * callers reach them through typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind finds each required child by id, stops at the first one absent and throws an
 * exception naming it. Otherwise it builds the instance through the private constructor.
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

/** View binding of activity_feedback, the feedback screen. */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. The four view fields below are set only from bind after each
     * lookup has returned non-null, so none of them is null.
     */
    private final LinearLayout rootView;
    public final ImageView btnAddImage;
    public final TextView btnSubmit;
    public final TextView countText;
    public final EditText etContent;

    private ActivityFeedbackBinding(LinearLayout rootView, ImageView btnAddImage, TextView btnSubmit, TextView countText, EditText etContent) {
        this.rootView = rootView;
        this.btnAddImage = btnAddImage;
        this.btnSubmit = btnSubmit;
        this.countText = countText;
        this.etContent = etContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout parameters during inflation, because attachToParent is
     * passed to the inflater as false. Attaching happens afterwards with addView, so a true
     * attachToParent with a null parent throws a NullPointerException.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so breaking out of this block leaves
        // it naming the first missing view. For example, with no count_text child the error text
        // names package:id/count_text.
        missingId: {
            id = R.id.btn_add_image;
            ImageView btnAddImage = ViewBindings.findChildViewById(rootView, id);
            if (btnAddImage == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }
            return new ActivityFeedbackBinding((LinearLayout) rootView, btnAddImage, btnSubmit, countText, etContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
