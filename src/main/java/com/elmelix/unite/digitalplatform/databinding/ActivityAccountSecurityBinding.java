/*
 * Data binding base for the activity_account_security layout. It exposes the placeholder view and
 * holds the bindable AccountSecurityVM and View variables behind abstract setters and plain
 * getters. ActivityAccountSecurityBindingImpl supplies those setters and the actual binding work.
 * Every inflate and bind overload without a component fetches DataBindingUtil's default component
 * and ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_account_security.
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
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountSecurityVM;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final View vPlaceholder;

  @Bindable
  protected AccountSecurityVM mViewModel;

  @Bindable
  protected View mView;

  /**
   * The base records the component, root and count of observable slots; vPlaceholder is the single
   * view with an id that is kept as a public field.
   */
  protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPlaceholder = vPlaceholder;
  }

  public abstract void setViewModel(@Nullable AccountSecurityVM viewModel);

  @Nullable
  public AccountSecurityVM getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument inflate uses the default component; the caller's root and attach flag are
    // passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The one-argument path inflates with no parent and no attachment, so the returned root is
    // left for the caller to place.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_account_security, which is the layout passed to
    // bind.
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
