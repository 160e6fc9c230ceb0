/*
 * Base binding for the login and register layout: exposes the container, logo-name and
 * version-code views and two bindable variables, a LoginRegisterForgetPwdVM and a View, with
 * getters for both. The setters are left to the concrete binding. The static inflate and bind
 * factories supply the default DataBindingComponent and delegate to ViewDataBinding with this
 * layout's id.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginRegisterForgetPwdVM;

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {

    public final LinearLayout llContainer;
    public final TextView tvLogoName;
    public final TextView tvVersionCode;

    @Bindable
    protected LoginRegisterForgetPwdVM mViewModel;
    @Bindable
    protected View mView;

    protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llContainer, TextView tvLogoName, TextView tvVersionCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.tvLogoName = tvLogoName;
        this.tvVersionCode = tvVersionCode;
    }

    /**
     * Implemented by the concrete binding, which decides whether a new value triggers a rebind.
     */
    public abstract void setView(View view);

    public abstract void setViewModel(LoginRegisterForgetPwdVM viewModel);

    public LoginRegisterForgetPwdVM getViewModel() {
        return mViewModel;
    }

    public View getView() {
        return mView;
    }

    public static ActivityLoginRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot,
            Object bindingComponent) {
        // Inflates activity_login_register and returns its binding; attachToRoot decides whether
        // the root is added to parent.
        return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register,
                parent, attachToRoot, bindingComponent);
    }

    public static ActivityLoginRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginRegisterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the root is left unattached.
        return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, bindingComponent);
    }

    public static ActivityLoginRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginRegisterBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from activity_login_register instead of inflating a new
        // one.
        return (ActivityLoginRegisterBinding)bind(bindingComponent, view, R.layout.activity_login_register);
    }
}
