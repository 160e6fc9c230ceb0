/*
 * Gives typed access to the activity_comm_funcs layout. It exposes one placeholder view and stores
 * two bindable variables, the host view and a CommFuncsViewModel. The getters here return the
 * stored fields, while the setters are left to a concrete subclass, so any rebinding on change
 * happens there. The inflate and bind overloads all resolve through ViewDataBinding with this
 * layout id, using DataBindingUtil's default component when none is given.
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
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;

public abstract class ActivityCommFuncsBinding extends ViewDataBinding {

    @Bindable
    protected View mView;
    /**
     * Holds the view model last passed to setViewModel; it is null until then.
     */
    @Bindable
    protected CommFuncsViewModel mViewModel;
    @NonNull
    public final View vPlaceholder;

    protected ActivityCommFuncsBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
             View vPlaceholder) {
        // The count reserves observable slots for the fields that the concrete subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.vPlaceholder = vPlaceholder;
    }
    /**
     * Left abstract so the concrete subclass can decide whether a new value needs a rebind.
     */
    public abstract void setView(@Nullable View view);
    @Nullable
    public View getView() {
        // Returns whatever was last stored, or null if setView was never called.
        return mView;
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel returns as it stands.
     */
    public abstract void setViewModel(@Nullable CommFuncsViewModel viewModel);
    @Nullable
    public CommFuncsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout, and the runtime returns the binding class registered for it.
        return (ActivityCommFuncsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_comm_funcs, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCommFuncsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityCommFuncsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_comm_funcs, null, false, component);
    }

    @NonNull
    public static ActivityCommFuncsBinding bind(@NonNull View view) {
        // For a view that is already inflated; it must come from activity_comm_funcs.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommFuncsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast fails if the view's layout maps to a different binding.
        return (ActivityCommFuncsBinding)bind(component, view, R.layout.activity_comm_funcs);
    }
}
