/*
 * Declares the binding API for the fragment_bind_phone layout. It holds the phone EditText and
 * stores two bindable variables, a View and a BindPhoneVM, whose setters a subclass implements. It
 * also offers inflate and bind factories that build a binding for that layout or attach one to an
 * existing view; the overloads without a component use the DataBindingUtil default component.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM;

public abstract class FragmentBindPhoneBinding extends ViewDataBinding {

    /**
     * Both variables are protected so the implementation's setters can assign them; the getters
     * return null until a value has been set.
     */
    @Bindable
    protected View mView;

	@Bindable
	protected BindPhoneVM mViewModel;

	/**
	 * Captured once in the constructor from the view bound in the layout.
	 */
	public final EditText etPhone;

    /**
     * _localFieldCount tells the superclass how many observable fields the implementation may
     * register.
     */
    protected FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM ViewModel);

    @Nullable
    public com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the inflated view is not added to root.
        return androidx.databinding.ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root view gets no parent layout params.
        return androidx.databinding.ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentBindPhoneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBindPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when the view was inflated from fragment_bind_phone; the layout
        // id lets the binder choose the matching class.
        return (FragmentBindPhoneBinding)bind(bindingComponent, view, R.layout.fragment_bind_phone);
    }
}
