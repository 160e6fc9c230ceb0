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
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MineRecycleItemViewModel;

/**
 * Base binding for item_head_entrance_mine (the mine tab's app-group title), with the mine item view model
 * under BR.viewModel.
 */
public abstract class ItemHeadEntranceMineBinding extends ViewDataBinding {
    @Bindable
    protected MineRecycleItemViewModel mViewModel;

    /**
     * It exposes no views; localFieldCount is the number of observable slots the subclass may
     * register.
     */
    protected ItemHeadEntranceMineBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public MineRecycleItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Callers set the view model through this method so the subclass can mark it dirty and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MineRecycleItemViewModel viewModel);

    @NonNull
    public static ItemHeadEntranceMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadEntranceMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_entrance_mine, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHeadEntranceMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHeadEntranceMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied until the view is
        // attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_head_entrance_mine, null, false,
                bindingComponent);
    }

    public static ItemHeadEntranceMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHeadEntranceMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated item_head_entrance_mine layout for this cast to
        // hold.
        return (ItemHeadEntranceMineBinding)bind(bindingComponent, view, R.layout.item_head_entrance_mine);
    }
}
