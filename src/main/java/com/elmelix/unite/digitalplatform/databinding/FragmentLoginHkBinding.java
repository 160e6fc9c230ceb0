/*
 * Holds the seven view references and the LoginVM for the fragment_login_hk layout, plus static
 * factories that build or attach a binding for it. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_login_hk, and bind attaches to a view
 * that is already inflated; both cast the result to this type. Subclasses supply setViewModel and
 * pass the seven views in through the protected constructor.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;

public abstract class FragmentLoginHkBinding extends androidx.databinding.ViewDataBinding {
	@NonNull
	public final android.widget.TextView btnForgetPwd;
	@NonNull
	public final android.widget.TextView btnLogin;
	@NonNull
	public final android.widget.EditText etAccount;
	@NonNull
	public final android.widget.EditText etPwd;
	@NonNull
	public final android.widget.ImageView ivBg;
	@NonNull
	public final com.elmelix.unite.comui.widget.CircleImageView ivPortrait;
	@NonNull
	public final android.widget.TextView tvTitle;
	/**
	 * Written by the subclass's setViewModel and read back through getViewModel; it stays null
	 * until a model is set.
	 */
	@Bindable
	protected com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM mViewModel;

	/**
	 * _localFieldCount is handed to the superclass as the number of observed field slots; the
	 * views are stored exactly as passed, in declared order.
	 */
	protected FragmentLoginHkBinding(Object _bindingComponent, View _root, int _localFieldCount
			, android.widget.TextView btnForgetPwd
			, android.widget.TextView btnLogin
			, android.widget.EditText etAccount
			, android.widget.EditText etPwd
			, android.widget.ImageView ivBg
			, com.elmelix.unite.comui.widget.CircleImageView ivPortrait
			, android.widget.TextView tvTitle
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnForgetPwd = btnForgetPwd;
		this.btnLogin = btnLogin;
		this.etAccount = etAccount;
		this.etPwd = etPwd;
		this.ivBg = ivBg;
		this.ivPortrait = ivPortrait;
		this.tvTitle = tvTitle;
	}

	public abstract void setViewModel(@Nullable com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM ViewModel);

	@Nullable
	public com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentLoginHkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component from DataBindingUtil, so callers need not supply one.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentLoginHkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot false, the inflated view uses root only for layout parameters and is
		// not added to it.
		return (FragmentLoginHkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_hk, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentLoginHkBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as the overload with a parent, but without one.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentLoginHkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with a null parent and attachToRoot false, so the caller must attach the
		// returned root view itself.
		return (FragmentLoginHkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_hk, null, false, component);
	}

	public static FragmentLoginHkBinding bind(@NonNull View view) {
		// Attaches to an existing view using the default binding component.
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentLoginHkBinding bind(@NonNull View view, @Nullable Object component) {
		// The binding found for the view is cast to this type; a binding of another type would
		// throw ClassCastException.
		return (FragmentLoginHkBinding) bind(component, view, R.layout.fragment_login_hk);
	}
}
