/*
 * Declares the binding type for the item_head_app_entrance layout. It holds an
 * AppRecycleItemViewModel under the variable name HeadRecycleItemViewModel and exposes no views,
 * since its concrete subclass keeps the header views private. The static inflate and bind
 * overloads all resolve through ViewDataBinding with this layout id, and those without a component
 * use the default one from DataBindingUtil.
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
import com.elmelix.unite.digitalplatform.module.homepage.workbench.vm.AppRecycleItemViewModel;

public abstract class ItemHeadAppEntranceBinding extends ViewDataBinding {
    /**
     * The bindable name is capitalised, so the subclass matches it against
     * BR.HeadRecycleItemViewModel rather than a lower-case id.
     */
    @Bindable
    protected AppRecycleItemViewModel mHeadRecycleItemViewModel;

    /**
     * The subclass in this package passes 0, because nothing observable is watched.
     */
    protected ItemHeadAppEntranceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public AppRecycleItemViewModel getHeadRecycleItemViewModel() {
        return mHeadRecycleItemViewModel;
    }

    /**
     * The implementation stores the view model, marks a dirty bit and requests a rebind.
     */
    public abstract void setHeadRecycleItemViewModel(@Nullable AppRecycleItemViewModel headRecycleItemViewModel);

    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_app_entrance, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadAppEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, so the caller must add the root view to a container
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_app_entrance, null, false,
                bindingComponent);
    }

    public static ItemHeadAppEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeadAppEntranceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only for a view whose root came from item_head_app_entrance.
        return (ItemHeadAppEntranceBinding)bind(bindingComponent, view, R.layout.item_head_app_entrance);
    }
}
