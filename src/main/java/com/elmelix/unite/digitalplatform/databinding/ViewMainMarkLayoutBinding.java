/*
 * Declares the binding contract for the main mark layout. It holds public references to the arrow
 * image and the bottom container, the bindable variables mView and mViewModel with their getters,
 * and static factories that inflate R.layout.view_main_mark_layout or bind an existing view of it.
 * The setters are abstract, so the concrete subclass decides how each variable triggers a rebind.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeViewModel;

public abstract class ViewMainMarkLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrowDownMark;
    @NonNull
    public final LinearLayout rlBottomMark;

    @Bindable
    protected View mView;
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected ViewMainMarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivArrowDownMark, LinearLayout rlBottomMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowDownMark = ivArrowDownMark;
        this.rlBottomMark = rlBottomMark;
    }

    public abstract void setView(View View);

    public View getView() {
        return mView;
    }

    public abstract void setViewModel(HomeViewModel ViewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewMainMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The plain overloads pass DataBindingUtil's default component to the deprecated ones,
        // which do the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMainMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object ignored){
        // Despite its name, the ignored argument is still forwarded as the binding component.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_main_mark_layout,
                root, attachToRoot, ignored);
    }

    @NonNull
    public static ViewMainMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMainMarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object ignored){
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<ViewMainMarkLayoutBinding>inflateInternal(inflater,
                R.layout.view_main_mark_layout,
                null, false, ignored);
    }

    @NonNull
    public static ViewMainMarkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMainMarkLayoutBinding bind(@NonNull View view, @Nullable Object ignored) {
        // Casts the base bind result; the view must have been inflated from view_main_mark_layout.
        return (ViewMainMarkLayoutBinding) bind(ignored, view, R.layout.view_main_mark_layout);
    }
}
