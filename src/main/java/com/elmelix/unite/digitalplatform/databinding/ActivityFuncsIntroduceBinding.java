/*
 * Gives typed access to the back icon, title text, XWebView and placeholder view of the
 * activity_funcs_introduce layout, built either by inflating that layout or by binding a view tree
 * already inflated from it. Every factory overload routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this one layout id. Overloads without a component argument take it
 * from DataBindingUtil.getDefaultComponent(). The class declares no bindable variables, so callers
 * fill the views themselves through the fields.
 */
package com.elmelix.unite.digitalplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.comcourier.view.XWebView;
import com.elmelix.unite.digitalplatform.R;

public abstract class ActivityFuncsIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView funcsIntrocudeIvBack;

  @NonNull
  public final TextView funcsIntrocudeTvTitle;

  @NonNull
  public final XWebView funcsIntrocudeWv;

  @NonNull
  public final View vPlaceholder;

  /**
   * Each view is stored in a final field once here; vPlaceholder is typed only as View, so callers
   * get no widget-specific methods on it.
   */
  protected ActivityFuncsIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView funcsIntrocudeIvBack, TextView funcsIntrocudeTvTitle,
      XWebView funcsIntrocudeWv, View vPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcsIntrocudeIvBack = funcsIntrocudeIvBack;
    this.funcsIntrocudeTvTitle = funcsIntrocudeTvTitle;
    this.funcsIntrocudeWv = funcsIntrocudeWv;
    this.vPlaceholder = vPlaceholder;
  }

  @NonNull
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout params for the inflated root, and attachToRoot decides whether the
    // tree is also added to root.
    return ViewDataBinding.<ActivityFuncsIntroduceBinding>inflateInternal(inflater, R.layout.activity_funcs_introduce, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFuncsIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree that the caller must place on screen through
    // getRoot().
    return ViewDataBinding.<ActivityFuncsIntroduceBinding>inflateInternal(inflater, R.layout.activity_funcs_introduce, null, false, component);
  }

  public static ActivityFuncsIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuncsIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the runtime builds for view, and the result is cast back
    // to this type.
    return (ActivityFuncsIntroduceBinding)bind(component, view, R.layout.activity_funcs_introduce);
  }
}
