/*
 * Abstract binding for fragment_login_accout_confirmed: it exposes the back ImageView, the
 * password EditText and the login TextView as public final fields, and it holds a
 * LoginAccountConfirmedVM for a subclass to apply. The protected constructor stores the views that
 * the subclass has already located. setViewModel is abstract, so storing a model and scheduling a
 * rebind belong to the subclass. Static inflate and bind methods pass the layout id to
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM;

public abstract class FragmentLoginAccoutConfirmedBinding extends ViewDataBinding {
  /**
   * Each view reference is set once in the constructor and marked non-null, so callers can use it
   * without looking it up.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvLogin;

  /**
   * Null until the subclass setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected LoginAccountConfirmedVM mViewModel;

  protected FragmentLoginAccoutConfirmedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, EditText etPwd, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etPwd = etPwd;
    this.tvLogin = tvLogin;
  }

  /**
   * Abstract so the concrete binding decides how a new view model marks state and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable LoginAccountConfirmedVM viewModel);

  public LoginAccountConfirmedVM getViewModel() {
    return mViewModel;
  }

  public static FragmentLoginAccoutConfirmedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccoutConfirmedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout id maps to a subclass of this binding.
    return (FragmentLoginAccoutConfirmedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_accout_confirmed, root, attachToRoot, component);
  }

  public static FragmentLoginAccoutConfirmedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccoutConfirmedBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached; the caller must attach binding.getRoot().
    return (FragmentLoginAccoutConfirmedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_accout_confirmed, null, false, component);
  }

  public static FragmentLoginAccoutConfirmedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginAccoutConfirmedBinding bind(View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_login_accout_confirmed instead of inflating a
    // new one.
    return (FragmentLoginAccoutConfirmedBinding)bind(component, view, R.layout.fragment_login_accout_confirmed);
  }
}
