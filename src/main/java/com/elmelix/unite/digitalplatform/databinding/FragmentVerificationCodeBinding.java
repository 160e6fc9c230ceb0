/*
 * Typed handle for the fragment_verification_code layout. It exposes an EditText, three TextViews
 * and a plain View from that layout, and holds two bindable variables, mView and mViewModel. The
 * setters are abstract and are supplied by FragmentVerificationCodeBindingImpl, which turns a new
 * VerificationCodeVM into a rebind, while the getters just return the stored fields. The inflate
 * and bind overloads come in pairs, and the ones without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;

public abstract class FragmentVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeVerifyEtSmsCode;

  @NonNull
  public final TextView codeVerifyTvNext;

  @NonNull
  public final TextView codeVerifyTvSendSmsCode;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View line;

  @Bindable
  protected View mView;

  /**
   * Read on each executeBindings pass to fetch the observable fields, click commands and text
   * watcher shown by the layout.
   */
  @Bindable
  protected VerificationCodeVM mViewModel;

  /**
   * Views arrive already resolved from the inflated tree, in the order the implementation takes
   * them out of its bindings array.
   */
  protected FragmentVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText codeVerifyEtSmsCode, TextView codeVerifyTvNext,
      TextView codeVerifyTvSendSmsCode, TextView confirm, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeVerifyEtSmsCode = codeVerifyEtSmsCode;
    this.codeVerifyTvNext = codeVerifyTvNext;
    this.codeVerifyTvSendSmsCode = codeVerifyTvSendSmsCode;
    this.confirm = confirm;
    this.line = line;
  }

  /**
   * The implementation only stores the value; no binding expression reads it back.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The implementation marks the view model dirty and requests a rebind, so every bound view
   * refreshes from the new instance.
   */
  public abstract void setViewModel(@Nullable VerificationCodeVM viewModel);

  @Nullable
  public VerificationCodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, null, false, component);
  }

  public static FragmentVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVerificationCodeBinding)bind(component, view, R.layout.fragment_verification_code);
  }
}
