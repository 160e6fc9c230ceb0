/*
 * Declares the typed binding for the item_setting_switch layout. It exposes four views: two
 * divider Views, the contentRl container and the contentTitle text. It also holds two bindable
 * variables, a View and a CommFuncsViewModel.BaseSwitchVM, whose setters are abstract so a
 * subclass decides how changes reach the views. The static inflate and bind methods pass this
 * layout's id to ViewDataBinding and cast the result to this type.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

public abstract class SwitchItemLayoutGene extends ViewDataBinding {
    /**
     * Read through getView; it is set only through the abstract setView, and stays null until
     * then.
     */
    @Bindable
    protected View mView;
    /**
     * The switch row's item state, read through getItemVM and null until setItemVM runs.
     */
    @Bindable
    protected CommFuncsViewModel.BaseSwitchVM mItemVM;
    @NonNull
    public final View bottomDividerLine;

    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final View topDividerLine;


    /**
     * The four views must already be resolved from the inflated tree, since the fields are final
     * and assigned only here; _localFieldCount reserves observable listener slots in the base
     * class.
     */
    protected SwitchItemLayoutGene(Object _bindingComponent, View _root, int _localFieldCount,
                                  View bottomDividerLine, RelativeLayout contentRl, TextView contentTitle,
                                  View topDividerLine) {

        super(_bindingComponent, _root, _localFieldCount);
        // ---------- Assigning user interface elements to fields ---------------
        this.bottomDividerLine = bottomDividerLine;
        this.contentRl = contentRl;
        this.contentTitle = contentTitle;
        this.topDividerLine = topDividerLine;
    }

    public abstract void setView(@Nullable View descVM);

    public abstract void setItemVM(@Nullable CommFuncsViewModel.BaseSwitchVM descVM);

    @Nullable
    public View getView() {
        return mView;
    }

    @Nullable
    public CommFuncsViewModel.BaseSwitchVM getItemVM() {
        return mItemVM;
    }

    @NonNull
    public static SwitchItemLayoutGene inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchItemLayoutGene inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit cast replaces the type argument that the other layouts' factories pass to
        // inflateInternal.
        return (SwitchItemLayoutGene)ViewDataBinding.inflateInternal(inflater, R.layout.item_setting_switch,
                root, attachToRoot, component);
    }

    @NonNull
    public static SwitchItemLayoutGene inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchItemLayoutGene inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SwitchItemLayoutGene)ViewDataBinding.inflateInternal(inflater, R.layout.item_setting_switch, null, false,
                component);
    }

    public static SwitchItemLayoutGene bind(@NonNull View view) {
        // Wraps an existing view with the default component; the view is expected to come from
        // item_setting_switch.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // 绑定XML布局对应的视图组件
    @Deprecated
    public static SwitchItemLayoutGene bind(@NonNull View view, @Nullable Object component) {
        return (SwitchItemLayoutGene) bind(component, view, R.layout.item_setting_switch);
    }
}
