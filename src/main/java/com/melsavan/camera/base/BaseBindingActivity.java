package com.melsavan.camera.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/**
 * A screen whose content is a view binding. The subclass passes the binding's inflate function;
 * the binding is inflated on first use and becomes the content view in onCreate, so subclasses
 * reach their views through {@code binding} (or {@code getBinding()}, or the {@code mBinding}
 * field once onCreate has run) right after {@code super.onCreate}.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    private final Function1<? super LayoutInflater, ? extends VB> inflate;

    /** The binding; set by the first {@link #getBinding()}, at the latest in onCreate. */
    protected VB mBinding;

    public BaseBindingActivity(Function1<? super LayoutInflater, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    public VB getBinding() {
        if (mBinding == null) {
            mBinding = inflate.invoke(getLayoutInflater());
        }
        return mBinding;
    }
}
