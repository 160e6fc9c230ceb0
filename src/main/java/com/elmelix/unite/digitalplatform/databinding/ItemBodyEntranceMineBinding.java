/*
 * Declares the binding type for the item_body_entrance_mine layout. It holds the icon, close icon,
 * red dot and icon-layout views handed in by a concrete subclass, keeps the bound
 * MineRecycleItemViewModel, and offers static factories. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, while bind attaches to an already inflated
 * view. The overloads without a component pass the default component from DataBindingUtil.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MineRecycleItemViewModel;

public abstract class ItemBodyEntranceMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconClose;
    @NonNull
    public final ImageView redDot;
    @NonNull
    public final RelativeLayout rlIconLayout;
    @Bindable
    protected MineRecycleItemViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the view arguments
     * come from the subclass's mapped bindings array.
     */
    protected ItemBodyEntranceMineBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
                                       ImageView iconClose, ImageView redDot, RelativeLayout rlIconLayout) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.iconClose = iconClose;
        this.redDot = redDot;
        this.rlIconLayout = rlIconLayout;
    }

    /**
     * Returns whatever was last set, which is null until setViewModel is called.
     */
    public MineRecycleItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation in this package stores the view model, marks it dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable MineRecycleItemViewModel viewModel);

    @NonNull
    public static ItemBodyEntranceMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBodyEntranceMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_body_entrance_mine, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemBodyEntranceMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBodyEntranceMineBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root view's layout params are not resolved
        // against a container and the view is not attached anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_body_entrance_mine, null, false,
                bindingComponent);
    }

    public static ItemBodyEntranceMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBodyEntranceMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view's root was inflated from item_body_entrance_mine, since
        // bind looks up the binding class for that layout id.
        return (ItemBodyEntranceMineBinding)bind(bindingComponent, view, R.layout.item_body_entrance_mine);
    }
}
