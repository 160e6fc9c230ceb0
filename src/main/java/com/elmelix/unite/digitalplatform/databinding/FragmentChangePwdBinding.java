/*
 * Abstract binding for the fragment_change_pwd layout: it holds a ChangePwdVM for a subclass to
 * use and offers static factories that either inflate that layout or bind a view already inflated
 * from it. Each factory ends in ViewDataBinding with R.layout.fragment_change_pwd. The overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * @Deprecated overloads that take it explicitly.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;

public abstract class FragmentChangePwdBinding extends ViewDataBinding {
  /**
   * Null until the subclass setViewModel stores a value; getViewModel returns whatever is stored,
   * null included.
   */
  @Bindable
  protected ChangePwdVM mViewModel;

  protected FragmentChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChangePwdVM viewModel);

  public ChangePwdVM getViewModel() {
    return mViewModel;
  }

  public static FragmentChangePwdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePwdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_change_pwd and the base class
    // created this binding type for it.
    return (FragmentChangePwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_pwd, root, attachToRoot, component);
  }

  public static FragmentChangePwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePwdBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add binding.getRoot() to a container itself.
    return (FragmentChangePwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_pwd, null, false, component);
  }

  public static FragmentChangePwdBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePwdBinding bind(View view, @Nullable Object component) {
    // Nothing is inflated here; the view must already come from fragment_change_pwd, or the cast
    // to this type fails.
    return (FragmentChangePwdBinding)bind(component, view, R.layout.fragment_change_pwd);
  }
}
