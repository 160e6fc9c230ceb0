/*
 * Data binding base for the activity_account layout. It exposes the settings RecyclerView and the
 * top bar view, and holds the bindable AccountViewModel and View variables. The setters are
 * abstract, so a concrete subclass decides how setting a variable schedules a rebind, while the
 * getters only return the stored fields. The static inflate and bind overloads without a component
 * fetch DataBindingUtil's default component and fall through to the overloads that take one. Those
 * overloads tie the binding to R.layout.activity_account.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountViewModel;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingRvFuncs;

  @NonNull
  public final View topbar;

  @Bindable
  protected AccountViewModel mViewModel;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable registration slots the
   * subclass uses; the two views come from the inflated hierarchy.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView settingRvFuncs, View topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingRvFuncs = settingRvFuncs;
    this.topbar = topbar;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the root is null and attachToRoot is false, so the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // activity_account.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
