/*
 * Exposes the image editor's root and twelve child views as typed fields, found once from
 * activity_edit_image. The root is a FrameLayout, so getRoot and the cast in bind use that type.
 * inflate passes the inflated root to bind, which looks the views up in alphabetical id order
 * inside a labelled block. The constructor runs only when all twelve are found; otherwise bind
 * throws a NullPointerException naming the first missing id, so a mismatched layout fails when
 * bound.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;
import sticker.StickerView;

/** View binding of activity_edit_image, the image editor. */
public final class ActivityEditImageBinding implements ViewBinding {
    /**
     * Set from the cast in bind, so the layout's root element must be a FrameLayout.
     */
    private final FrameLayout rootView;
    /**
     * All seven btn_ fields are TextViews; a view of an unrelated type at any of those ids fails
     * bind with a ClassCastException.
     */
    public final TextView btnBack;
    public final TextView btnColorBackground;
    public final TextView btnDelete;
    public final TextView btnFlip;
    public final TextView btnReset;
    public final TextView btnSave;
    public final TextView btnWhiteBackground;
    public final ImageView ivImage;
    /**
     * layoutBottom and layoutTop must be LinearLayouts, and mask_container must be a FrameLayout.
     */
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutTop;
    public final FrameLayout maskContainer;
    /**
     * StickerView is a custom view; the layout must declare it or a subclass at sticker_view.
     */
    public final StickerView stickerView;

    /**
     * Private, so instances come only from bind, once every view was found.
     */
    private ActivityEditImageBinding(FrameLayout rootView, TextView btnBack,
            TextView btnColorBackground, TextView btnDelete, TextView btnFlip, TextView btnReset,
            TextView btnSave, TextView btnWhiteBackground, ImageView ivImage,
            LinearLayout layoutBottom, LinearLayout layoutTop, FrameLayout maskContainer,
            StickerView stickerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnColorBackground = btnColorBackground;
        this.btnDelete = btnDelete;
        this.btnFlip = btnFlip;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.btnWhiteBackground = btnWhiteBackground;
        this.ivImage = ivImage;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.maskContainer = maskContainer;
        this.stickerView = stickerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityEditImageBinding inflate(LayoutInflater inflater) {
        // No parent, so XML layout attributes on the root are dropped.
        return inflate(inflater, null, false);
    }

    public static ActivityEditImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; addView attaches when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditImageBinding bind(View rootView) {
        int id;
        // Each failed check breaks out here with id holding the id that was not found.
        missingId: {
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_color_background;
            TextView btnColorBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnColorBackground == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_flip;
            TextView btnFlip = ViewBindings.findChildViewById(rootView, id);
            if (btnFlip == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            TextView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_white_background;
            TextView btnWhiteBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnWhiteBackground == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.mask_container;
            FrameLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
            if (maskContainer == null) {
                break missingId;
            }

            id = R.id.sticker_view;
            // Last lookup in alphabetical order, so it is reported only when all eleven views
            // before it were found.
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) {
                break missingId;
            }

            // Reached only with all twelve views found.
            return new ActivityEditImageBinding((FrameLayout) rootView, btnBack, btnColorBackground,
                    btnDelete, btnFlip, btnReset, btnSave, btnWhiteBackground, ivImage, layoutBottom,
                    layoutTop, maskContainer, stickerView);
        }
        // Gives a name of the form package:id/entry; with btn_flip and iv_image both missing,
        // btn_flip is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
