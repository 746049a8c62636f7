/*
 * Gives the location-select screen typed access to its back icon, search field, current-city text
 * and result list. bind nests if statements instead of using a labelled block, with the same
 * effect. It tries the four ids in a fixed order and returns only when all are found. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_location_select, LocationSelectActivity: search field, current place and the places found. */
public final class ActivityLocationSelectBinding implements ViewBinding {
    /**
     * The root is a public field here, so callers can reach it both directly and through getRoot,
     * which returns the same object.
     */
    public final LinearLayout rootLayout;
    public final ImageView ivBack;
    public final EditText searchEdit;
    public final TextView tvCurrentCity;
    public final RecyclerView rvLocationList;

    private ActivityLocationSelectBinding(LinearLayout rootLayout, ImageView ivBack, EditText searchEdit, TextView tvCurrentCity, RecyclerView rvLocationList) {
        this.rootLayout = rootLayout;
        this.ivBack = ivBack;
        this.searchEdit = searchEdit;
        this.tvCurrentCity = tvCurrentCity;
        this.rvLocationList = rvLocationList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ActivityLocationSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. When attachToParent is true, the root is added with
     * addView before bind runs, so a failing bind throws after the root is already inside the
     * parent.
     */
    public static ActivityLocationSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_location_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLocationSelectBinding bind(View rootView) {
        int id;
        // Each nested test sets id before its lookup, so when any test fails, control drops out of
        // all the ifs with id naming that view. For example, if search_edit is missing, ivBack was
        // found and the error names search_edit.
        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit != null) {
                id = R.id.tv_current_city;
                TextView tvCurrentCity = ViewBindings.findChildViewById(rootView, id);
                if (tvCurrentCity != null) {
                    id = R.id.rv_location_list;
                    // The generic lookup returns the declared type of the local. A view with this
                    // id that is not a RecyclerView therefore causes a ClassCastException at this
                    // assignment, not the missing-view error.
                    RecyclerView rvLocationList = ViewBindings.findChildViewById(rootView, id);
                    if (rvLocationList != null) {
                        return new ActivityLocationSelectBinding((LinearLayout) rootView, ivBack, searchEdit, tvCurrentCity, rvLocationList);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
