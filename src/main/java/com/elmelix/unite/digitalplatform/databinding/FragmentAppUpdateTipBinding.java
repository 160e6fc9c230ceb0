/*
 * Declares the abstract binding for the app update tip layout. It exposes eight views: a scroll
 * view, two relative layouts, two progress bars and three text views. It also declares two
 * bindable view models, an AppUpdateTipViewModel and a BottomViewModel. The subclass supplies the
 * setters for those models, while the getters return the stored fields. Static inflate and bind
 * helpers tie the binding to R.layout.fragment_app_update_tip.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel;

public abstract class FragmentAppUpdateTipBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView couriermUpdateScrl;
    /**
     * Container views such as this one are held so callers can reach them directly; they are
     * exposed as fields just like the text views.
     */
    @NonNull
    public final RelativeLayout middleLayout;
    /**
     * The two progress bars are handed in separately by the constructor and are not tied to any
     * bindable variable declared here.
     */
    @NonNull
    public final ProgressBar pbUpdateChildProgress;
    @NonNull
    public final ProgressBar pbUpdateParentProgress;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvLogin;
    /**
     * Set through setViewModel; the getter below returns whatever the last setter call stored,
     * null included.
     */
    @Bindable
    protected AppUpdateTipViewModel mViewModel;
    /**
     * Holds the model for the bottom area of the layout, set through setBottomViewModel.
     */
    @Bindable
    protected BottomViewModel mBottomViewModel;

    /**
     * Receives views that the subclass has already located, in this exact parameter order, and the
     * number of observable slots it tracks.
     */
    protected FragmentAppUpdateTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView couriermUpdateScrl, RelativeLayout middleLayout, ProgressBar pbUpdateChildProgress,
        ProgressBar pbUpdateParentProgress, TextView textTitle, RelativeLayout topLayout,
        TextView tvDescription, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couriermUpdateScrl = couriermUpdateScrl;
        this.middleLayout = middleLayout;
        this.pbUpdateChildProgress = pbUpdateChildProgress;
        this.pbUpdateParentProgress = pbUpdateParentProgress;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.tvDescription = tvDescription;
        this.tvLogin = tvLogin;
    }
    /**
     * The implementing subclass must store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable AppUpdateTipViewModel viewModel);
    @Nullable
    public AppUpdateTipViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);
    @Nullable
    public BottomViewModel getBottomViewModel() {
        return mBottomViewModel;
    }

    @NonNull
    public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_app_update_tip and returns the binding created for it.
        return ViewDataBinding.<FragmentAppUpdateTipBinding>inflateInternal(inflater, R.layout.fragment_app_update_tip, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching it, leaving placement of the root view
        // to the caller.
        return ViewDataBinding.<FragmentAppUpdateTipBinding>inflateInternal(inflater, R.layout.fragment_app_update_tip, null, false, component);
    }
    public static FragmentAppUpdateTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAppUpdateTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from R.layout.fragment_app_update_tip and casts
        // the result.
        return (FragmentAppUpdateTipBinding)bind(component, view, R.layout.fragment_app_update_tip);
    }
}
