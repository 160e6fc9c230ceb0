/*
 * Declares the binding type for the item_head_entrance layout. It keeps a
 * MultiRecycleItemViewModel under the variable name viewModel and exposes no view fields. The
 * static factories either inflate that layout through ViewDataBinding.inflateInternal or attach to
 * an already inflated view with bind. The overloads without a component argument pass the default
 * component from DataBindingUtil.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.MultiRecycleItemViewModel;

public abstract class ItemHeadEntranceBinding extends ViewDataBinding {
    @Bindable
    protected MultiRecycleItemViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected ItemHeadEntranceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Null until a view model is set.
     */
    public MultiRecycleItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so a concrete binding decides which views to refresh when the view model changes.
     */
    public abstract void setViewModel(@Nullable MultiRecycleItemViewModel viewModel);

    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_entrance, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_entrance, null, false,
                bindingComponent);
    }

    public static ItemHeadEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeadEntranceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Only valid for a view whose root came from item_head_entrance; otherwise the cast fails.
        return (ItemHeadEntranceBinding)bind(bindingComponent, view, R.layout.item_head_entrance);
    }
}
