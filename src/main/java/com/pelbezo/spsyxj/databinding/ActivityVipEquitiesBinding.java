/*
 * Binds the VIP equities screen: a LinearLayout root holding a back image, a RecyclerTabLayout and
 * a ViewPager. bind looks them up in that order and throws a NullPointerException naming the first
 * missing ID. Otherwise it casts the root and returns the binding.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melsavan.camera.widget.RecyclerTabLayout;
import com.pelbezo.spsyxj.R;

/** View binding of activity_vip_equities, the VIP equities screen. */
public final class ActivityVipEquitiesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnBack;
    /**
     * This binding only holds the tab layout. It never links it to viewPager or gives the pager an
     * adapter; both are left to the caller.
     */
    public final RecyclerTabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityVipEquitiesBinding(LinearLayout rootView, ImageView btnBack, RecyclerTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVipEquitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the LinearLayout itself is returned. A true attachToParent
     * with a null parent fails at addView.
     */
    public static ActivityVipEquitiesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vip_equities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so after a break it names the view that was missing. For
     * example, with only view_pager absent, two lookups pass and the message names view_pager.
     */
    public static ActivityVipEquitiesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            RecyclerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityVipEquitiesBinding((LinearLayout) rootView, btnBack, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
