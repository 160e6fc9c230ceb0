/*
 * Declares the typed binding for the item_minepage_second_content layout. Five public final views
 * are exposed; the layout's rlBottom container is not among them. A MineFragmentViewModel and a
 * BindingRecyclerViewAdapter are bindable protected fields whose abstract setters let a subclass
 * schedule the rebind. Every inflate and bind factory passes this layout's id to ViewDataBinding.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.bindingcollectionadapter.BindingRecyclerViewAdapter;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;

public abstract class ItemMinepageSecondContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlMutiView;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView tagRecyclerview;
    @NonNull
    public final TextView tvBottomTips;
    /**
     * Written only through the subclass setter; getViewModel returns the last value set, which may
     * be null.
     */
    @Bindable
    protected MineFragmentViewModel mViewModel;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    /**
     * _localFieldCount reserves observable listener slots in the base class; the view arguments
     * are stored once in final fields.
     */
    protected ItemMinepageSecondContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView ivArrow, RelativeLayout rlMutiView,
                                               RelativeLayout rlTitle, RecyclerView tagRecyclerview, TextView tvBottomTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlMutiView = rlMutiView;
        this.rlTitle = rlTitle;
        this.tagRecyclerview = tagRecyclerview;
        this.tvBottomTips = tvBottomTips;
    }

    public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

    @Nullable
    public MineFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static ItemMinepageSecondContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMinepageSecondContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMinepageSecondContentBinding>inflateInternal(inflater,
                R.layout.item_minepage_second_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMinepageSecondContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMinepageSecondContentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.<ItemMinepageSecondContentBinding>inflateInternal(inflater,
                R.layout.item_minepage_second_content, null, false, component);
    }

    /**
     * Binds to an existing view instead of inflating; the cast in the overload below expects a
     * view from item_minepage_second_content.
     */
    public static ItemMinepageSecondContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMinepageSecondContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMinepageSecondContentBinding)bind(component, view, R.layout.item_minepage_second_content);
    }
}
