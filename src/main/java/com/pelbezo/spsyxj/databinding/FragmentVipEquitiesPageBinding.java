/*
 * Binds one VIP equities page: a LinearLayout root with an image and three texts for title,
 * description and index. bind checks iv_image, tv_des, tv_index and tv_title in that order. It
 * throws a NullPointerException with the resource name of the first one missing.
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

/** View binding of fragment_vip_equities_page, one VIP equities page. */
public final class FragmentVipEquitiesPageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivImage;
    public final TextView tvDes;
    /**
     * tvIndex is a TextView, so a page number has to be passed as text. A plain int given to
     * setText is read as a string resource ID.
     */
    public final TextView tvIndex;
    public final TextView tvTitle;

    private FragmentVipEquitiesPageBinding(LinearLayout rootView, ImageView ivImage, TextView tvDes, TextView tvIndex, TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvDes = tvDes;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentVipEquitiesPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVipEquitiesPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vip_equities_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: if tv_index is absent, the first two lookups pass, id becomes tv_index and the
     * third lookup returns null. The break then leaves id naming tv_index for the message.
     */
    public static FragmentVipEquitiesPageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }
            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast comes after all four lookups, so a wrong root type is reported only once
            // every child was found.
            return new FragmentVipEquitiesPageBinding((LinearLayout) rootView, ivImage, tvDes, tvIndex, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
