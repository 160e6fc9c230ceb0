/*
 * Declares the typed binding for the fragment_bind_user layout: it holds the EditText,
 * RelativeLayout and TextView that carry ids, plus three bindable variables whose setters a
 * concrete subclass must supply. The static inflate overloads create the binding by inflating that
 * layout, and the bind overloads attach it to a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

public abstract class FragmentBindUserBinding extends ViewDataBinding {
    @NonNull
    public final EditText etEmpNum;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView tvLogin;
    @Bindable
    protected BindUserVM mBindUserVM;
    @Bindable
    protected LaunchSettingVM mLaunchSettingVM;
    @Bindable
    protected BottomViewModel mBottomViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
     * register; the three views come from the subclass's mapping of the layout.
     */
    protected FragmentBindUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etEmpNum, RelativeLayout title, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmpNum = etEmpNum;
        this.title = title;
        this.tvLogin = tvLogin;
    }

    @Nullable
    public BindUserVM getBindUserVM() {
        return mBindUserVM;
    }

    /**
     * Abstract so the subclass decides how a new value is stored and rebound; the getter above
     * only returns the stored field.
     */
    public abstract void setBindUserVM(@Nullable BindUserVM bindUserVM);

    @Nullable
    public LaunchSettingVM getLaunchSettingVM() {
        return mLaunchSettingVM;
    }

    public abstract void setLaunchSettingVM(@Nullable LaunchSettingVM launchSettingVM);

    @Nullable
    public BottomViewModel getBottomViewModel() {
        return mBottomViewModel;
    }

    public abstract void setBottomViewModel(@Nullable BottomViewModel bottomViewModel);

    @NonNull
    public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBindUserBinding>inflateInternal(inflater, R.layout.fragment_bind_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBindUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<FragmentBindUserBinding>inflateInternal(inflater, R.layout.fragment_bind_user, null, false, component);
    }

    public static FragmentBindUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBindUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_bind_user; the layout id tells the
        // base class which binding to create.
        return (FragmentBindUserBinding)bind(component, view, R.layout.fragment_bind_user);
    }
}
