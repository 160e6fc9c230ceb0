/*
 * Declares the binding contract for the mine mark layout. It holds seven public view references
 * (five images and two text views) and the bindable variables mView and mViewModel, of type
 * MineFragmentVM, with their getters. Static factories inflate R.layout.view_mine_mark_layout or
 * bind an existing view of it, while subclasses supply the setters and the rebind logic.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentVM;

public abstract class ViewMineMarkLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAppMark;
    @NonNull
    public final ImageView ivArrow2Mark;
    @NonNull
    public final ImageView ivArrowMark;
    @NonNull
    public final ImageView ivMoreMark;
    @NonNull
    public final ImageView ivUploadLogMark;
    @NonNull
    public final TextView tvTips1;
    @NonNull
    public final TextView tvTips2;

    @Bindable
    protected View mView;
    @Bindable
    protected MineFragmentVM mViewModel;

    /**
     * The base constructor takes the root and the number of observable fields; the views are kept
     * in final fields so callers reach them directly.
     */
    protected ViewMineMarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivAppMark, ImageView ivArrow2Mark, ImageView ivArrowMark,
                                        ImageView ivMoreMark, ImageView ivUploadLogMark, TextView tvTips1,
                                        TextView tvTips2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppMark = ivAppMark;
        this.ivArrow2Mark = ivArrow2Mark;
        this.ivArrowMark = ivArrowMark;
        this.ivMoreMark = ivMoreMark;
        this.ivUploadLogMark = ivUploadLogMark;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    /**
     * Abstract, so the subclass chooses whether setting this variable marks anything dirty.
     */
    public abstract void setView(View View);

    public View getView() {
        return mView;
    }

    /**
     * Abstract like setView; the getter below only returns what the subclass stored in mViewModel.
     */
    public abstract void setViewModel(MineFragmentVM ViewModel);

    public MineFragmentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewMineMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMineMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object ignored){
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ViewMineMarkLayoutBinding>inflateInternal(inflater,
                R.layout.view_mine_mark_layout,
                root, attachToRoot, ignored);
    }

    @NonNull
    public static ViewMineMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMineMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object ignored){
        // No parent is given, so the root view gets no layout parameters from a container and must
        // be added by the caller.
        return ViewDataBinding.<ViewMineMarkLayoutBinding>inflateInternal(inflater,
                R.layout.view_mine_mark_layout,
                null, false, ignored);
    }

    @NonNull
    public static ViewMineMarkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMineMarkLayoutBinding bind(@NonNull View view, @Nullable Object ignored) {
        // Works only on a view inflated from view_mine_mark_layout; the base result is cast to
        // this type.
        return (ViewMineMarkLayoutBinding) bind(ignored, view, R.layout.view_mine_mark_layout);
    }

}
