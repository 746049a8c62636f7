/*
 * Binds a layout whose root is itself the RecyclerView, so bind needs no child lookup and never
 * reports a missing ID; it only checks for null and casts.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelbezo.spsyxj.R;

/** View binding of fragment_mask_page, one category of watermarks (MaskPageFragment). */
public final class FragmentMaskPageBinding implements ViewBinding {
    private final RecyclerView rootView;
    /**
     * The same object as rootView; both fields point at the inflated RecyclerView.
     */
    public final RecyclerView recyclerView;

    private FragmentMaskPageBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentMaskPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMaskPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mask_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMaskPageBinding bind(View rootView) {
        // This check is needed because nothing else here would fail on null. Casting null
        // succeeds, so without the check a binding holding nulls would be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentMaskPageBinding(recyclerView, recyclerView);
    }
}
